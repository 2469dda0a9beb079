/*
 * Two threads each build an Area on the same Rectangle(30, 10, 50, 13) and print three lines of
 * their own digit from the area's top-left cell, so both write to the same cells at once. The
 * first thread uses a cyan drawing background and the second a magenta one. A daemon thread
 * refreshes the shared Screen every 10 ms while main starts both printers, joins them and then
 * pauses.
 */
package org.valledex.savannah.jcurzez.test;

import org.valledex.savannah.jcurzez.Area;
import org.valledex.savannah.jcurzez.BackgroundColor;
import org.valledex.savannah.jcurzez.Rectangle;
import org.valledex.savannah.jcurzez.Screen;

/**
 * Prints simultaneously on overlapped areas.  Each area
 * runs in its own thread.
 */
public class ThreadedOverlappedAreas {
	
	static volatile boolean stop = false;

	public static void main(String[] args) {
		final Screen s = Screen.getScreen();
		s.clear();
		
		Thread area1 = new Thread(){
			public void run(){
				Area a = new Area(new Rectangle(30, 10, 50, 13));
				a.getRectangle().getDrawingPen().setBackgroundColor(BackgroundColor.CYAN);
				// Only the first area stresses concurrency; the second prints normally over the
				// same cells.
				a.stressConcurrency = true;
				a.getCursor().setXY(0, 0);
				a.printString("1111111111111111111\n");
				a.printString("1111111111111111111\n");
				a.printString("1111111111111111111\n");
			}
		};
		
		Thread area2 = new Thread(){
			public void run(){
				Area a = new Area(new Rectangle(30, 10, 50, 13));
				a.getRectangle().getDrawingPen().setBackgroundColor(BackgroundColor.MAGENTA);
				a.getCursor().setXY(0, 0);
				a.printString("2222222222222222222\n");
				a.printString("2222222222222222222\n");
				a.printString("2222222222222222222\n");
			}
		};
		
		Thread refresher = new Thread() {
			public void run() {
				while(true){
					s.refresh();
					try {
						Thread.sleep(10);
					}catch(Exception e) {} 
				}
			}
		};
		// Daemon, so its endless loop does not keep the JVM running once main returns.
		refresher.setDaemon(true);
		refresher.start();
		
		area1.start();
		area2.start();
		
		stop = true;
		try{
			area1.join();
			area2.join();
		} catch(InterruptedException e) {}
		
		try {
			// The pause gives the refresher a few more 10 ms cycles to draw the final text before
			// main ends.
			Thread.sleep(100);
		}catch(InterruptedException e) {}
	}
}
