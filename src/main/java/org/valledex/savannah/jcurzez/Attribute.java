package org.valledex.savannah.jcurzez;

public enum Attribute {
  NORMAL, BOLD, UNDERLINE;

  /**
   * The byte that the native peers read: 0, 1 or 2.
   */
  public byte getValue() {
    return (byte) ordinal();
  }
}
