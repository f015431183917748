/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library.control.swing;

import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;

/**
 * A drawing panel with a title, axis titles and its x range labelled.
 */
public class ControlPlottingPanel extends ControlDrawingPanel {
  public ControlPlottingPanel() {
    super(new PlottingPanel2D());
  }

  @Override
  protected void apply(String property, Object value) {
    PlottingPanel2D plot = (PlottingPanel2D) panel;
    switch (property) {
      case "title": plot.title = value.toString(); break;
      case "titleX": plot.titleX = value.toString(); break;
      case "titleY": plot.titleY = value.toString(); break;
      case "xFormat": plot.setXFormat(value.toString()); break;
      default: super.apply(property, value);
    }
    panel.repaint();
  }
}
