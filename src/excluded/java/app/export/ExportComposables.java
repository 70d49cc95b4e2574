/*
 * Holds four static ComposableLambda wrappers, built once at class load, that each pair a fixed
 * integer key with a shared content callback. ExportScreenContent uses topBarContent as the title
 * of its top bar.
 */
package app.export;

import composable.ComposableLambda;

public abstract class ExportComposables {

    public static final ComposableLambda topBarContent;
    public static final ComposableLambda bodyContent;
    public static final ComposableLambda footerContent;
    public static final ComposableLambda dialogContent;


    static {
        topBarContent = new ComposableLambda(-1177429655, ExportContentLambda.DefaultContent, false);
        bodyContent = new ComposableLambda(-467380886, ExportContentLambda.PreviewContent, false);
        footerContent = new ComposableLambda(1921173375, TextButtonLabel.PRIMARY, false);
        dialogContent = new ComposableLambda(-1127929354, TextButtonLabel.SECONDARY, false);
    }
}
