/*
 * Declares three fixed integer arrays of attribute identifiers, grouped into primary, secondary
 * and tertiary sets; the abstract class has no instance members and is used only for these static
 * constants.
 */
package app.attrs;

public abstract class StyleableAttrs {
    public static final int[] attrIdsPrimary = new int[]{
            16843173, 16843551, 16844359, 2130968618,
            2130968961};
    /**
     * These eight entries form a consecutive run of identifiers.
     */
    public static final int[] attrIdsSecondary = new int[]{
            2130968886, 2130968887,
            2130968888, 2130968889,
            2130968890, 2130968891,
            2130968892, 2130968893};
    public static final int[] attrIdsTertiary = new int[]{
            16844082, 16844083, 16844095, 16844143,
            16844144, 2130968884, 2130968894,
            2130968895, 2130968896,
            2130969277};
}
