/*
 * Each test starts a demo class in its own JVM through ScreenDump, feeds text on its stdin, and
 * checks the characters the screen holds when it ends, by row and column ranges. The last tests
 * read the raw peer output, check the exit code, or call a demo's main directly in this JVM.
 */
package org.valledex.savannah.jcurzez.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Each demo in a JVM of its own, read back from the screen's cells at its end.
 */
public class DemosTest {

  /**
   * Demos are short class names in this package, and any args follow the class name on the child's
   * command line.
   */
  private static List<String> screen(final String input, final String demo, final String... args) throws Exception {
    return ScreenDump.screen(input, "org.valledex.savannah.jcurzez.test." + demo, args);
  }

  /**
   * Split with limit -1 keeps trailing empty pieces, so "aXbX" on "X" gives 3 pieces and a count
   * of 2. Pattern.quote makes dots in part literal.
   */
  private static int count(final String text, final String part) {
    return text.split(Pattern.quote(part), -1).length - 1;
  }

  @Test
  public void overlappedAreasHoldOnlyTheirDigits() throws Exception {
    final List<String> rows = screen("", "ThreadedOverlappedAreas");
    for (int y = 10; y <= 12; y++) {
      // substring(30, 49) is 19 characters, and each one must be a 1 or a 2, with no blank or
      // other character.
      assertTrue(rows.get(y), rows.get(y).substring(30, 49).matches("[12]{19}"));
    }
  }

  @Test
  public void standardStreamsPrintOnTheScreen() throws Exception {
    String text = "";
    for (String row : screen("\n", "ThreadedPrintOnStdStreams")) {
      // stripTrailing drops the blanks that fill each row, so a message ending a row is followed
      // by "\n" and can be counted whole.
      text += row.stripTrailing() + "\n";
    }
    assertEquals(text, 4, count(text, "This message is printed to System.err\n"));
    assertEquals(text, 4, count(text, "This message is printed to System.out\n"));
    for (int j = 0; j < 4; j++) {
      assertEquals(text, 2, count(text, "With a new line embedded from Thread " + j + "\n"));
    }
    assertTrue(text, text.contains("\nPress a key..."));
  }

  @Test
  public void eachCornerPrintsItsLines() throws Exception {
    final List<String> rows = screen("", "ThreadedScreenMain");
    for (int i = 0; i < 4; i++) {
      // Corner i lies at top 0 or 12 and left 0 or 40. For example, i = 3 gives 3/2*12 = 12 and
      // 3%2*40 = 40, matching ScreenThread's 40 by 12 areas.
      final int top = i / 2 * 12;
      final int left = i % 2 * 40;
      // The last line scrolled up from the area's last row, which is left blank.
      assertEquals("Line 15 of the area at (" + top + "," + left + ")",
                   rows.get(top + 10).substring(left, left + 40).trim());
    }
  }

  /**
   * In rows 5 to 20, the slow side's "4)" line must appear at least once, and a "Fast message"
   * line must start in columns 45 to 75 more than 3 times.
   */
  private static void assertBothSidesWent(final List<String> rows) {
    final String text = String.join("\n", rows);
    boolean slow = false;
    int fast = 0;
    for (int y = 5; y <= 20; y++) {
      slow |= rows.get(y).substring(5, 31).startsWith("4)  This is a long message");
      fast += rows.get(y).substring(45, 76).startsWith("Fast message ")? 1 : 0;
    }
    assertTrue(text, slow);
    assertTrue(text, fast > 3);
  }

  @Test
  public void slowWindowLetsTheFastOneGoOn() throws Exception {
    assertBothSidesWent(screen("", "ThreadedTestConcurrency"));
  }

  @Test
  public void slowAreaLetsTheFastWindowGoOn() throws Exception {
    assertBothSidesWent(screen("", "ThreadedTestConcurrency2"));
  }

  @Test
  public void childAreasCountTheCursorMoves() throws Exception {
    // The interval given here must show up in the message on row 1, while row 0 accepts any run of
    // non-blank characters as the count.
    final List<String> rows = screen("", "ThreadedTestConcurrency3", "--interval=2");
    assertTrue(rows.get(0), rows.get(0).matches("Set cursor \\S+ times\\. *"));
    assertEquals("    [printing message every 2 cursor moves.]", rows.get(1).stripTrailing());
  }

  @Test
  public void twoTestsShareEachOfFourWindows() throws Exception {
    final List<String> rows = screen("", "ThreadedWindowsMain");
    for (int i = 0; i < 4; i++) {
      // Each window sits one cell in from its 40 by 12 quarter. Its frame runs from (left, top) to
      // (left + 30, top + 10).
      final int top = i / 2 * 12 + 1;
      final int left = i % 2 * 40 + 1;
      assertEquals('\u250C', rows.get(top).charAt(left));
      assertEquals('\u2518', rows.get(top + 10).charAt(left + 30));
      String text = "";
      // Reads only the inside of the frame, rows top+1 to top+9 and columns left+1 to left+29.
      for (int y = top + 1; y < top + 10; y++) {
        text += rows.get(y).substring(left + 1, left + 30) + "\n";
      }
      assertTrue(text, text.contains("Test1: line 20 "));
      assertTrue(text, text.contains("Test2: line 20 "));
    }
  }

  @Test
  public void firstWindowEndsOverTheSecond() throws Exception {
    // Feeds three newlines on stdin, and the screen left at the end must hold no "Press enter"
    // anywhere.
    final List<String> rows = screen("\n\n\n", "TwoWindows");
    final String text = String.join("\n", rows);
    assertFalse(text, text.contains("Press enter"));
    assertEquals(" is hidden by the second window", rows.get(12).substring(10, 51).stripTrailing());
    assertEquals("Now press enter again to make the second", rows.get(13).substring(10, 50));
  }

  @Test
  public void testRunsInAFramedWindow() throws Exception {
    final List<String> rows = screen("", "WindowMain");
    assertEquals("\u250C\u2500", rows.get(10).substring(10, 12));
    assertEquals("\u2510", rows.get(10).substring(39, 40));
    assertEquals("\u2514", rows.get(20).substring(10, 11));
    assertEquals("\u2500\u2518", rows.get(20).substring(38, 40));
    assertEquals("\u2502Test: line 20               \u2502", rows.get(18).substring(10, 40));
    assertEquals("\u2502                            \u2502", rows.get(19).substring(10, 40));
  }

  @Test
  public void windowsConsoleShowsThePensColors() throws Exception {
    // Reads the raw output of the win peer. In the ANSI sequence \33[row;colH the position is
    // 1-based, so \33[13;13H is cell (12, 12).
    final String output = ScreenDump.run(ScreenDump.java("-Djcurzez.peer=win",
        "org.valledex.savannah.jcurzez.test.TwoWindows"), "\n\n\n", 0);
    // The second window's text in bold yellow on red, the first one's underlined white on blue.
    assertTrue(output, output.contains("\33[13;13H\33[0;33;41;1mP"));
    assertTrue(output, output.contains("\33[11;11H\33[0;37;44;4mT"));
  }

  @Test(expected = IllegalArgumentException.class)
  public void anUnknownOptionIsRefused() throws Exception {
    // Called in this JVM, so the exception reaches the test directly.
    ThreadedTestConcurrency3.main(new String[] {"--colour=red"});
  }

  @Test
  public void cursesFailsWithoutTerm() throws Exception {
    final ProcessBuilder command = ScreenDump.java("org.valledex.savannah.jcurzez.test.WindowMain");
    // With TERM removed from the child's environment, the child must exit with 1 and print the
    // initscr() failure. run() also fails the test if the child runs past 60 seconds.
    command.environment().remove("TERM");
    assertTrue(ScreenDump.run(command, "", 1).contains("curses initscr() failed"));
  }
}
