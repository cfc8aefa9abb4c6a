/*
 * Abstract metadata base extended by CodeKind; it only forwards the ordinal.
 */
package app.model;

import app.metadata.MetadataBase;

public abstract class AbstractCodeKind extends MetadataBase {

  public AbstractCodeKind(int ordinal) {
    super(ordinal);
  }
}
