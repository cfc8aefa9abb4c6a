/*
 * Read-only contract for an element's name, nullability, inline flag, annotations and type, plus
 * indexed names, optional flags, annotations and nested ElementInfo of its elements.
 */
package app.model;

import java.util.List;

import app.metadata.MetadataBase;

public interface ElementInfo {

  boolean isNullable();

  boolean isInline();

  List getAnnotations();

  MetadataBase getElementType();

  int getElementCount();

  String getElementName(int index);

  int indexOfName(String name);

  boolean isElementOptional(int index);

  List getElementAnnotations(int index);

  ElementInfo getElementInfo(int index);

  String getName();
}
