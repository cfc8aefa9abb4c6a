/*
 * Abstract metadata base extended by ValueTypeA; it only forwards the ordinal.
 */
package app.model;

import app.metadata.MetadataBase;

public abstract class AbstractValueType extends MetadataBase {

  public AbstractValueType(int ordinal) {
    super(ordinal);
  }
}
