package sessions;

import android.os.Message;

import java.util.Comparator;

public final class MessageWhenComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to Message; any other type throws ClassCastException.
        return Long.compare(((Message) obj).getWhen(), ((Message) obj2).getWhen());
    }
}
