/*
 * Stand-in for the Open Source Physics library (org.opensourcephysics), written for this project:
 * only what the doppler model calls.
 */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * The look and feel of the program's windows.
 */
public class OSPRuntime {
  /**
   * Takes an installed look and feel by its name or class name; an unknown name keeps the
   * default. decorateWindows lets the look and feel draw the window frames.
   */
  public static void setLookAndFeel(boolean decorateWindows, String name) {
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (!info.getName().equalsIgnoreCase(name) && !info.getClassName().equals(name)) continue;
      try {
        UIManager.setLookAndFeel(info.getClassName());
      } catch (Exception exc) {
        return;
      }
    }
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
  }
}
