package photoeditor.edit;

/**
 * Every instance compares equal with one constant hash. Unlike most tools here, it passes 8 rather
 * than 12 as defaults.
 */
public final class Hue extends EditTool {
  public static final Hue HUE = new Hue(app.R.drawable.ic_hue, app.R.string.hue, 8);

  public Hue(int iconId, int textId, int defaults) {
    super(iconId, textId, defaults);
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Hue)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return -1414226492;
  }

  @Override
  public final String toString() {
    return "Hue";
  }
}
