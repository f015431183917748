/*
 * Starts the doppler applet through the AppletViewer host, finds the host's frame, and drives the
 * applet through its life cycle. The test checks in order that the applet holds the main
 * component, that the captured window stays hidden, and that the loop advances time. It then
 * checks that reset restores c, that initialize clears t, and that stop pauses the run.
 */
package users.ehu.jma.waves.doppler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The applet started by the host in stubs/, AppletViewer.
 */
public class AppletTest {
  @Test
  public void theAppletRunsInsideItsHost() throws Exception {
    String name = dopplerApplet.class.getName();
    // AppletViewer sits in the unnamed package, which a class in a named package cannot import, so
    // its main is found and called by reflection.
    Class.forName("AppletViewer").getMethod("main", String[].class).invoke(null, (Object) new String[] {name});
    JFrame host = null;
    // The host titles its frame with the class name it was given, so this picks out the applet's
    // frame.
    for (Frame frame : Frame.getFrames()) if (frame.getTitle().equals(name)) host = (JFrame) frame;
    // The host adds the applet as the only child of the frame, so component 0 is the applet.
    dopplerApplet applet = (dopplerApplet) host.getContentPane().getComponent(0);
    doppler model = (doppler) applet._model;
    assertTrue(SwingUtilities.isDescendingFrom(applet._getMainComponent(), applet));
    assertFalse(model._view.Main.isVisible());
    // The loop thread steps on its own, so this polls for up to five seconds, 50 × 100 ms, until t
    // has moved.
    for (int i = 0; i < 50 && model.t == 0; i++) Thread.sleep(100);
    assertTrue(model.t > 0);
    model.c = 100;
    applet._reset();
    assertEquals(340, model.c, 0);
    model._pause();
    applet._initialize();
    assertEquals(0, model.t, 0);
    applet.stop();
    assertTrue(model._simulation.isPaused());
    assertNull(model.x0);
    host.dispose();
  }
}
