/*
 * Supplies each crop option's ratio and passes the fixed defaults 12 to EditTool.
 */
package photoeditor.edit;

import ratio.AspectRatio;

public abstract class CropAspect extends EditTool {
  public final AspectRatio ratio;

  public CropAspect(AspectRatio aspectRatio, int iconId, int textId) {
    super(iconId, textId, 12);
    this.ratio = aspectRatio;
  }
}
