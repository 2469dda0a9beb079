package org.valledex.savannah.jcurzez;

/**
 * A region that draws straight into the cells of its parent, clipped to the parent.
 */
public class Area {

  protected final Area parent;
  protected final Rectangle rectangle;
  private final Cursor cursor = new Cursor();
  private final boolean wrap;
  private final boolean scroll;
  private final boolean showCursor;
  // Cells on each side that the text region leaves out, 1 under a frame.
  int border = 0;

  /**
   * While true, printString sleeps a little per character while it holds the lock.
   */
  public volatile boolean stressConcurrency = false;

  public Area(final Rectangle r) {
    this(Screen.getScreen(), r, true, true, false);
  }
  public Area(final Area parent, final Rectangle r, final boolean wrap, final boolean scroll, final boolean showCursor) {
    this.parent = parent;
    rectangle = r;
    this.wrap = wrap;
    this.scroll = scroll;
    this.showCursor = showCursor;
  }

  public Rectangle getRectangle() {
    return rectangle;
  }
  public Cursor getCursor() {
    return cursor;
  }

  /**
   * Puts a cell at absolute x, y, in the cells of whatever holds them.
   */
  public void setCell(final int x, final int y, final Cell cell) {
    if (rectangle.contains(x, y)) {
      parent.setCell(x, y, cell);
    }
  }
  public Cell getCell(final int x, final int y) {
    return parent.getCell(x, y);
  }

  public void printString(final String s) {
    synchronized (rectangle.getLock()) {
      final int width = rectangle.right - rectangle.left + 1 - 2 * border;
      for (int i = 0; i < s.length(); i++) {
        final char c = s.charAt(i);
        if (c == '\n' || cursor.x >= width && wrap) {
          newLine();
        }
        if (c != '\n' && cursor.x < width) {
          setCell(rectangle.left + border + cursor.x++, rectangle.top + border + cursor.y, new Cell(c, rectangle.getDrawingPen()));
        }
        if (stressConcurrency) {
          try {
            Thread.sleep(2);
          } catch (InterruptedException e) {}
        }
      }
    }
  }

  private void newLine() {
    cursor.x = 0;
    final int bottom = rectangle.bottom - border;
    if (rectangle.top + border + cursor.y < bottom) {
      cursor.y++;
    } else if (scroll) {
      for (int y = rectangle.top + border; y < bottom; y++) {
        for (int x = rectangle.left + border; x <= rectangle.right - border; x++) {
          setCell(x, y, getCell(x, y + 1));
        }
      }
      fill(bottom, bottom);
    }
  }

  /**
   * Blanks the rows from top to bottom of the text region with the filling pen.
   */
  void fill(final int top, final int bottom) {
    for (int y = top; y <= bottom; y++) {
      for (int x = rectangle.left + border; x <= rectangle.right - border; x++) {
        setCell(x, y, new Cell(' ', rectangle.getFillingPen()));
      }
    }
  }

  public void clear() {
    synchronized (rectangle.getLock()) {
      fill(rectangle.top + border, rectangle.bottom - border);
      cursor.setXY(0, 0);
    }
  }

  /**
   * Marks every cell of the area, so that the next refresh redraws all of it.
   */
  public void touch() {
    synchronized (rectangle.getLock()) {
      for (int y = rectangle.top; y <= rectangle.bottom; y++) {
        for (int x = rectangle.left; x <= rectangle.right; x++) {
          setCell(x, y, getCell(x, y));
        }
      }
    }
  }

  public void refresh() {
    parent.refresh();
    if (showCursor) {
      Screen.getScreen().showCursor(rectangle.left + border + cursor.x, rectangle.top + border + cursor.y);
    }
  }
}
