/*
 * A frame with six fixed characters, in the order Frame.draw indexes them.
 */
package org.valledex.savannah.jcurzez.frame;

/**
 * Single-line box characters.
 */
public class SingleFrame extends Frame {
  public SingleFrame() {
    super("\u250C\u2500\u2510\u2502\u2514\u2518");
  }
}
