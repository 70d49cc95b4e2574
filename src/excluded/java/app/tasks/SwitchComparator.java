/*
 * Provides one Comparator whose ordering is picked by the kind fixed at construction. Each call
 * switches on kind, casts both arguments to the type that case expects, and compares one field or
 * a value derived from it. Kinds 4 and 5 never return; they throw whatever
 * CoroutineUtils.unexpected builds from the second argument. Any kind outside 1 to 10 orders
 * ItemEntry objects.
 */
package app.tasks;

import samples.Sample;

import views.ViewHelper;
import views.ViewTags;

import util.Comparisons;

import android.graphics.PointF;
import android.view.View;

import sorting.SortKey;

import java.util.Comparator;
import java.util.WeakHashMap;

import positions.Position;

import coroutines.CoroutineUtils;

import items.ItemEntry;

import layers.Layer;

import app.gallery.model.Photo;

public final class SwitchComparator implements Comparator {
    /**
     * Chooses the branch of compare. It is final, so an instance keeps one ordering for its whole
     * life.
     */
    public final int kind;

    public SwitchComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        int value;
        switch (this.kind) {
            case 1:
                value = Comparisons.compare(((Sample) first).value, ((Sample) second).value);
                return value;
            case 2:
                value = Long.compare(((Long) first).longValue(), ((Long) second).longValue());
                return value;
            case 3:
                value = Comparisons.compare(((Photo) first).dateAdded, ((Photo) second).dateAdded);
                return value;
            case 4:
                throw CoroutineUtils.unexpected(second);
            case 5:
                throw CoroutineUtils.unexpected(second);
            case 6:
                value = Comparisons.compare(((Layer) first).bounds.value(), ((Layer) second).bounds.value());
                return value;
            case 7:
                // Plain subtraction gives the sign. Orders 3 and 7 give -4, so the first argument
                // sorts earlier. Kinds 8 and 9 work the same way on view tops and position
                // indexes.
                return ((SortKey) first).order - ((SortKey) second).order;
            case 8:
                return ((View) first).getTop() - ((View) second).getTop();
            case 9:
                return ((Position) first).index - ((Position) second).index;
            case 10:
                // Higher elevation sorts first.
                WeakHashMap tags = ViewTags.tags;
                float elevation = ViewHelper.getElevation((View) first);
                float elevation1 = ViewHelper.getElevation((View) second);
                return elevation > elevation1 ? -1 : elevation < elevation1 ? 1 : 0;
            // Every kind other than 1 to 10 lands here, so the arguments must then be ItemEntry
            // instances.
            default:
                ItemEntry itemEntry = (ItemEntry) first;
                ItemEntry itemEntry2 = (ItemEntry) second;
                // An entry whose recycler is set sorts before one without a recycler. Only when
                // both or neither have one do the fixed flag and then start and end decide.
                if ((itemEntry.recycler == null) != (itemEntry2.recycler == null)) {
                    if (itemEntry.recycler != null) {
                        return -1;
                    }
                    return 1;
                } else if (itemEntry.fixed == itemEntry2.fixed) {
                    // The operands are reversed, so the larger start sorts first. Starts 5 and 3
                    // give 3 - 5 = -2, so the entry starting at 5 comes first. Equal starts fall
                    // through to ascending end.
                    value = itemEntry2.start - itemEntry.start;
                    if (value == 0) {
                        value = itemEntry.end - itemEntry2.end;
                        return value == 0 ? 0 : value;
                    } else {
                        return value;
                    }
                } else if (itemEntry.fixed) {
                    return -1;
                } else {
                    return 1;
                }
        }
    }
}
