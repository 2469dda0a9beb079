package org.valledex.savannah.jcurzez;

public enum ForegroundColor {
  BLACK, BLUE, GREEN, CYAN, RED, YELLOW, MAGENTA, WHITE;

  // The peer's own value for this color, set when the peer starts.
  private Object realColor;

  public void setRealColor(final Object realColor) {
    this.realColor = realColor;
  }
  public Object getRealColor() {
    return realColor;
  }
}
