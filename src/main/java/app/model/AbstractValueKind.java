/*
 * Abstract metadata base extended by ValueKind; it only forwards the ordinal.
 */
package app.model;

import app.metadata.MetadataBase;

public abstract class AbstractValueKind extends MetadataBase {

  public AbstractValueKind(int ordinal) {
    super(ordinal);
  }
}
