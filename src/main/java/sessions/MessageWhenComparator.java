/*
 * Orders Message objects by their getWhen time, earliest first. It uses Long.compare, so the
 * comparison cannot overflow.
 */
package sessions;

import android.os.Message;

import java.util.Comparator;

public final class MessageWhenComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((Message) first).getWhen(), ((Message) second).getWhen());
    }
}
