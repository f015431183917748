/*
 * Stand-in for the browser that started the applet, written for this project: it does the host's
 * part and no more. Usage: java -cp target/doppler.jar AppletViewer users.ehu.jma.waves.doppler.dopplerApplet
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Puts the applet class named on the command line in a frame, with the current directory as its
 * code base, calls init() and start(), and stop() and destroy() on closing.
 */
public class AppletViewer implements AppletStub {
  private final URL codeBase;

  private AppletViewer(URL codeBase) {
    this.codeBase = codeBase;
  }

  public static void main(String[] args) throws Exception {
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    applet.setStub(new AppletViewer(new File(".").getCanonicalFile().toURI().toURL()));
    JFrame frame = new JFrame(args[0]);
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        applet.stop();
        applet.destroy();
        frame.dispose();
        System.exit(0);
      }
    });
    frame.add(applet);
    applet.init();
    applet.start();
    frame.pack();
    frame.setVisible(true);
  }

  public boolean isActive() {
    return true;
  }

  public URL getDocumentBase() {
    return codeBase;
  }

  public URL getCodeBase() {
    return codeBase;
  }

  /**
   * Every parameter is absent in this host, unlike a browser, which gives the param values of the
   * applet's tag.
   */
  public String getParameter(String name) {
    return null;
  }

  public AppletContext getAppletContext() {
    return null;
  }

  public void appletResize(int width, int height) {
  }
}
