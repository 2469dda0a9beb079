/*
 * Four threads each print a message with an embedded newline to System.err and then to System.out.
 * Meanwhile a refresher thread redraws a Screen that stresses concurrency every 20 ms. Main joins
 * the printers, sets done to end the refresher loop, then prints a prompt and blocks on one read
 * from System.in.
 */
package org.valledex.savannah.jcurzez.test;

import java.io.IOException;

import org.valledex.savannah.jcurzez.Screen;

public class ThreadedPrintOnStdStreams {
	
	/**
	 * Volatile so the refresher's loop sees main's write and stops.
	 */
	static volatile boolean done = false;
	
	public static void main(String args[]) {
		final Screen screen = Screen.getScreen();
		screen.stressConcurrency = true;
		screen.clear();
		
		Thread refresher = new Thread() {
			public void run() {
				while(!done) {
					screen.refresh();
					try {
						Thread.sleep(20);
					}catch(InterruptedException e){}
				}
			}
		};
		refresher.start();
		
		try {
			// let the refresher start before the children print
			Thread.sleep(10);
		}catch(Exception e){}
		
		

		Thread children[] = new Thread[4];
		for( int i=0; i<children.length; i++ ){
			final int j = i;
			children[i] = new Thread(){
				public void run(){
					System.err.println("This message is printed to System.err\n" +
							"With a new line embedded from Thread "+j);
					System.out.println("This message is printed to System.out\n" +
							"With a new line embedded from Thread "+j);
				}
			};
			children[i].start();
		}
		
		for( int i=0; i<children.length; i++ ){
			try{
				children[i].join();
			}catch(Exception e){}
		}
		
		done = true;
		System.out.print("Press a key...");
		System.out.flush();
		try {
			System.in.read();
		} catch (IOException e) {}
	}

}
