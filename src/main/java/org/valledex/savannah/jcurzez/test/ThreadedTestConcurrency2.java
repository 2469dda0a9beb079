/*
 * Parses an optional --frame= argument into frameClassName, defaulting to a fixed class name, and
 * touches and refreshes the shared Screen. A slow thread builds an Area on that Screen with three
 * true flags, colors it red, and sets stressConcurrency. It then prints five long messages 500 ms
 * apart, refreshing after each. Meanwhile an agile daemon thread fills a green Window and prints a
 * numbered short message every 250 ms, so its output shows whether it keeps moving while the slow
 * area prints.
 */
package org.valledex.savannah.jcurzez.test;

import org.valledex.savannah.jcurzez.Area;
import org.valledex.savannah.jcurzez.BackgroundColor;
import org.valledex.savannah.jcurzez.Rectangle;
import org.valledex.savannah.jcurzez.Screen;
import org.valledex.savannah.jcurzez.Window;

/**
 * Creates two {@link Area}s in the {@link Screen} and prints
 * a message on each simultaneously.
 * One of the areas stresses the concurrency model, and it should
 * not cause the other area to freeze.
 *
 */
public class ThreadedTestConcurrency2 {

	public static String frameClassName;
	
	public static void main(String[] args) throws Exception {
		if( args.length > 0 ) {
			if( !args[0].startsWith("--frame=") )
				throw new IllegalArgumentException("" +
						"The only parameter that can be used is --frame=_classname_");
			// substring(8) drops the 8-character "--frame=" prefix; any argument beyond the first
			// is ignored.
			frameClassName = args[0].substring(8);
		}else{
			frameClassName = "org.valledex.savannah.jcurzez.frame.SingleFrame";
		}

		final Screen s = Screen.getScreen();

		s.touch();
		s.refresh();

		Thread slow = new Thread(){
			public void run(){
				Area a = new Area(s, new Rectangle(5,5,30,20), true, true, true);
				a.getRectangle().getFillingPen().
					setBackgroundColor(BackgroundColor.RED);
				a.getRectangle().getDrawingPen().
					setBackgroundColor(BackgroundColor.RED);
				a.stressConcurrency = true;
				a.clear();
				a.refresh();
				for( int i=0; i<5; i++ ){
					a.printString(i+")  " +
							  "This is a long message that when printed in a window " +
							  "that is artificially stressing concurrency will cause some lock to be held " +
							  "for a long time.  Hopefully, other windows can proceed while the lock is held.\n\n");
					a.refresh();
					try{
						Thread.sleep(500);
					}catch(Exception e){}
				}
			}
		};
		slow.start();

		final Thread agile = new Thread(){
			public void run(){
				Window win = new Window(new Rectangle(45,5,75,20));
				win.getRectangle().getFillingPen().
					setBackgroundColor(BackgroundColor.GREEN);
				win.getRectangle().getDrawingPen().
					setBackgroundColor(BackgroundColor.GREEN);
				win.stressConcurrency = false;
				win.clear();
				win.refresh();
				for( int i=0; true; i++ ){
					win.printString("Fast message "+i+".\n");
					win.refresh();
					try{
						Thread.sleep(250);
					}catch(Exception e){}
				}
			}
		};
		// Daemon status is what lets the JVM exit after the slow thread ends, since the agile loop
		// never stops.
		agile.setDaemon(true);
		agile.start();
	}
}
