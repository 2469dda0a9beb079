/* Native side of org.valledex.savannah.jcurzez.peer.curses.PeerScreen, over ncursesw. */
#define NCURSES_WIDECHAR 1
#include <curses.h>
#include <locale.h>
#include <jni.h>

#define FN(name) JNICALL Java_org_valledex_savannah_jcurzez_peer_curses_PeerScreen__1##name

/* One pair for each foreground and background; white on black is pair 0, which is fixed. */
#define PAIR(f, b) ((7 - (f)) * 8 + (b))

JNIEXPORT jint FN(begin)(JNIEnv *env, jclass c) {
  short f, b;
  setlocale(LC_ALL, "");
  if (newterm(NULL, stdout, stdin) == NULL) return -1;
  if (!has_colors()) return 1;
  if (start_color() == ERR) {
    endwin();
    return -2;
  }
  for (f = 0; f < 8; f++)
    for (b = 0; b < 8; b++)
      if (PAIR(f, b) != 0) init_pair(PAIR(f, b), f, b);
  return 0;
}

JNIEXPORT void FN(gotoXY)(JNIEnv *env, jclass c, jint x, jint y) {
  move(y, x);
}

JNIEXPORT void FN(printCell)(JNIEnv *env, jclass c, jint x, jint y, jshort f, jshort b, jbyte attribute, jint character) {
  wchar_t s[2] = { (wchar_t) character, 0 };
  cchar_t cell;
  setcchar(&cell, s, (attribute == 1? A_BOLD : 0) | (attribute == 2? A_UNDERLINE : 0),
           has_colors()? PAIR(f, b) : 0, NULL);
  mvadd_wch(y, x, &cell);
}

JNIEXPORT jint FN(getColumns)(JNIEnv *env, jclass c) {
  return COLS;
}

JNIEXPORT jint FN(getLines)(JNIEnv *env, jclass c) {
  return LINES;
}

JNIEXPORT void FN(update)(JNIEnv *env, jclass c) {
  refresh();
}

JNIEXPORT void FN(setCursorVisibility)(JNIEnv *env, jclass c, jint v) {
  curs_set(v);
}

JNIEXPORT void FN(beep)(JNIEnv *env, jclass c) {
  beep();
}

JNIEXPORT void FN(end)(JNIEnv *env, jclass c) {
  endwin();
}
