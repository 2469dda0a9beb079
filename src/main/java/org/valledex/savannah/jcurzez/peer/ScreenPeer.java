package org.valledex.savannah.jcurzez.peer;

import org.valledex.savannah.jcurzez.Cell;

/**
 * A native terminal. The *_internal() methods expect the caller to hold the peer's lock.
 */
public interface ScreenPeer {
  int getFirstX();
  int getFirstY();
  int getColumns();
  int getLines();
  void gotoXY_internal(int x, int y);
  void printCell_internal(int x, int y, Cell cell);
  void update_internal();
  void setCursorVisibility(int v);
  void setCursorVisibility_internal(int v);
  void beep();
  void end();
}
