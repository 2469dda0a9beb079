/*
 * Thread that opens one window at a given top-left corner and drives it from two threads at once.
 * It runs Test2 on a new thread and Test1 on this one. Only the window at top 1, left 1 sets
 * stressConcurrency.
 */
package org.valledex.savannah.jcurzez.test;

import atomicsets.OrderedLock;

import org.valledex.savannah.jcurzez.Attribute;
import org.valledex.savannah.jcurzez.BackgroundColor;
import org.valledex.savannah.jcurzez.ForegroundColor;
import org.valledex.savannah.jcurzez.Pen;
import org.valledex.savannah.jcurzez.Rectangle;
import org.valledex.savannah.jcurzez.Window;
import org.valledex.savannah.jcurzez.frame.Frame;

class WindowThread extends Thread {
	
	int top;
	int left;
	
	WindowThread(int top, int left) {
		this.top = top;
		this.left = left;
	}
	
	public void run() {
		try {
			// Reads the class name set by ThreadedWindowsMain; any failure here or later is caught
			// and printed below.
			Frame frame = (Frame) Class.forName(ThreadedWindowsMain.frameClassName).newInstance();
			final Window win = Window.getWindow(
					new Rectangle(left, top, left + 30, top+10,
							new Pen(ForegroundColor.YELLOW, BackgroundColor.BLUE, Attribute.BOLD),
							new Pen(ForegroundColor.GREEN, BackgroundColor.RED, Attribute.NORMAL),
							new OrderedLock()),
					frame);
			win.clear();
			win.refresh();
// Only the first window of ThreadedWindowsMain's grid (i = 0) matches.
if (top==1 && left==1) {
	win.stressConcurrency = true;
}
			new Thread() {
				public void run() {
					new Test2(win, 1500); 
				}
			}.start();
			// Runs on this thread while Test2 runs on the one just started, so both use the same
			// window concurrently.
			new Test1(win, 1500); 
		} catch (Exception e){
			System.err.println("WindowThread failure!");
			e.printStackTrace();
		}
	}
}
