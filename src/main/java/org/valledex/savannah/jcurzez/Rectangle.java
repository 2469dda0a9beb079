/*
 * Describes an inclusive box of absolute cells, together with the two pens and the lock used by
 * areas that draw in it. contains() is the clip test that Area.setCell and Window.setCell rely on.
 * With all four edges counted, a 0..5 by 0..2 box is 6 cells wide and 3 tall, and (5, 2) lies
 * inside it.
 */
package org.valledex.savannah.jcurzez;

import atomicsets.OrderedLock;

/**
 * Absolute terminal cells from left to right and top to bottom, all four edges included.
 */
public class Rectangle {

  public final int left;
  public final int top;
  public final int right;
  public final int bottom;

  private final Pen fillingPen;
  private final Pen drawingPen;
  private final OrderedLock lock;

  public Rectangle(final int l, final int t, final int r, final int b) {
    // Each rectangle made this way gets a lock of its own, so it shares no lock with any other
    // rectangle.
    this(l, t, r, b, new OrderedLock());
  }
  public Rectangle(final int l, final int t, final int r, final int b, final OrderedLock lock) {
    // Builds two separate pens, both white on black and normal, so changing the filling pen leaves
    // the drawing pen as it is.
    this(l, t, r, b, new Pen(ForegroundColor.WHITE, BackgroundColor.BLACK, Attribute.NORMAL),
         new Pen(ForegroundColor.WHITE, BackgroundColor.BLACK, Attribute.NORMAL), lock);
  }
  public Rectangle(final int l, final int t, final int r, final int b, final Pen fillingPen, final Pen drawingPen, final OrderedLock lock) {
    left = l;
    top = t;
    right = r;
    bottom = b;
    this.fillingPen = fillingPen;
    this.drawingPen = drawingPen;
    this.lock = lock;
  }

  public boolean contains(final int x, final int y) {
    return x >= left && x <= right && y >= top && y <= bottom;
  }

  /**
   * Paints blanks and the frame.
   */
  public Pen getFillingPen() {
    return fillingPen;
  }
  /**
   * Paints text.
   */
  public Pen getDrawingPen() {
    return drawingPen;
  }
  public OrderedLock getLock() {
    return lock;
  }
}
