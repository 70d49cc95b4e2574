package app.editor

/**
 * One step of an edit, listed in the history with its icon and title. Steps compare by identity,
 * so two rotations are two steps.
 */
abstract class EditAction(val icon: Int, val title: Int)
