/*
 * Runs Test's loop, so its lines start with "Test2: ".
 */
package org.valledex.savannah.jcurzez.test;

import org.valledex.savannah.jcurzez.Window;

class Test2 extends Test {
	
	Test2(Window win, int delay) {
		super(win, delay);
	}
}
