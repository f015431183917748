/*
 * Stand-in for the Open Source Physics library (org.opensourcephysics), written for this project:
 * a plain renderer, only what the doppler model calls.
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * An ellipse of sizex by sizey centred at x, y: filled with color, edged with secondaryColor.
 */
public class InteractiveParticle extends InteractiveElement {
  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    super.draw(g, panel);
    int width = (int) Math.round(panel.pixelsX(sizex)), height = (int) Math.round(panel.pixelsY(sizey));
    int left = panel.toPixelX(x) - width / 2, top = panel.toPixelY(y) - height / 2;
    if (color != null) {
      g.setColor(color);
      g.fillOval(left, top, width, height);
    }
    if (secondaryColor != null) {
      g.setColor(secondaryColor);
      g.drawOval(left, top, width, height);
    }
  }
}
