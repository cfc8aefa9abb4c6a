/*
 * Two shared ValueTypeA constants, both built with ordinal 2.
 */
package app.model;

public final class ValueTypeA extends AbstractValueType {

    public static final ValueTypeA typeA = new ValueTypeA(2);

    public static final ValueTypeA typeB = new ValueTypeA(2);

    public ValueTypeA(int ordinal) {
        super(ordinal);
    }
}
