/*
 * Shows two overlapping windows and swaps which one is on top each time enter is pressed. touch
 * followed by refresh redraws a window over the other. Text printed without a refresh only appears
 * at the next refresh.
 */
package org.valledex.savannah.jcurzez.test;

import atomicsets.OrderedLock;

import java.io.IOException;

import org.valledex.savannah.jcurzez.Attribute;
import org.valledex.savannah.jcurzez.BackgroundColor;
import org.valledex.savannah.jcurzez.ForegroundColor;
import org.valledex.savannah.jcurzez.Pen;
import org.valledex.savannah.jcurzez.Rectangle;
import org.valledex.savannah.jcurzez.Window;

public class TwoWindows {
	public static void main(String args[]) throws Exception {
		Window win1 = Window.getWindow(
			new Rectangle(
				10, 10, 50, 20,
				new Pen(ForegroundColor.YELLOW, BackgroundColor.BLUE, Attribute.BOLD), 
				new Pen(ForegroundColor.WHITE, BackgroundColor.BLUE, Attribute.UNDERLINE),
				new OrderedLock()
			)
		);
		// Neither call refreshes; the text appears only at the refresh below.
		win1.printString("This is the first window. It has a long text, which ");
		win1.printString("spans over multiple lines, and is hidden by the second window\n");
		win1.refresh();
		
		Window win2 = Window.getWindow(win1,
			new Rectangle(
				12, 12, 45, 15, 
				new Pen(ForegroundColor.YELLOW, BackgroundColor.RED, Attribute.NORMAL), 
				new Pen(ForegroundColor.YELLOW, BackgroundColor.RED, Attribute.BOLD),
				new OrderedLock()
			)
		);
		win2.printString("Press enter to hide this window");
		win2.refresh();
		
		// make it so successive calls to printString() would print in BOLD RED into win1
		Pen p = win1.getRectangle().getDrawingPen();
		p.setForegroundColor(ForegroundColor.RED);
		p.setAttribute(Attribute.BOLD);		
		// This line goes to win1 in the new pen, but stays hidden until win1 is refreshed after
		// the first key press.
		win1.printString("Now press enter again to make the second window reappear\n"); 

		// System.in.read blocks until input arrives; IOException is ignored, so the demo moves on.
		try { System.in.read(); } catch (IOException ex) {}
		// Redrawing win1 covers win2, hiding it as the prompt says.
		win1.touch();
		win1.refresh();
		
		// win2 is cleared and rewritten without a refresh, so the change shows only when it is
		// brought back.
		win2.clear();
		win2.printString("Press enter again to hide this window and exit");
		
		try { System.in.read(); } catch (IOException ex) {}
		win2.touch();
		win2.refresh();

		try { System.in.read(); } catch (IOException ex) {}
		// The final redraw of win1 hides win2 again before exit.
		win1.touch();
		win1.refresh();
	}
}
