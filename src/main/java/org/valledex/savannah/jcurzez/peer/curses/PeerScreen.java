/*
 * Binds the screen peer interface to a native library loaded in the static block, so each screen
 * operation is a static native call. The constructor runs the native start-up and turns its status
 * code into either an exception or the hasColors flag. When colors are on, it gives each
 * foreground and background color the curses color of the same name. Each operation has two forms:
 * the plain one wraps the native call in synchronized on the shared lock, and the _internal one
 * calls it bare for a caller that already holds that lock.
 */
package org.valledex.savannah.jcurzez.peer.curses;

import atomicsets.Atomic;
import atomicsets.OrderedLock;

import org.valledex.savannah.jcurzez.BackgroundColor;
import org.valledex.savannah.jcurzez.Cell;
import org.valledex.savannah.jcurzez.ForegroundColor;
import org.valledex.savannah.jcurzez.peer.ScreenPeer;

public final class PeerScreen implements ScreenPeer, Atomic {

  // All methods *_internal() MUST be synchronized on the specific
  // lock object !

  private static final int START_COLOR_ERR = -2;
  /**
   * Status codes from _begin(). The constructor's switch maps each one to an outcome and treats
   * any other value as unknown.
   */
  private static final int INITSCR_ERR     = -1;
  private static final int INITSCR_OK      =  0;
  private static final int NO_COLORS       =  1;

  /**
   * Fixed at construction. When false, printCell sends color index 0 for both foreground and
   * background instead of reading the colors' real values.
   */
  private final boolean hasColors;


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
    System.loadLibrary("jcz_curses");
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
    boolean colors = true;
    int r = _begin();
    switch (r) {
      case START_COLOR_ERR: throw new RuntimeException("curses start_color() failed, aborting...");
      case INITSCR_ERR: throw new RuntimeException("curses initscr() failed, aborting...");
      case INITSCR_OK: break;
      case NO_COLORS: colors = false; break;
      // An unrecognised status runs the native teardown before throwing.
      default: _end(); throw new RuntimeException("native call to _begin() returned: " + r + " which is an unknown value, aborting...");
    }
    hasColors = colors;
    // The color constants are shared, so building a screen with colors changes the real color
    // every user of those constants sees.
    if (colors) {
      // Each color's real color is the curses color of the same name.
      for (ForegroundColor c : ForegroundColor.values()) {
        c.setRealColor(CursesColor.valueOf(c.name()));
      }
      for (BackgroundColor c : BackgroundColor.values()) {
        c.setRealColor(CursesColor.valueOf(c.name()));
      }
    }
  }

  private static native void _gotoXY(final int x, final int y);
  /**
   * Makes the native call without locking. The caller must already hold the lock, as the class
   * comment requires.
   */
  public void gotoXY_internal(final int x, final int y) {
    _gotoXY(x, y);
  }
  public void gotoXY(int x, int y) {
    synchronized (lock) {
      _gotoXY(x, y);
    }
  }

  private static native void _printCell(final int x, final int y, final short foreground, final short background, final byte attribute, final int character);
  public void printCell_internal(final int x, final int y, final Cell cell) {
    // The real color is cast to CursesColor, so it must have been set by this constructor. With
    // colors off, both indices are 0 and the casts never run.
    final short f = hasColors? ((CursesColor)cell.foreground.getRealColor()).index : 0;
    final short b = hasColors? ((CursesColor)cell.background.getRealColor()).index : 0;
    _printCell(x, y, f, b, cell.attribute.getValue(), cell.character);
  }
  public void printCell(final int x, final int y, final Cell cell) {
    synchronized (lock) {
      final short f = hasColors? ((CursesColor)cell.foreground.getRealColor()).index : 0;
      final short b = hasColors? ((CursesColor)cell.background.getRealColor()).index : 0;
      _printCell(x, y, f, b, cell.attribute.getValue(), cell.character);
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
   * Returns a constant 0 with no native call, which is why the public form takes no lock.
   */
  public int getFirstX_internal() {
    return 0;
  }
  public int getFirstX() {
    return getFirstX_internal();
  }
  public int getFirstY_internal() {
    return 0;
  }
  public int getFirstY() {
    return getFirstY_internal();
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
