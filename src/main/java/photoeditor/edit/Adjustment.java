package photoeditor.edit;

import adjust.AdjustmentType;

public abstract class Adjustment extends EditTool {
  public final AdjustmentType channel;

  public Adjustment(AdjustmentType adjustmentType, int iconId, int textId, int childId) {
    // Bit 8 of childId picks the third argument. For example, 24 & 8 = 8 passes iconId, and 16 & 8
    // = 0 passes 2131230937.
    super(iconId, textId, (childId & 8) != 0 ? iconId : 2131230937, 0);
    this.channel = adjustmentType;
  }
}
