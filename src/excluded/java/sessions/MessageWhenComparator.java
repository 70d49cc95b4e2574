package sessions;

import android.os.Message;

import java.util.Comparator;

public final class MessageWhenComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to Message; any other type throws ClassCastException.
        return Q2.r_2.s(((Message) obj).getWhen(), ((Message) obj2).getWhen());
    }
}
