/*
 * Sets the screen rectangle's filling pen to white on black and its drawing pen to red on blue,
 * beeps, then starts four ScreenThreads.
 */
package org.valledex.savannah.jcurzez.test;

import org.valledex.savannah.jcurzez.BackgroundColor;
import org.valledex.savannah.jcurzez.ForegroundColor;
import org.valledex.savannah.jcurzez.Pen;
import org.valledex.savannah.jcurzez.Screen;

public class ThreadedScreenMain {

	public static void main(String[] args) {
		Screen screen = Screen.getScreen();
		
		Pen pen = screen.getRectangle().getFillingPen();
		pen.setBackgroundColor(BackgroundColor.BLACK);
		pen.setForegroundColor(ForegroundColor.WHITE);
		
		pen = screen.getRectangle().getDrawingPen();
		pen.setBackgroundColor(BackgroundColor.BLUE);
		pen.setForegroundColor(ForegroundColor.RED);
		
		screen.beep();
		
		for(int i=0; i<4; i++) {
			// i/2*12 gives 0, 0, 12, 12 and i%2*40 gives 0, 40, 0, 40, with true for even i, so
			// i=3 yields (12, 40, false).
			new ScreenThread(i/2*12, i%2*40, (i%2 == 0)).start();
		}
		
	}

}
