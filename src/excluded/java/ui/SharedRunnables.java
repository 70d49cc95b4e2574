/*
 * Holds one shared ComposableLambdaImpl, created once at class load around DecodedImage.INSTANCE.
 */
package ui;

import d0.ComposableLambdaImpl;

public abstract class SharedRunnables {

    public static final ComposableLambdaImpl removeViewTask =
            new ComposableLambdaImpl(-460386075, DecodedImage.INSTANCE, false);

}
