/*
 * Runs Test's loop, so its lines start with "Test1: ".
 */
package org.valledex.savannah.jcurzez.test;

import org.valledex.savannah.jcurzez.Window;

class Test1 extends Test {
	
	Test1(Window win, int delay) {
		super(win, delay);
	}
}
