package app.editor

/** What the image view is told to do with the edit steps. */
sealed class PhotoMetadata

/** Show the action on the image, not yet as a step. */
class ActionSent(val action: EditAction) : PhotoMetadata()

/** The action became a step: apply it to the image. */
class ActionApplied(val action: EditAction) : PhotoMetadata()

/** Steps were taken back: show the photo with the remaining steps. */
class FiltersDiscarded(val actions: List<EditAction>) : PhotoMetadata()

/** Steps were brought back: show the photo with the steps now applied. */
class FiltersRestored(val actions: List<EditAction>) : PhotoMetadata()
