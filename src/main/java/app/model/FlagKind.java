/*
 * Metadata kind with two shared constants, both created with ordinal 2, so they differ only by
 * instance.
 */
package app.model;

import app.metadata.MetadataBase;

public final class FlagKind extends MetadataBase {

  public static final FlagKind flagA = new FlagKind(2);

  public static final FlagKind flagB = new FlagKind(2);

  public FlagKind(int ordinal) {
    super(ordinal);
  }
}
