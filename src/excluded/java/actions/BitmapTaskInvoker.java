/*
 * Adapts two different render calls to a two-argument callback so they can be passed where an
 * ActionCallbackWithArg is expected. Each constructor stores its arguments in shared untyped
 * fields and fixes mode. invoke casts the fields back and forwards them, together with the
 * Composer from the first argument, to FilterScreen.render for mode 0 or BundleUtils.render
 * otherwise. The second argument must be an Integer, but its value is never read.
 */
package actions;

import common.AnyFunction;
import common.UnitResult;

import compose.ComposeUpdater;
import compose.Composer;

import photo.PhotoMetadata;

import android.graphics.Bitmap;

import app.filter.ColorAdjustment;

import functions.ActionCallback;
import functions.ActionCallbackWithArg;

import modifier.ModifierChain;

import runtime.FilterScreen;

import utils.BundleUtils;

import kotlin.jvm.functions.Function0;

public final class BitmapTaskInvoker implements ActionCallbackWithArg {
        /**
         * 0 selects the FilterScreen path and any other value the BundleUtils path; it is set only
         * by the constructor chosen.
         */
        public final int mode;
        public final Object context;
        public final boolean flag;
        public final Object bitmap;
        public final Object options;
        public final ActionCallback onStart;
        public final ActionCallback onFinish;
        public final AnyFunction onComplete;

        /**
         * Mode 0 puts the title in context, the adjustment in bitmap and the third callback in
         * options, so field names do not match what they hold here; the trailing int is ignored.
         */
        public BitmapTaskInvoker(boolean addToRecents, String title, ColorAdjustment adjustment, ActionCallback callback, ActionCallback file, ActionCallback callback2, Function0 function0, int i) {
            this.mode = 0;
            this.flag = addToRecents;
            this.context = title;
            this.bitmap = adjustment;
            this.onStart = callback;
            this.onFinish = file;
            this.options = callback2;
            this.onComplete = function0;
        }

        /**
         * Mode 1 stores each argument in the field of the same name; the trailing int is ignored.
         */
        public BitmapTaskInvoker(ModifierChain context, boolean flag, Bitmap bitmap, PhotoMetadata options, ActionCallback onStart, ActionCallback onFinish, ActionCallbackWithArg onComplete, int i) {
            this.mode = 1;
            this.context = context;
            this.flag = flag;
            this.bitmap = bitmap;
            this.options = options;
            this.onStart = onStart;
            this.onFinish = onFinish;
            this.onComplete = onComplete;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            switch (this.mode) {
                case 0:
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The flags passed to render come from a fixed input, 1 here and 7 on the
                    // other path, not from obj2.
                    int flags = ComposeUpdater.updateFlags(1);
                    ColorAdjustment filter = (ColorAdjustment) this.bitmap;
                    ActionCallback file = (ActionCallback) this.options;
                    Function0 function = (Function0) this.onComplete;
                    FilterScreen.render(this.flag, (String) this.context, filter, this.onStart, this.onFinish, file, function, composer, flags);
                    return UnitResult.INSTANCE;
                default:
                    Composer composer2 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changedFlags = ComposeUpdater.updateFlags(7);
                    ActionCallback file2 = this.onFinish;
                    // This cast succeeds only for instances built with the mode 1 constructor,
                    // whose onComplete is an ActionCallbackWithArg.
                    ActionCallbackWithArg function2 = (ActionCallbackWithArg) this.onComplete;
                    BundleUtils.render((ModifierChain) this.context, this.flag, (Bitmap) this.bitmap, (PhotoMetadata) this.options, this.onStart, file2, function2, composer2, changedFlags);
                    return UnitResult.INSTANCE;
            }
        }
    }
