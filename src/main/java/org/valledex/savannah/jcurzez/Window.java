/*
 * Gives an area its own grid of cells, with a touched flag per cell that every setCell raises.
 * refresh moves the touched cells into the screen through put(), which clips them to the parent's
 * rectangle, and then refreshes the screen. Untouched cells are never sent again, so a window
 * covered by another stays hidden until touch() marks its cells.
 */
package org.valledex.savannah.jcurzez;

import org.valledex.savannah.jcurzez.frame.Frame;

/**
 * An area with cells of its own, each marked ("touched") when written; refresh copies the
 * touched ones onto the screen, clipped to the parent.
 */
public class Window extends Area {

  /**
   * Indexed [row][column] from the rectangle's top-left corner, so absolute x, y lives at [y -
   * top][x - left].
   */
  private final Cell[][] cells;
  private final boolean[][] touched;

  public Window(final Rectangle r) {
    this(Screen.getScreen(), r, null);
  }
  Window(final Area parent, final Rectangle r, final Frame frame) {
    super(parent, r, true, true, false);
    cells = new Cell[r.bottom - r.top + 1][r.right - r.left + 1];
    touched = new boolean[cells.length][cells[0].length];
    // Runs while border is still 0, so every cell starts as a non-null blank and touched, and
    // getCell never returns null inside the rectangle.
    fill(r.top, r.bottom);
    if (frame != null) {
      frame.draw(this);
      // Set after the frame is drawn, so clear() and scrolling work inside the frame and leave it
      // in place.
      border = 1;
    }
  }

  public static Window getWindow(final Rectangle r) {
    return new Window(r);
  }
  public static Window getWindow(final Window parent, final Rectangle r) {
    return new Window(parent, r, null);
  }
  public static Window getWindow(final Rectangle r, final Frame frame) {
    return new Window(Screen.getScreen(), r, frame);
  }

  public void setCell(final int x, final int y, final Cell cell) {
    synchronized (rectangle.getLock()) {
      // A null cell is ignored rather than stored, which keeps every stored cell non-null.
      if (cell != null && rectangle.contains(x, y)) {
        cells[y - rectangle.top][x - rectangle.left] = cell;
        touched[y - rectangle.top][x - rectangle.left] = true;
      }
    }
  }
  public Cell getCell(final int x, final int y) {
    synchronized (rectangle.getLock()) {
      return rectangle.contains(x, y)? cells[y - rectangle.top][x - rectangle.left] : null;
    }
  }

  /**
   * Hands each touched cell to put() and unmarks it.
   */
  void putTouched() {
    synchronized (rectangle.getLock()) {
      for (int y = 0; y < cells.length; y++) {
        for (int x = 0; x < cells[y].length; x++) {
          if (touched[y][x]) {
            // Cleared before put(), so a cell written again later is sent again on the next
            // refresh.
            touched[y][x] = false;
            put(rectangle.left + x, rectangle.top + y, cells[y][x]);
          }
        }
      }
    }
  }
  /**
   * Only the direct parent's rectangle clips here. The screen's own setCell then marks the cell
   * touched, for Screen.refresh to send to the peer.
   */
  void put(final int x, final int y, final Cell cell) {
    if (parent.rectangle.contains(x, y)) {
      Screen.getScreen().setCell(x, y, cell);
    }
  }

  public void refresh() {
    putTouched();
    Screen.getScreen().refresh();
  }
}
