/*
 * Nine shared ValueKind constants, kindA through kindI, each constructed with ordinal 2. They are
 * distinct instances that share that ordinal, and the public constructor allows further values.
 */
package app.model;

public final class ValueKind extends AbstractValueKind {

  public static final ValueKind kindA = new ValueKind(2);

  public static final ValueKind kindB = new ValueKind(2);

  public static final ValueKind kindC = new ValueKind(2);

  public static final ValueKind kindD = new ValueKind(2);

  public static final ValueKind kindE = new ValueKind(2);

  public static final ValueKind kindF = new ValueKind(2);

  public static final ValueKind kindG = new ValueKind(2);

  public static final ValueKind kindH = new ValueKind(2);

  public static final ValueKind kindI = new ValueKind(2);

  public ValueKind(int ordinal) {
    super(ordinal);
  }
}
