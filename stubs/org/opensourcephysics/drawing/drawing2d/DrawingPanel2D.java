/*
 * Stand-in for the Open Source Physics library (org.opensourcephysics), written for this project:
 * a plain renderer, only what the doppler model calls.
 */
package org.opensourcephysics.drawing.drawing2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.opensourcephysics.displayejs.InteractiveElement;

/**
 * Draws its elements in a world range, set or autoscaled; square keeps one unit equal on both
 * axes. Dragging an enabled element moves it.
 */
public class DrawingPanel2D extends JPanel {
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  public boolean autoscaleX, autoscaleY, square;
  protected final Insets gutters;
  private final List<InteractiveElement> elements = new CopyOnWriteArrayList<>();
  private double xmin, xmax, ymin, ymax, scaleX = 1, scaleY = 1, left, bottom;
  private InteractiveElement dragged;

  public DrawingPanel2D() {
    this(new Insets(0, 0, 0, 0));
  }

  protected DrawingPanel2D(Insets gutters) {
    this.gutters = gutters;
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        scale();
        dragged = null;
        if (SwingUtilities.isLeftMouseButton(event))
          for (InteractiveElement element : elements) if (element.isHit(DrawingPanel2D.this, event.getX(), event.getY())) dragged = element;
      }

      @Override
      public void mouseDragged(MouseEvent event) {
        if (dragged == null) return;
        scale();
        double x = toWorldX(event.getX()), y = toWorldY(event.getY());
        if (dragged.dragAction != null) dragged.dragAction.accept(x, y);
        else {
          dragged.x = x;
          dragged.y = y;
        }
        repaint();
      }

      @Override
      public void mouseReleased(MouseEvent event) {
        dragged = null;
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void addElement(InteractiveElement element) {
    elements.add(element);
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    scale();
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.clipRect(gutters.left, gutters.top, getWidth() - gutters.left - gutters.right, getHeight() - gutters.top - gutters.bottom);
    for (InteractiveElement element : elements) if (element.visible) element.draw(g2, this);
    g2.dispose();
  }

  private void scale() {
    double[] range = {minimumX, maximumX, minimumY, maximumY};
    double[] found = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
    if (autoscaleX || autoscaleY) for (InteractiveElement element : elements) if (element.visible) element.extendRange(found);
    for (int axis = 0; axis < 4; axis += 2) {
      if ((axis == 0 ? autoscaleX : autoscaleY) && found[axis] <= found[axis + 1]) {
        double margin = 0.05 * (found[axis + 1] - found[axis]);
        range[axis] = found[axis] - margin;
        range[axis + 1] = found[axis + 1] + margin;
      }
      if (range[axis + 1] <= range[axis]) range[axis + 1] = range[axis] + 1;
    }
    double width = getWidth() - gutters.left - gutters.right, height = getHeight() - gutters.top - gutters.bottom;
    xmin = range[0];
    xmax = range[1];
    ymin = range[2];
    ymax = range[3];
    scaleX = width / (xmax - xmin);
    scaleY = height / (ymax - ymin);
    left = gutters.left;
    bottom = getHeight() - gutters.bottom;
    if (square) {
      double scale = Math.min(scaleX, scaleY);
      left += (width - scale * (xmax - xmin)) / 2;
      bottom -= (height - scale * (ymax - ymin)) / 2;
      scaleX = scaleY = scale;
    }
  }

  public int toPixelX(double x) {
    return (int) Math.round(left + (x - xmin) * scaleX);
  }

  public int toPixelY(double y) {
    return (int) Math.round(bottom - (y - ymin) * scaleY);
  }

  public double toWorldX(int px) {
    return xmin + (px - left) / scaleX;
  }

  public double toWorldY(int py) {
    return ymin + (bottom - py) / scaleY;
  }

  /** A length along x, in pixels. */
  public double pixelsX(double size) {
    return Math.abs(size) * scaleX;
  }

  public double pixelsY(double size) {
    return Math.abs(size) * scaleY;
  }

  public double getXMin() {
    return xmin;
  }

  public double getXMax() {
    return xmax;
  }
}
