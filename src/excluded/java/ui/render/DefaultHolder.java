/*
 * Holds one shared d1_2, built at class initialization from an A7.f_2.
 */
package ui.render;

import V.d1_2;

public abstract class DefaultHolder {
    public static final d1_2 DEFAULT;

    static {
        A7.f_2 supplier = new A7.f_2(28);
        DEFAULT = new d1_2(supplier);
    }
}
