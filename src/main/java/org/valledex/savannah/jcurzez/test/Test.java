package org.valledex.savannah.jcurzez.test;

import org.valledex.savannah.jcurzez.Window;

/**
 * Prints numbered lines naming the test on a window, a refresh after each.
 */
class Test {
	
	Test(Window win, int delay) {
		for (int i = 1; i <= 20; i++) {
			win.printString(getClass().getSimpleName() + ": line " + i + "\n");
			win.refresh();
			try {
				Thread.sleep(delay / 10);
			} catch (InterruptedException e) {}
		}
	}
}
