package org.valledex.savannah.jcurzez.frame;

import org.valledex.savannah.jcurzez.Cell;
import org.valledex.savannah.jcurzez.Pen;
import org.valledex.savannah.jcurzez.Rectangle;
import org.valledex.savannah.jcurzez.Window;

/**
 * A border on a window's outermost cells, drawn in its filling pen.
 */
public abstract class Frame {

  // Top left, horizontal, top right, vertical, bottom left, bottom right.
  private final String chars;

  protected Frame(final String chars) {
    this.chars = chars;
  }

  public void draw(final Window w) {
    final Rectangle r = w.getRectangle();
    final Pen p = r.getFillingPen();
    for (int x = r.left; x <= r.right; x++) {
      final int i = x == r.left? 0 : x == r.right? 2 : 1;
      w.setCell(x, r.top, new Cell(chars.charAt(i), p));
      w.setCell(x, r.bottom, new Cell(chars.charAt(i == 1? 1 : i / 2 + 4), p));
    }
    for (int y = r.top + 1; y < r.bottom; y++) {
      w.setCell(r.left, y, new Cell(chars.charAt(3), p));
      w.setCell(r.right, y, new Cell(chars.charAt(3), p));
    }
  }
}
