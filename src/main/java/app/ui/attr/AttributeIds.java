/*
 * Ten int arrays of attribute ids, filled once in the static initializer and shared as public
 * static fields. Only the references are final: the arrays' elements can still be written, and
 * every reader would see such a change. Within each array the values are in ascending numeric
 * order.
 */
package app.ui.attr;

public abstract class AttributeIds {
    public static final int[] themeAttrs;
    public static final int[] fontAttrs;
    public static final int[] sliderAttrs;
    public static final int[] chipAttrs;
    public static final int[] cardAttrs;
    public static final int[] viewAttrs;
    public static final int[] tabAttrs;
    public static final int[] menuAttrs;
    public static final int[] paletteAttrs;
    public static final int[] switchAttrs;

    static {
        // Six entries; the fourth value also appears in menuAttrs.
        themeAttrs = new int[] {
                16842964, 16843919,
                16844096, 2130968854,
                2130968863, 2130969026,
        };

        fontAttrs = new int[] {
                2130969024, 2130969025,
        };

        sliderAttrs = new int[] {
                2130968651, 2130968652,
                2130968654, 2130968655,
        };

        chipAttrs = new int[] { 2130968650 };

        cardAttrs = new int[] {
                16843017, 16843264,
                2130968897,
        };

        // Sixteen entries: four small values followed by twelve large ones.
        viewAttrs = new int[] {
                16843191, 16843192,
                16843193, 16843194,
                2130968645, 2130968646, 2130968812,
                2130968922, 2130968924, 2130968925,
                2130968926, 2130968928, 2130968929,
                2130969134, 2130969175, 2130969176,
        };

        tabAttrs = new int[] { 2130968653 };

        menuAttrs = new int[] {
                16843039, 2130968854,
                2130969067,
        };

        // Twenty-five entries, consecutive except for a single skipped value after the
        // twenty-second entry.
        paletteAttrs = new int[] {
                2130969188, 2130969189, 2130969190,
                2130969191, 2130969192, 2130969193,
                2130969194, 2130969195, 2130969196,
                2130969197, 2130969198, 2130969199,
                2130969200, 2130969201, 2130969202,
                2130969203, 2130969204, 2130969205,
                2130969206, 2130969207, 2130969208,
                2130969209, 2130969211, 2130969212,
                2130969213,
        };

        switchAttrs = new int[] {
                16842804, 2130968858,
                2130968859,
        };
    }
}
