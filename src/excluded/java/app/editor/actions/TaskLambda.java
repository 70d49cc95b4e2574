/*
 * A single Function0 that runs one of many unrelated tasks, chosen by kind. The fields first,
 * second and third hold that task's inputs and are cast to the needed types on each call. The
 * general constructor takes the kind directly, while the two typed constructors fix kind 6 and
 * kind 9. The kind-9 constructor stores the edit state in first, the view model in second and the
 * callback in third. Kinds 5 and 8 have no case of their own and reach the default branch, as do
 * kinds above 11.
 */
package app.editor.actions;

import app.aspect.AspectRatio;

import app.dispatch2.SessionConfig;
import app.dispatch2.SessionData;
import app.dispatch2.SessionHolder;
import app.dispatch2.SessionManager;

import app.editor.CollectLoop;
import app.editor.EditorViewModel;

import app.ui.options.LoadTask;
import app.ui.options.PaywallContext;
import app.ui.options.PaywallViewModel;
import app.ui.options.PurchaseCallback2;

import bounds.Bounds;

import callbacks.ImageCallback;
import callbacks.ValueCallback;

import changes.ChangeSet;
import changes.Holder;
import changes.ParamsReader;

import collection.PendingMap;

import collections.CollectionUtils;

import compose.ComposeModifierHelpers;

import core.UnitResult;

import diagnostics.Checks;

import geometry.PackedVector2;
import geometry.RectArea;

import app.ui.lambda.SwitchLambda;

import jobs.CoroutineLauncher;
import jobs.LaunchScope;

import layout.Coordinates;

import lazylist.ListState;

import links.LinkResult;
import links.LinkSuccess;
import links.ResultHolder;

import logging.AdLog;
import logging.LogChannel;

import panels.PanelState;

import photo.EditState;

import platform.WebLinkHandler;

import queue.RequestQueue;

import relocation.RequesterNode;

import render.PaywallLoading;
import render.PhotoState;

import runtime.CompositionDriver;
import runtime.DataStoreFailure;
import runtime.FloatStateHolder;
import runtime.GroupMarker;
import runtime.Layouter;
import runtime.MutableStateValue;
import runtime.SlotReader;
import runtime.StateProvider;
import runtime.StateValue;

import scroll.BringIntoViewNode;
import scroll.RequesterEntry;
import scroll.ScaleState;
import scroll.ScrollSpec;

import settings.SessionSettings;

import support.ImageCacheConfig;
import support.ItemFactory;

import tooling.Item;

import units.OffsetUtils;

import vectors.GrowableArray;

import android.graphics.Bitmap;
import android.util.Size;

import androidx.lifecycle.S_2;


import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;

public final class TaskLambda implements Function0<Object> {
    public final int kind;
    public final Object first, second, third;

    public TaskLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public TaskLambda(CompositionDriver p0, ChangeSet p1, SlotReader p2, DataStoreFailure p3) {
        this.kind = 6;
        this.first = p0;
        this.second = p1;
        this.third = p2;
    }

    public TaskLambda(EditorViewModel viewModel, ImageCallback callback, StateValue editState) {
        this.kind = 9;
        this.second = viewModel;
        this.third = callback;
        this.first = editState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Case 0: when the ratio is a preset, the size is fitted into the bounds held in
                // third. Otherwise the size state's value is returned as is, which may be null.
                boolean preset = ((AspectRatio) ((StateValue) this.first).getValue()).isPreset();
                StateValue sizeState = (StateValue) this.second;
                if (preset) {
                    PackedVector2 size = (PackedVector2) sizeState.getValue();
                    if (size != null) {
                        // Scale the size to fit inside the bounds while keeping its aspect ratio.
                        long packed = ((PackedVector2) ((MutableStateValue) this.third).getValue()).packed;
                        float scaleX = Float.intBitsToFloat((int) (packed >> 32)) / Float.intBitsToFloat((int) (size.packed >> 32));
                        float scaleY = Float.intBitsToFloat((int) (packed & 4294967295L)) / Float.intBitsToFloat((int) (size.packed & 4294967295L));
                        // Taking the smaller scale keeps both dimensions inside the bounds. For
                        // example, bounds 400x300 and size 200x100 give scales 2.0 and 3.0, and
                        // scaling by 2.0 yields 400x200.
                        float minOf = Math.min(scaleX, scaleY);
                        float width = Float.intBitsToFloat((int) (size.packed >> 32)) * minOf;
                        float height = Float.intBitsToFloat((int) (size.packed & 4294967295L)) * minOf;
                        long packed4 = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 4294967295L;
                        return new PackedVector2(packed4);
                    }
                    // A preset ratio with no size yet gives null.
                    return null;
                } else return sizeState.getValue();
            }
            case 1: {
                // Case 1: builds a session manager from the current session data, the settings in
                // the holder's store and the config in third. The cache config combines those
                // settings with the session data.
                SessionData sessionData = (SessionData) ((StateProvider) this.first).getValue();
                SessionHolder sessionHolder = (SessionHolder) this.second;
                ImageCacheConfig cacheConfig = new ImageCacheConfig((SessionSettings) sessionHolder.store.current.getValue(), sessionData);
                return new SessionManager(sessionHolder, sessionData, (SessionConfig) this.third, cacheConfig);
            }
            case 2:
                // Case 2: third is a supplier whose number result becomes the int argument. It is
                // invoked afresh each time this case runs.
                return new ListState((ImageCallback) ((StateValue) this.first).getValue(), (ValueCallback) ((StateValue) this.second).getValue(), ((Number) ((Function0) this.third).invoke()).intValue());
            case 3: {
                Coordinates coordinates = (Coordinates) this.second;
                Bounds bounds = (Bounds) this.third;
                RequesterNode requesterNode = (RequesterNode) this.first;
                RectArea rect = RequesterNode.resolveRect(requesterNode, coordinates, bounds);
                // When resolveRect gives null, this case returns null without touching the node.
                if (rect != null) {
                    BringIntoViewNode node = requesterNode.node;
                    // A zero packed viewport size is reported through Checks with the message
                    // below. The offset is still computed with that zero size.
                    if (OffsetUtils.areEqual(node.viewportSize, 0L)) {
                        Checks.report("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // Flipping both sign bits negates the packed offset.
                    return rect.translate(node.offsetFor(rect, node.viewportSize) ^ 0x8000000080000000L);
                }
                return null;
            }
            case 4: {
                // Case 4: only a LinkSuccess value is opened. Any other result, and an
                // IllegalArgumentException from open, also end with the unit result.
                WebLinkHandler urlOpener = (WebLinkHandler) this.third;
                LinkResult result = (LinkResult) ((ResultHolder) this.second).value;
                if (result instanceof LinkSuccess) {
                    try {
                        urlOpener.open(((LinkSuccess) result).value);
                    } catch (IllegalArgumentException e) {
                        return UnitResult.INSTANCE;
                    }
                }
                return UnitResult.INSTANCE;
            }
            case 6: {
                CompositionDriver composer = (CompositionDriver) this.first;
                Holder holder = composer.holder;
                ChangeSet priority = holder.current;
                // Swaps in the given state, always ends in a NullPointerException and restores the saved state on the way out.
                try {
                    holder.current = (ChangeSet) this.second;
                    SlotReader slotTable = composer.reader;
                    int[] offset = composer.offsets;
                    PendingMap pending = composer.pendingMap;
                    // offsets and pendingMap are cleared while the third slot reader is in place.
                    // The nested finally blocks restore the enabled flag first, then reader,
                    // offsets and pendingMap, then the holder's change set.
                    composer.offsets = null;
                    composer.pendingMap = null;
                    try {
                        composer.reader = (SlotReader) this.third;
                        boolean enabled = holder.enabled;
                        try {
                            holder.enabled = false;
                            throw null;
                        } finally {
                            holder.enabled = enabled;
                        }
                    } finally {
                        composer.reader = slotTable;
                        composer.offsets = offset;
                        composer.pendingMap = pending;
                    }
                } finally {
                    holder.current = priority;
                }
            }
            case 7: {
                // Case 7: returns the items collected from the layouter at its current group,
                // followed by groups that the params reader returns for the last live item's key.
                Layouter layouter = (Layouter) this.second;
                GroupMarker marker = (GroupMarker) this.first;
                if (marker != null) {
                    // moveBy receives the signed distance from the current group to the marker's
                    // anchor index. For example, anchor 12 with current group 5 gives 7.
                    layouter.moveBy(layouter.anchorIndex(marker) - layouter.currentGroup);
                }
                int index = layouter.currentGroup;
                Integer firstSeg = null;
                List liveItems = ComposeModifierHelpers.collectGroups(layouter, null, index, null);
                Item lastLive = (Item) CollectionUtils.lastOrNull(liveItems);
                if (lastLive != null) {
                    firstSeg = lastLive.key;
                }

                List seeded = ((ParamsReader) this.third).readGroups(firstSeg);
                // With no live key, or with no seeded items, the seeded list is appended
                // unchanged. For example, live items keyed A and B with seeded S1 and S2 give A,
                // B, Item(null, B), S2.
                if (firstSeg != null && !seeded.isEmpty()) {
                    // Replace the first seeded item with one keyed by the last live item.
                    List rest = CollectionUtils.dropFirst((Iterable) seeded);
                    seeded = CollectionUtils.plus((Collection) ImageComposable.listOf(new Item(null, firstSeg)), (Iterable) rest);
                }
                return CollectionUtils.plus((Collection) liveItems, (Iterable) seeded);
            }
            case 9: {
                // Case 9: uses the preview bitmap, or, when that is null or recycled, the bitmap
                // of a PaywallLoading render state. A mutable copy of it goes to the callback.
                EditorViewModel editorViewModel = (EditorViewModel) this.second;
                Object value3 = editorViewModel.previewBitmap.getValue();
                Bitmap bitmap = null;
                if (value3 == null || ((Bitmap) value3).isRecycled()) {
                    PhotoState renderState = (PhotoState) editorViewModel.renderState.getValue();
                    if (renderState instanceof PaywallLoading) {
                        value3 = ((PaywallLoading) renderState).bitmap;
                    } else {
                        value3 = null;
                    }
                }
                // When no usable bitmap exists, or its config is null, the callback still runs
                // with a null bitmap. Only the first of these cases is logged.
                if (value3 != null && !((Bitmap) value3).isRecycled()) {
                    Bitmap.Config config = ((Bitmap) value3).getConfig();
                    if (config != null) {
                        bitmap = ((Bitmap) value3).copy(config, true);
                    }
                } else {
                    LogChannel d = AdLog.logger;
                    d.tag("dev.tag");
                    d.debug("cloneLatestBitmap: No valid bitmap found");
                }
                // The options come from the edit state in first. The pending flag and the preview
                // size are read directly from the view model.
                List options = ((EditState) ((StateValue) this.first).getValue()).options;
                Boolean pending = editorViewModel.hasPendingChanges;
                Size lastSize = editorViewModel.previewSize;
                ((ImageCallback) this.third).invoke(bitmap, pending, options, lastSize);
                return UnitResult.INSTANCE;
            }
            case 10: {
                // Case 10: launches a collect loop over the panel state in the scope held in
                // first. On completion it runs a SwitchLambda built with the panel state, 27 and
                // the view model.
                CollectLoop loop = new CollectLoop((PanelState) this.second, null);
                CoroutineLauncher.launch((LaunchScope) this.first, null, null, loop, 3).onCompletion(new SwitchLambda((PanelState) this.second, 27, (EditorViewModel) this.third));
                return UnitResult.INSTANCE;
            }
            case 11:
                // Case 11: a float value equal to 0, including -0.0, runs the second function. Any
                // other value, including NaN, runs the first.
                if (((FloatStateHolder) this.third).getFloatValue() == 0.0f) {
                    ((Function0) this.second).invoke();
                } else ((Function0) this.first).invoke();
                return UnitResult.INSTANCE;
            default: {
                // Default: treats first as a bring-into-view node and settles its queued requests
                // and its focus flag. It then stores the node's resolved scale into the state held
                // in second.
                BringIntoViewNode node = (BringIntoViewNode) this.first;
                RequestQueue requestQueue = node.requests;
                // Resume queued requests from the newest one while their rect is already in view.
                while (true) {
                    GrowableArray entries = requestQueue.entries;
                    int size = entries.size;
                    if (size == 0) {
                        break;
                    }
                    if (size == 0) {
                        throw new NoSuchElementException("MutableVector is empty.");
                    }
                    size--;
                    // The newest entry sits at the end of the array. A null rect counts as in
                    // view, so its request is resumed as well.
                    RectArea rect = (RectArea) ((RequesterEntry) entries.content[size]).rectProvider.invoke();
                    if (rect == null ? false : !node.isInView(rect, node.viewportSize)) {
                        break;
                    }
                    // An entry is removed and its continuation resumed only after its rect passes
                    // the check. The loop stops at the first entry still out of view, which leaves
                    // it and the older entries queued.
                    GrowableArray current = requestQueue.entries;
                    ((RequesterEntry) current.removeAt(current.size - 1)).continuation.resumeWith(UnitResult.INSTANCE);
                }

                // pendingFocus is cleared only when a focused rect exists and lies in view;
                // otherwise it stays set.
                if (node.pendingFocus) {
                    RectArea focused = node.focusedRect();
                    if (focused != null && node.isInView(focused, node.viewportSize)) {
                        node.pendingFocus = false;
                    }
                }

                float scale = BringIntoViewNode.resolveScale(node, (ScrollSpec) this.third);
                ((ScaleState) this.second).value = scale;
                return UnitResult.INSTANCE;
            }
        }
    }
}
