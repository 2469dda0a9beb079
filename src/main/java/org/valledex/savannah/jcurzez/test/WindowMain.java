/*
 * Opens one window in a frame chosen by class name, or SingleFrame by default, and hands it to
 * Test with 1500. The frame must be built first, because getWindow takes it as an argument.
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
import org.valledex.savannah.jcurzez.frame.SingleFrame;

public class WindowMain {

	public static void main(String[] args) throws Exception {
		
		Frame frame;
		
		if (args.length > 0) {
			if (args[0].startsWith("--frame=")) {
				String frameClassName = args[0].substring(8);
				// Reflection needs a no-argument constructor; a class that is not a Frame fails
				// the cast with ClassCastException.
				frame = (Frame) Class.forName(frameClassName).newInstance();
			} else {
				// Any first argument other than --frame= stops the program before a window is
				// made.
				throw new IllegalArgumentException("The only parameter that can be used is --frame=_classname_");
			}
		} else {
			frame = new SingleFrame();
		}
	
		Window win = Window.getWindow(
				new Rectangle(
					10, 10, 39, 20, 
					new Pen(ForegroundColor.YELLOW, BackgroundColor.BLUE, Attribute.BOLD), 
					new Pen(ForegroundColor.GREEN, BackgroundColor.RED, Attribute.NORMAL),
					new OrderedLock()
				)
				, frame);
		new Test(win, 1500);
	}
}
