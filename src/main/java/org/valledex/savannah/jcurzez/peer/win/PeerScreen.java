/*
 * Binds the screen peer interface to the native library loaded in the static block, where each
 * screen operation is a static native call. The constructor runs the native start-up and throws on
 * any status other than 0. It then stores a Byte color number as the real color of eight named
 * foreground and background colors. printCell reads those Byte values back and packs them into a
 * single color value for the native call. As the class comment requires, each operation has a
 * locked public form and a bare _internal form for a caller that already holds the shared lock.
 */
package org.valledex.savannah.jcurzez.peer.win;

import atomicsets.Atomic;
import atomicsets.OrderedLock;

import org.valledex.savannah.jcurzez.BackgroundColor;
import org.valledex.savannah.jcurzez.Cell;
import org.valledex.savannah.jcurzez.ForegroundColor;
import org.valledex.savannah.jcurzez.peer.ScreenPeer;

public final class PeerScreen implements ScreenPeer, Atomic {

  // All methods *_internal() MUST be synchronized on the specific
  // lock object !

  private final static byte BLACK = 0;
  /**
   * Color numbers stored as real colors. YELLOW and MAGENTA are given out of name order, as 6 and
   * 5. Every value fits in the low four bits, which the packing in printCell relies on to keep
   * foreground and background apart.
   */
  private final static byte BLUE = 1;
  private final static byte GREEN = 2;
  private final static byte CYAN = 3;
  private final static byte RED = 4;
  private final static byte YELLOW = 6;
  private final static byte MAGENTA = 5;
  private final static byte WHITE = 7;

  // begin synchronized boilerplate
  protected final OrderedLock lock;
  /**
   * Returns the lock given to the constructor. Callers of the _internal methods synchronize on it.
   */
  public final OrderedLock getLockForP() {
    return lock;
  }
  public final OrderedLock getLock() {
    return getLockForP();
  }
  // end synchronized boilerplate


  static {
    // TODO: maybe check that it has been loaded correctly,
    //   or search for a different library...
    System.loadLibrary("jcurzez");
  }

  /**
   * Uses a lock that no other object shares, so only this screen's own calls exclude each other.
   */
  public PeerScreen() {
    this(new OrderedLock());
  }

  private static native int _begin();
  /**
   * Passing an existing OrderedLock lets this screen share its lock with other objects, so a
   * caller holding it can run several _internal calls together.
   */
  public PeerScreen(final OrderedLock l) {
    lock = l;
    // TODO: hide this native call...
    int r = _begin();
    // Any status other than 0 aborts construction before any real color is set.
    switch (r) {
      case 0: break;
      default: throw new RuntimeException("Unable to initialize win, aborting...");
    }
    // Byte wrappers are stored because printCell casts each real color back to Byte. A cell whose
    // color holds anything else would fail that cast, and one with no real color would fail at
    // byteValue().
    ForegroundColor.BLACK.setRealColor(new Byte(BLACK));
    ForegroundColor.BLUE.setRealColor(new Byte(BLUE));
    ForegroundColor.GREEN.setRealColor(new Byte(GREEN));
    ForegroundColor.CYAN.setRealColor(new Byte(CYAN));
    ForegroundColor.RED.setRealColor(new Byte(RED));
    ForegroundColor.YELLOW.setRealColor(new Byte(YELLOW));
    ForegroundColor.MAGENTA.setRealColor(new Byte(MAGENTA));
    ForegroundColor.WHITE.setRealColor(new Byte(WHITE));
    BackgroundColor.BLACK.setRealColor(new Byte(BLACK));
    BackgroundColor.BLUE.setRealColor(new Byte(BLUE));
    BackgroundColor.GREEN.setRealColor(new Byte(GREEN));
    BackgroundColor.CYAN.setRealColor(new Byte(CYAN));
    BackgroundColor.RED.setRealColor(new Byte(RED));
    BackgroundColor.YELLOW.setRealColor(new Byte(YELLOW));
    BackgroundColor.MAGENTA.setRealColor(new Byte(MAGENTA));
    BackgroundColor.WHITE.setRealColor(new Byte(WHITE));
  }

  private static native void _gotoXY(final int x, final int y);
  public void gotoXY_internal(final int x, final int y) {
    _gotoXY(x, y);
  }
  public void gotoXY(int x, int y) {
    synchronized (lock) {
      _gotoXY(x, y);
    }
  }

  /**
   * Takes one packed color value instead of separate foreground and background.
   */
  private static native void _printCell(final int x, final int y, final int character, final short color, final byte attribute);
  public void printCell_internal(final int x, final int y, final Cell cell) {
    final byte fore = ((Byte)cell.foreground.getRealColor()).byteValue();
    final byte back = ((Byte)cell.background.getRealColor()).byteValue();
    // The background goes in the high four bits and the foreground in the low four. For example,
    // WHITE (7) on BLUE (1) packs to 1*16+7 = 23.
    final short color = (short)(back * 16 + fore);
    _printCell(x, y, cell.character, color, cell.attribute.getValue());
  }
  /**
   * Same packing as printCell_internal, done while holding the lock.
   */
  public void printCell(final int x, final int y, final Cell cell) {
    synchronized (lock) {
      final byte fore = ((Byte)cell.foreground.getRealColor()).byteValue();
      final byte back = ((Byte)cell.background.getRealColor()).byteValue();
      final short color = (short)(back * 16 + fore);
      _printCell(x, y, cell.character, color, cell.attribute.getValue());
    }
  }

  private static native int _getColumns();
  public int getColumns_internal() {
    return _getColumns();
  }
  public int getColumns() {
    synchronized (lock) {
      return _getColumns();
    }
  }

  private static native int _getLines();
  public int getLines_internal() {
    return _getLines();
  }
  public int getLines() {
    synchronized (lock) {
      return _getLines();
    }
  }

  /**
   * The first column comes from the native library, so the public form reads it under the lock.
   */
  private static native int _getFirstX();
  public int getFirstX_internal() {
    return _getFirstX();
  }
  public int getFirstX() {
    synchronized (lock) {
      return _getFirstX();
    }
  }

  /**
   * The first line also comes from the native library, so the public form reads it under the lock.
   */
  private static native int _getFirstY();
  public int getFirstY_internal() {
    return _getFirstY();
  }
  public int getFirstY() {
    synchronized (lock) {
      return _getFirstY();
    }
  }

  private static native void _update();
  public void update_internal() {
    _update();
  }
  public void update() {
    synchronized (lock) {
      _update();
    }
  }

  private static native void _setCursorVisibility(final int v);
  public void setCursorVisibility_internal(final int v) {
    _setCursorVisibility(v);
  }
  public void setCursorVisibility(final int v) {
    synchronized (lock) {
      _setCursorVisibility(v);
    }
  }

  private static native void _beep();
  public void beep_internal() {
    _beep();
  }
  public void beep() {
    synchronized (lock) {
      _beep();
    }
  }

  private static native void _end();
  /**
   * Runs the native teardown bare, for a caller already holding the lock.
   */
  public void end_internal() {
    _end();
  }
  public void end() {
    synchronized (lock) {
      _end();
    }
  }

}
