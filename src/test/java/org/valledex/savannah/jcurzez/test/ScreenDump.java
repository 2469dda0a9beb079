package org.valledex.savannah.jcurzez.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.valledex.savannah.jcurzez.Rectangle;
import org.valledex.savannah.jcurzez.Screen;

/**
 * Runs a program in a JVM of its own, as the README does, and reads back the screen's cells.
 */
public class ScreenDump {

  /**
   * In the new JVM: runs the main class args[1] with the rest of args, and writes the screen's
   * rows to the file args[0] when the JVM ends.
   */
  public static void main(final String[] args) throws Exception {
    Runtime.getRuntime().addShutdownHook(new Thread() {
      public void run() {
        final Screen s = Screen.getScreen();
        final Rectangle r = s.getRectangle();
        final StringBuilder b = new StringBuilder();
        for (int y = r.top; y <= r.bottom; y++) {
          for (int x = r.left; x <= r.right; x++) {
            b.append((char) s.getCell(x, y).character);
          }
          b.append('\n');
        }
        try {
          Files.write(new File(args[0]).toPath(), b.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {}
      }
    });
    Class.forName(args[1]).getMethod("main", String[].class)
        .invoke(null, (Object) Arrays.copyOfRange(args, 2, args.length));
  }

  /**
   * A java command with this JVM's class path and library path.
   */
  public static ProcessBuilder java(final String... args) {
    final List<String> command = new ArrayList<>(Arrays.asList(
        System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
        "-Djava.library.path=" + System.getProperty("java.library.path")));
    command.addAll(Arrays.asList(args));
    return new ProcessBuilder(command);
  }

  /**
   * Starts the command with input on its stdin, waits for it and gives back all it printed.
   */
  public static String run(final ProcessBuilder command, final String input, final int exitCode) throws Exception {
    final File out = File.createTempFile("out", ".txt");
    out.deleteOnExit();
    final Process p = command.redirectErrorStream(true).redirectOutput(out).start();
    p.getOutputStream().write(input.getBytes());
    p.getOutputStream().close();
    final boolean ended = p.waitFor(60, TimeUnit.SECONDS);
    p.destroyForcibly();
    final String output = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    assertTrue("still running: " + output, ended);
    assertEquals(output, exitCode, p.exitValue());
    return output;
  }

  /**
   * The screen's rows when the main class ends.
   */
  public static List<String> screen(final String input, final String mainClass, final String... args) throws Exception {
    final File dump = File.createTempFile("screen", ".txt");
    dump.deleteOnExit();
    final List<String> command = new ArrayList<>(Arrays.asList(ScreenDump.class.getName(), dump.getPath(), mainClass));
    command.addAll(Arrays.asList(args));
    run(java(command.toArray(new String[0])), input, 0);
    return Files.readAllLines(dump.toPath(), StandardCharsets.UTF_8);
  }
}
