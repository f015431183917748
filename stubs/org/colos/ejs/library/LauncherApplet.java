/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The applet a web page started a model with.
 */
public abstract class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  /** The Frame the applet sits in, or null. */
  public Frame getParentFrame() {
    return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
  }

  /** Moves the content of the view's window into the applet and returns it. */
  public Component captureWindow(View view, String name) {
    Component content = ((JFrame) view.getElement(name).getObject()).getContentPane();
    getContentPane().add(content, BorderLayout.CENTER);
    validate();
    return content;
  }

  public abstract Component _getMainComponent();

  public abstract void _reset();

  public abstract void _initialize();
}
