/*
 * Holds a mutable foreground color, background color and attribute. A Cell copies all three when
 * it is built, so changing a pen later only affects cells made afterwards. Each value is stored as
 * given, null included.
 */
package org.valledex.savannah.jcurzez;

public class Pen {

  private ForegroundColor foregroundColor;
  private BackgroundColor backgroundColor;
  private Attribute attribute;

  public Pen(final ForegroundColor f, final BackgroundColor b, final Attribute a) {
    foregroundColor = f;
    backgroundColor = b;
    attribute = a;
  }

  public ForegroundColor getForegroundColor() {
    return foregroundColor;
  }
  public void setForegroundColor(final ForegroundColor f) {
    foregroundColor = f;
  }
  public BackgroundColor getBackgroundColor() {
    return backgroundColor;
  }
  public void setBackgroundColor(final BackgroundColor b) {
    backgroundColor = b;
  }
  public Attribute getAttribute() {
    return attribute;
  }
  public void setAttribute(final Attribute a) {
    attribute = a;
  }
}
