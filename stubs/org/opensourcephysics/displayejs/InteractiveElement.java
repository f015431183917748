/*
 * Stand-in for the Open Source Physics library (org.opensourcephysics), written for this project:
 * a plain renderer, only what the doppler model calls.
 */
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.function.BiConsumer;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * A drawable element placed at x, y with a size in world units.
 */
public abstract class InteractiveElement {
  public double x, y, sizex = 1, sizey = 1;
  public boolean enabled, visible = true;
  public Color color = Color.BLUE, secondaryColor = Color.BLACK;
  public String style = "";
  public float stroke = 1;
  /** Runs with the new world x, y when the element is dragged. */
  public BiConsumer<Double, Double> dragAction;

  /** Sets a property; one this element does not know carries no behaviour here. */
  public void set(String property, Object value) {
    switch (property) {
      case "x": x = ((Number) value).doubleValue(); break;
      case "y": y = ((Number) value).doubleValue(); break;
      case "sizex": sizex = ((Number) value).doubleValue(); break;
      case "sizey": sizey = ((Number) value).doubleValue(); break;
      case "enabled": enabled = (Boolean) value; break;
      case "visible": visible = (Boolean) value; break;
      case "color": color = (Color) value; break;
      case "secondaryColor": secondaryColor = (Color) value; break;
      case "style": style = value.toString(); break;
      case "stroke": stroke = ((Number) value).floatValue(); break;
      default:
    }
  }

  public void draw(Graphics2D g, DrawingPanel2D panel) {
    g.setStroke(new BasicStroke(stroke));
  }

  /** Widens range (xmin, xmax, ymin, ymax) to hold the element. */
  public void extendRange(double[] range) {
    range[0] = Math.min(range[0], Math.min(x, x + sizex));
    range[1] = Math.max(range[1], Math.max(x, x + sizex));
    range[2] = Math.min(range[2], Math.min(y, y + sizey));
    range[3] = Math.max(range[3], Math.max(y, y + sizey));
  }

  /** Whether an enabled element lies under the pixel. */
  public boolean isHit(DrawingPanel2D panel, int px, int py) {
    double reach = Math.max(5, Math.max(panel.pixelsX(sizex), panel.pixelsY(sizey)) / 2);
    return enabled && visible && Math.hypot(panel.toPixelX(x) - px, panel.toPixelY(y) - py) <= reach;
  }
}
