/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;

/**
 * A window. Closing it runs onExit and, when exit is true, ends the program. With waitForReset it
 * shows only from the view's reset on; the window an applet captures never shows.
 */
public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();

  public ControlFrame() {
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        runAction("onExit");
        if (toBoolean(property("exit"))) System.exit(0);
        frame.dispose();
      }
    });
  }

  @Override
  public Object getObject() {
    return frame;
  }

  @Override
  protected Container container() {
    return frame.getContentPane();
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("title")) frame.setTitle(value.toString());
    else if (property.equals("visible")) {
      boolean waiting = toBoolean(property("waitForReset")) && !control().isResetDone();
      if (!waiting && !control().isCaptured(name())) frame.setVisible(toBoolean(value));
    } else super.apply(property, value);
  }
}
