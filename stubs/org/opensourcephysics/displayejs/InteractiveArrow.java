/*
 * Stand-in for the Open Source Physics library (org.opensourcephysics), written for this project:
 * a plain renderer, only what the doppler model calls.
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * A line from x, y to x + sizex, y + sizey, with a head unless its style is SEGMENT.
 */
public class InteractiveArrow extends InteractiveElement {
  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    super.draw(g, panel);
    int x1 = panel.toPixelX(x), y1 = panel.toPixelY(y), x2 = panel.toPixelX(x + sizex), y2 = panel.toPixelY(y + sizey);
    g.setColor(color);
    g.drawLine(x1, y1, x2, y2);
    if (style.equals("SEGMENT") || x1 == x2 && y1 == y2) return;
    double angle = Math.atan2(y2 - y1, x2 - x1);
    for (int side = -1; side <= 1; side += 2)
      g.drawLine(x2, y2, (int) Math.round(x2 - 8 * Math.cos(angle + side * 0.5)), (int) Math.round(y2 - 8 * Math.sin(angle + side * 0.5)));
  }
}
