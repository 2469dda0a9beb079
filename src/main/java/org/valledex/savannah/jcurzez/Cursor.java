package org.valledex.savannah.jcurzez;

/**
 * A position relative to the text region of an area.
 */
public class Cursor {

  int x;
  int y;

  public void setXY(final int x, final int y) {
    this.x = x;
    this.y = y;
  }
}
