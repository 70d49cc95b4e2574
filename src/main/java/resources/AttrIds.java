/*
 * Declares five constant int arrays, one per named group. Code that reads their entries by
 * position depends on this order, so reordering or inserting entries changes which value each
 * index yields.
 */
package resources;

public abstract class AttrIds {

    /**
     * colorItemAttrs and gradientItemAttrs share the same first entry.
     */
    public static final int[] colorItemAttrs = {16843173, 16843551, 16844359, 2130968624, 2130969174};

    public static final int[] fontFamilyAttrs = {2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
            2130969079};

    public static final int[] fontAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969070, 2130969080, 2130969081,
            2130969082, 2130969784};

    public static final int[] gradientAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] gradientItemAttrs = {16843173, 16844052};
}
