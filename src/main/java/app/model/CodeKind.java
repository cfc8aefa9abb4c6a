/*
 * Four shared CodeKind constants, each built with ordinal 2, so they differ by instance, not by
 * the ordinal passed in.
 */
package app.model;

public final class CodeKind extends AbstractCodeKind {

  public static final CodeKind codeA = new CodeKind(2);

  public static final CodeKind codeB = new CodeKind(2);

  public static final CodeKind codeC = new CodeKind(2);

  public static final CodeKind codeD = new CodeKind(2);

  public CodeKind(int ordinal) {
    super(ordinal);
  }
}
