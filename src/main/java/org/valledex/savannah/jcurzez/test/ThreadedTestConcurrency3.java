/*
 * Runs two threads that draw at the same time into separate child areas of the shared screen. The
 * red area has stressConcurrency set and prints five long messages half a second apart. The green
 * area prints short lines at random rows as fast as it can. Main waits only for the red thread,
 * then prints how many times the green loop ran. The green thread is a daemon, so it does not keep
 * the JVM running after main returns.
 */
package org.valledex.savannah.jcurzez.test;

import atomicsets.OrderedLock;

import java.text.NumberFormat;

import org.valledex.savannah.jcurzez.Area;
import org.valledex.savannah.jcurzez.BackgroundColor;
import org.valledex.savannah.jcurzez.Rectangle;
import org.valledex.savannah.jcurzez.Screen;

/**
 * For reproducing a concurrency bug; multiple windows; only one of them stressing concurrency.
 */

public class ThreadedTestConcurrency3 {
	
	public static String frameClassName;
	
	/**
	 * Only the agile thread writes this; volatile lets main read a current count after the join.
	 */
	static volatile int num = 0;
	/**
	 * Print every interval-th iteration: 3 prints at num 0, 3, 6 and so on; the default 1 prints
	 * on every iteration.
	 */
	static int interval = 1;

	public static void main(String[] args) throws Exception {
		
		if (args.length > 0) {
			if (args[0].startsWith("--frame=")) {
				// substring(8) drops the 8-character "--frame=" prefix; only args[0] is examined.
				frameClassName = args[0].substring(8);
			} else if (args[0].startsWith("--interval=")) {
				// substring(11) drops the 11-character "--interval=" prefix.
				interval = Integer.parseInt(args[0].substring(11));
			} else {
				throw new IllegalArgumentException("The only parameter that can be used is --frame=_classname_");
			}
		} else {
			frameClassName = "org.valledex.savannah.jcurzez.frame.SingleFrame";
		}
	
		Screen.getScreen().touch();
		Screen.getScreen().refresh();
	
		Thread turtle = new Thread() {
			public void run() {
				Area a = Screen.getScreen().constructChildArea(
					new Rectangle( 5, 5,  30, 20, new OrderedLock()), true, true);
				a.getRectangle().getFillingPen().setBackgroundColor(BackgroundColor.RED);
				a.getRectangle().getDrawingPen().setBackgroundColor(BackgroundColor.RED);
				// Set before the first clear and refresh, so all drawing in this area runs in
				// stress mode.
				a.stressConcurrency = true;
				a.clear();
				a.refresh();

				for (int i=0; i < 5; i++) {
					a.printString(    
						i + ")  This is a long message that when printed in a window "
						+"that is artificially stressing concurrency will cause some lock to be held "
						+"for a long time.  Hopefully, other windows can proceed while the lock is held.\n\n");
					a.refresh();
					
					try {
						// Five messages with 500 ms pauses set the minimum time main waits in
						// join.
						Thread.sleep(500);
					} catch (Exception e) {
					}
				}
			}
		};
		turtle.start();
		
		Thread agile = new Thread() {
			public void run() {
				Area a2 = Screen.getScreen().constructChildArea( 
					new Rectangle(45, 5, 75, 20, new OrderedLock()), true, true);
				a2.getRectangle().getFillingPen().setBackgroundColor(BackgroundColor.GREEN);
				a2.getRectangle().getDrawingPen().setBackgroundColor(BackgroundColor.GREEN);
				a2.stressConcurrency = false;
				a2.clear();
				a2.refresh();

				// Endless loop; it stops only when the JVM exits.
				for (int i=0;; i++) {
					// y ranges from 0 to 14 inclusive; rounding gives the two end rows half the
					// chance of the others.
					int y = Math.round((float)(Math.random() * 14.0));
					a2.getCursor().setXY(0, y);
					// Checked before num++, so the first iteration always prints.
					if ((num % interval) == 0) {
						a2.printString("Fast message " + i + ".\n");
					}
					
					num++;
				}
			}
		};
		// As a daemon this endless thread does not stop the JVM from exiting once main ends.
		agile.setDaemon(true);
		agile.start();
		
		try {
			// Only the red thread is awaited; the green loop keeps counting while the totals are
			// printed.
			turtle.join();
		} catch (Exception e) {
		}
		
		// The integer format groups digits by locale, e.g. 1234567 becomes "1,234,567" in US
		// English.
		System.out.println("Set cursor " + NumberFormat.getIntegerInstance().format(num) + " times.");
		System.out.println("    [printing message every " + interval + " cursor moves.]");
	}

}
