/*
 * Starts the program in a separate JVM through StartAndClose. The child prints the active look and
 * feel, then closes the main window with a WINDOW_CLOSING event. A shutdown hook in the child
 * prints whether that window was still displayable. The tests compare this output, and check that
 * the process ends by itself with exit code 0.
 */
package users.ehu.jma.waves.doppler;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

/**
 * The program started by its main, as a user starts it, and its window closed.
 */
public class ProgramTest {
  /** Starts the program, prints its look and feel, closes its window and prints what is left. */
  public static class StartAndClose {
    public static void main(String[] args) throws Exception {
      doppler.main(args);
      Frame main = null;
      // The last showing frame titled "Doppler effect" is taken as the program's main window.
      for (Frame frame : Frame.getFrames()) if (frame.isShowing() && frame.getTitle().equals("Doppler effect")) main = frame;
      // main is reassigned in the loop and so cannot be captured by the lambdas below; window is
      // an effectively final copy.
      Frame window = main;
      System.out.println(UIManager.getLookAndFeel().getName());
      Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println(window.isDisplayable() ? "open" : "closed")));
      // The closing event goes through the event thread, as a user's click on the close box would.
      SwingUtilities.invokeLater(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
    }
  }

  private String run(String lookAndFeel) throws Exception {
    // The child uses the same java binary and class path as the test, and passes the look and feel
    // through the -_lookAndFeel option.
    Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-cp",
        System.getProperty("java.class.path"), StartAndClose.class.getName(), "-_lookAndFeel", lookAndFeel).redirectErrorStream(true).start();
    // waitFor returns false when the child has not ended within 60 seconds.
    assertEquals(true, process.waitFor(60, TimeUnit.SECONDS));
    assertEquals(0, process.exitValue());
    // Standard error is merged into the output, so any stack trace would also make the comparison
    // fail.
    return new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
  }

  @Test
  public void itStartsInTheLookAndFeelNamedAndClosingTheWindowEndsIt() throws Exception {
    assertEquals("Nimbus\nclosed", run("Nimbus"));
  }

  @Test
  public void anUnknownLookAndFeelKeepsTheDefault() throws Exception {
    // An unknown name leaves the default Metal look and feel in place.
    assertEquals("Metal\nclosed", run("NoSuchLook"));
  }
}
