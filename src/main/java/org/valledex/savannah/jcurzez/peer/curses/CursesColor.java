package org.valledex.savannah.jcurzez.peer.curses;

/**
 * The curses colors, in the order of their numbers (COLOR_BLACK 0 to COLOR_WHITE 7).
 */
public enum CursesColor {
  BLACK, RED, GREEN, YELLOW, BLUE, MAGENTA, CYAN, WHITE;

  final short index = (short) ordinal();
}
