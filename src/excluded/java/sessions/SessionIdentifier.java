/*
 * Plain pair of two strings, plus one shared static ItemHolder exposed as Companion.
 */
package sessions;

public final class SessionIdentifier {
    public final String first;
    public final String second;
    public static final ItemHolder Companion = new ItemHolder();

    public SessionIdentifier(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
