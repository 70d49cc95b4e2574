package photoeditor.edit;

/**
 * A tool of the editor's tool list, shown with its icon and title.
 */
public abstract class EditTool {
  public final int iconId;
  public final int textId;

  /** The third argument is the mask of the arguments left at their defaults. */
  public EditTool(int iconId, int textId, int defaults) {
    // The icon doubles as the alternate icon.
    this(iconId, textId, iconId, defaults);
  }

  /** The third argument is the icon of the tool's alternate state, which no screen shows yet. */
  public EditTool(int iconId, int textId, int alternateIconId, int defaults) {
    // Neither alternateIconId nor defaults is stored.
    this.iconId = iconId;
    this.textId = textId;
  }
}
