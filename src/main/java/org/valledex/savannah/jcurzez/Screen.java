package org.valledex.savannah.jcurzez;

import atomicsets.OrderedLock;

import java.io.OutputStream;
import java.io.PrintStream;

import org.valledex.savannah.jcurzez.peer.ScreenPeer;

/**
 * The whole terminal. Its touched cells go to the native peer on refresh.
 */
public class Screen extends Window {

  private static Screen screen;

  private final ScreenPeer peer;

  private Screen(final ScreenPeer peer, final OrderedLock lock) {
    super(null, new Rectangle(peer.getFirstX(), peer.getFirstY(),
                              peer.getFirstX() + peer.getColumns() - 1,
                              peer.getFirstY() + peer.getLines() - 1, lock), null);
    this.peer = peer;
  }

  /**
   * The one screen, made on the first call with the peer that the system property jcurzez.peer
   * names ("curses" or "win"; by default "win" on Windows and "curses" elsewhere).
   */
  public static synchronized Screen getScreen() {
    if (screen == null) {
      final String name = System.getProperty("jcurzez.peer",
          System.getProperty("os.name").startsWith("Windows")? "win" : "curses");
      final OrderedLock lock = new OrderedLock();
      final ScreenPeer peer;
      try {
        peer = (ScreenPeer) Class.forName("org.valledex.savannah.jcurzez.peer." + name + ".PeerScreen")
            .getConstructor(OrderedLock.class).newInstance(lock);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to start the peer " + name, e);
      }
      Runtime.getRuntime().addShutdownHook(new Thread() {
        public void run() {
          peer.end();
        }
      });
      peer.setCursorVisibility(0);
      screen = new Screen(peer, lock);
      // System.out and System.err print at the screen's cursor; their flush refreshes the screen.
      final PrintStream out = new PrintStream(new OutputStream() {
        public void write(final int b) {
          write(new byte[] {(byte) b}, 0, 1);
        }
        public void write(final byte[] b, final int off, final int len) {
          screen.printString(new String(b, off, len));
        }
        public void flush() {
          screen.refresh();
        }
      }, true);
      System.setOut(out);
      System.setErr(out);
    }
    return screen;
  }

  void put(final int x, final int y, final Cell cell) {
    peer.printCell_internal(x, y, cell);
  }

  public void refresh() {
    synchronized (rectangle.getLock()) {
      putTouched();
      peer.update_internal();
    }
  }

  /**
   * Leaves the terminal cursor at x, y, and shows it.
   */
  void showCursor(final int x, final int y) {
    synchronized (rectangle.getLock()) {
      peer.gotoXY_internal(x, y);
      peer.setCursorVisibility_internal(1);
      peer.update_internal();
    }
  }

  public void beep() {
    peer.beep();
  }

  public Area constructChildArea(final Rectangle r, final boolean wrap, final boolean scroll) {
    return new Area(this, r, wrap, scroll, false);
  }
}
