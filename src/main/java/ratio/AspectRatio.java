package ratio;

/**
 * A crop ratio as width to height; Free and Original stand for no fixed ratio.
 */
public abstract class AspectRatio {
  public final int widthRatio;
  public final int heightRatio;

  /** The last two arguments are the defaults mask and its marker. */
  public AspectRatio(int widthRatio, int heightRatio, int defaults, byte marker) {
    // Only the two ratio numbers are kept; the mask and marker are dropped.
    this.widthRatio = widthRatio;
    this.heightRatio = heightRatio;
  }
}
