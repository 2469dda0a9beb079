/*
 * Starts four WindowThreads, each opening its own window from the frame class named here.
 * frameClassName must be set before the threads start, because each thread reads it.
 */
package org.valledex.savannah.jcurzez.test;

import org.valledex.savannah.jcurzez.Screen;

/**
 * For testing the locking mechanism.
 */

public class ThreadedWindowsMain {
	
	public static String frameClassName;
	
	public static void main(String[] args) throws Exception {
		
		if (args.length > 0) {
			if (args[0].startsWith("--frame=")) {
				frameClassName = args[0].substring(8);
			} else {
				throw new IllegalArgumentException("The only parameter that can be used is --frame=_classname_");
			}
		} else {
			frameClassName = "org.valledex.savannah.jcurzez.frame.SingleFrame";
		}
	
		Screen.getScreen().touch();
		
		Screen.getScreen().refresh();
	
		for (int i=0; i < 4; i++) {
			// top is 1 for i = 0, 1 and 13 for i = 2, 3; left alternates 1, 41, giving a 2×2 grid.
			new WindowThread(i/2 * 12 + 1,(i%2) * 40 + 1).start();
		}
		
	}

}
