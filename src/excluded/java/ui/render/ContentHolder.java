/*
 * Builds one shared d0.d_2 wrapping ContentLambda.INSTANCE when the class is initialized.
 */
package ui.render;

public abstract class ContentHolder {
    public static final d0.d_2 composable;

    static {
        ContentLambda content = ContentLambda.INSTANCE;
        composable = new d0.d_2(1938077476, content, false);
    }
}
