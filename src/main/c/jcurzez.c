/* Native side of org.valledex.savannah.jcurzez.peer.win.PeerScreen, over the Win32 console API. */
#include <windows.h>
#include <jni.h>

#define FN(name) JNICALL Java_org_valledex_savannah_jcurzez_peer_win_PeerScreen__1##name

static HANDLE out;
/* What _begin found, given back by _end. */
static CONSOLE_SCREEN_BUFFER_INFO info;
static CONSOLE_CURSOR_INFO cursor;

JNIEXPORT jint FN(begin)(JNIEnv *env, jclass c) {
  out = GetStdHandle(STD_OUTPUT_HANDLE);
  if (out == INVALID_HANDLE_VALUE || !GetConsoleScreenBufferInfo(out, &info) || !GetConsoleCursorInfo(out, &cursor)) return 1;
  return 0;
}

JNIEXPORT void FN(gotoXY)(JNIEnv *env, jclass c, jint x, jint y) {
  COORD position = { (SHORT) x, (SHORT) y };
  SetConsoleCursorPosition(out, position);
}

JNIEXPORT void FN(printCell)(JNIEnv *env, jclass c, jint x, jint y, jint character, jshort color, jbyte attribute) {
  CHAR_INFO cell;
  COORD size = { 1, 1 }, origin = { 0, 0 };
  SMALL_RECT region = { (SHORT) x, (SHORT) y, (SHORT) x, (SHORT) y };
  cell.Char.UnicodeChar = (WCHAR) character;
  cell.Attributes = color | (attribute == 1? FOREGROUND_INTENSITY : 0) | (attribute == 2? COMMON_LVB_UNDERSCORE : 0);
  WriteConsoleOutputW(out, &cell, size, origin, &region);
}

JNIEXPORT jint FN(getColumns)(JNIEnv *env, jclass c) {
  return info.srWindow.Right - info.srWindow.Left + 1;
}

JNIEXPORT jint FN(getLines)(JNIEnv *env, jclass c) {
  return info.srWindow.Bottom - info.srWindow.Top + 1;
}

JNIEXPORT jint FN(getFirstX)(JNIEnv *env, jclass c) {
  return info.srWindow.Left;
}

JNIEXPORT jint FN(getFirstY)(JNIEnv *env, jclass c) {
  return info.srWindow.Top;
}

/* The console shows each write at once. */
JNIEXPORT void FN(update)(JNIEnv *env, jclass c) {
}

JNIEXPORT void FN(setCursorVisibility)(JNIEnv *env, jclass c, jint v) {
  CONSOLE_CURSOR_INFO visibility = cursor;
  visibility.bVisible = v != 0;
  SetConsoleCursorInfo(out, &visibility);
}

JNIEXPORT void FN(beep)(JNIEnv *env, jclass c) {
  Beep(750, 300);
}

JNIEXPORT void FN(end)(JNIEnv *env, jclass c) {
  SetConsoleTextAttribute(out, info.wAttributes);
  SetConsoleCursorInfo(out, &cursor);
}
