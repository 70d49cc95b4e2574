package photoeditor.edit;

import adjust.AdjustmentType;

public abstract class Adjustment extends EditTool {
  public final AdjustmentType channel;

  public Adjustment(AdjustmentType adjustmentType, int iconId, int textId, int defaults) {
    // Bit 8 of defaults picks the third argument. For example, 24 & 8 = 8 passes iconId, and 16 & 8
    // = 0 passes 2131230937.
    super(iconId, textId, (defaults & 8) != 0 ? iconId : 2131230937, 0);
    this.channel = adjustmentType;
  }
}
