package org.valledex.savannah.jcurzez;

/**
 * One character on the terminal, with the pen's values at the time it was printed.
 */
public final class Cell {

  public final ForegroundColor foreground;
  public final BackgroundColor background;
  public final Attribute attribute;
  public final int character;

  public Cell(final int character, final Pen pen) {
    this.character = character;
    foreground = pen.getForegroundColor();
    background = pen.getBackgroundColor();
    attribute = pen.getAttribute();
  }
}
