package org.valledex.savannah.jcurzez.test;

import atomicsets.OrderedLock;

import org.valledex.savannah.jcurzez.Area;
import org.valledex.savannah.jcurzez.Rectangle;
import org.valledex.savannah.jcurzez.Screen;

/**
 * Prints numbered lines on its own area of the screen, in the screen's pens.
 */
class ScreenThread extends Thread {
	
	int top;
	int left;
	boolean stress;
	
	ScreenThread(int top, int left, boolean stress) {
		this.top = top;
		this.left = left;
		this.stress = stress;
	}
	
	public void run() {
		Screen screen = Screen.getScreen();
		// Uses the screen's pens but a lock of its own, while the screen's cells stay guarded by
		// the screen's lock inside Window.setCell.
		Area a = screen.constructChildArea(
			new Rectangle(left, top, left + 39, top + 11,
					screen.getRectangle().getFillingPen(),
					screen.getRectangle().getDrawingPen(),
					new OrderedLock()), true, true);
		a.stressConcurrency = stress;
		a.clear();
		for (int i = 1; i <= 15; i++) {
			a.printString("Line " + i + " of the area at (" + top + "," + left + ")\n");
			a.refresh();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {}
		}
	}
}
