/*
 * Checks wrapping, scrolling, clipping and frame clearing on windows with a null parent, reading
 * them back cell by cell through row(). The last test instead runs Covered in a JVM of its own
 * through ScreenDump, to see which cells reach the real screen.
 */
package org.valledex.savannah.jcurzez;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.valledex.savannah.jcurzez.frame.SingleFrame;
import org.valledex.savannah.jcurzez.test.ScreenDump;

/**
 * The rules of printing, on windows that are never refreshed, so no screen is needed.
 */
public class AreaTest {

  private final Window win = new Window(null, new Rectangle(0, 0, 5, 2), null);

  /**
   * Relies on every Window cell starting as a blank, so getCell never returns null here.
   */
  private static String row(final Window w, final int y) {
    String s = "";
    for (int x = w.rectangle.left; x <= w.rectangle.right; x++) {
      s += (char) w.getCell(x, y).character;
    }
    return s;
  }

  @Test
  public void wrapGoesOnOnlyWhenMoreComes() {
    // After "abcd" the cursor sits at x 4, past the width of 4. The newline alone moves it down,
    // so no empty row appears, while "i" wraps to row 2.
    new Area(win, new Rectangle(0, 0, 3, 2), true, false, false).printString("abcd\nefghij");
    assertEquals("abcd  ", row(win, 0));
    assertEquals("efgh  ", row(win, 1));
    assertEquals("ij    ", row(win, 2));
    // Without wrap, "EF" is dropped and the cursor waits at x 4 until the newline. "G" then
    // overwrites only the first cell of row 1.
    new Area(win, new Rectangle(0, 0, 3, 2), false, false, false).printString("ABCDEF\nG");
    assertEquals("ABCD  ", row(win, 0));
    assertEquals("Gfgh  ", row(win, 1));
  }

  @Test
  public void scrollMovesTheTextUp() {
    final Rectangle r = new Rectangle(1, 0, 2, 1);
    r.getFillingPen().setBackgroundColor(BackgroundColor.RED);
    // Each newline on the last row copies row 1 up to row 0 and blanks row 1 with the filling pen.
    // After the final newline, "ef" is on row 0 and row 1 holds red blanks.
    new Area(win, r, true, true, false).printString("ab\ncd\nef\n");
    assertEquals(" ef   ", row(win, 0));
    assertEquals("      ", row(win, 1));
    assertEquals(BackgroundColor.RED, win.getCell(1, 1).background);
    // Without scroll, a newline on the last row only sets the cursor back to column 0, so "ef"
    // overwrites "cd".
    new Area(win, new Rectangle(3, 0, 4, 1), true, false, false).printString("ab\ncd\nef\n");
    assertEquals(" efab ", row(win, 0));
    assertEquals("   ef ", row(win, 1));
  }

  @Test
  public void areaIsClippedToItsParent() {
    // The area's own check lets columns 4 to 9 through, but the window drops everything outside
    // its 0..5 by 0..2 box, and the second newline moves the cursor below it.
    new Area(win, new Rectangle(4, 1, 9, 5), true, true, false).printString("abcdef\nghijkl\n");
    assertEquals("    ab", row(win, 1));
    assertEquals("    gh", row(win, 2));
  }

  @Test
  public void clearKeepsTheFrame() {
    // With border 1 the text region is just row 1, columns 1 to 3. "w" scrolls that row away, and
    // clear() blanks only those columns, leaving the frame cells alone.
    final Window w = new Window(null, new Rectangle(0, 0, 4, 2), new SingleFrame());
    w.printString("xyzw");
    w.clear();
    w.printString("a");
    assertEquals("\u250C\u2500\u2500\u2500\u2510", row(w, 0));
    assertEquals("\u2502a  \u2502", row(w, 1));
    assertEquals("\u2514\u2500\u2500\u2500\u2518", row(w, 2));
  }

  /**
   * Covers the window "under" with "over", then refreshes "under" on row 0 as it is and on row 1
   * after a touch.
   */
  public static class Covered {
    /**
     * On row 0, under's second refresh sends nothing because no cell is touched, so "over" stays
     * on top. On row 1, touch() marks all ten cells, so "underneath" is sent again.
     */
    public static void main(final String[] args) {
      for (int y = 0; y < 2; y++) {
        final Window under = Window.getWindow(new Rectangle(0, y, 9, y));
        under.printString("underneath");
        under.refresh();
        final Window over = Window.getWindow(new Rectangle(0, y, 3, y));
        over.printString("over");
        over.refresh();
        if (y == 1) {
          under.touch();
        }
        under.refresh();
      }
    }
  }

  @Test
  public void onlyTouchedCellsAreRefreshed() throws Exception {
    final List<String> rows = ScreenDump.screen("", Covered.class.getName());
    assertEquals("overrneath", rows.get(0).substring(0, 10));
    assertEquals("underneath", rows.get(1).substring(0, 10));
  }
}
