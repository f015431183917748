/*
 * Stand-in for the Open Source Physics library (org.opensourcephysics), written for this project:
 * a plain renderer, only what the doppler model calls.
 */
package org.opensourcephysics.drawing.drawing2d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A drawing panel with a title, axis titles and its x range labelled.
 */
public class PlottingPanel2D extends DrawingPanel2D {
  public String title = "", titleX = "", titleY = "";
  private DecimalFormat xFormat = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));

  public PlottingPanel2D() {
    super(new Insets(20, 30, 20, 10));
  }

  public void setXFormat(String pattern) {
    xFormat = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    xFormat.setNegativePrefix(xFormat.getPositivePrefix() + "-");
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    int width = getWidth(), height = getHeight(), base = height - gutters.bottom + 15;
    FontMetrics metrics = g.getFontMetrics();
    String minimum = xFormat.format(getXMin()), maximum = xFormat.format(getXMax());
    g.setColor(Color.BLACK);
    g.drawRect(gutters.left, gutters.top, width - gutters.left - gutters.right, height - gutters.top - gutters.bottom);
    g.drawString(title, (width - metrics.stringWidth(title)) / 2, gutters.top - 5);
    g.drawString(minimum, gutters.left, base);
    g.drawString(maximum, width - gutters.right - metrics.stringWidth(maximum), base);
    g.drawString(titleX, (width - metrics.stringWidth(titleX)) / 2, base);
    g.drawString(titleY, 10, height / 2);
  }
}
