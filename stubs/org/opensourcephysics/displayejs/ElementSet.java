/*
 * Stand-in for the Open Source Physics library (org.opensourcephysics), written for this project:
 * a plain renderer, only what the doppler model calls.
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.lang.reflect.Array;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * elementnumber elements of one kind. Each property is a scalar for all of them or an array with
 * one value per element.
 */
public class ElementSet extends InteractiveElement {
  private final Supplier<InteractiveElement> factory;
  private final Map<String, Object> values = Collections.synchronizedMap(new HashMap<>());
  private volatile InteractiveElement[] elements = new InteractiveElement[0];

  public ElementSet(Supplier<InteractiveElement> factory) {
    this.factory = factory;
  }

  @Override
  public void set(String property, Object value) {
    if (!property.equals("elementnumber")) {
      values.put(property, value);
      setAll(property, value);
    } else if (((Number) value).intValue() != elements.length) {
      InteractiveElement[] created = new InteractiveElement[((Number) value).intValue()];
      for (int i = 0; i < created.length; i++) created[i] = factory.get();
      elements = created;
      values.forEach(this::setAll);
    }
  }

  private void setAll(String property, Object value) {
    InteractiveElement[] all = elements;
    boolean array = value != null && value.getClass().isArray();
    for (int i = 0; i < all.length; i++)
      if (!array) all[i].set(property, value);
      else if (i < Array.getLength(value)) all[i].set(property, Array.get(value, i));
  }

  @Override
  public void draw(Graphics2D g, DrawingPanel2D panel) {
    for (InteractiveElement element : elements) if (element.visible) element.draw(g, panel);
  }

  @Override
  public void extendRange(double[] range) {
    for (InteractiveElement element : elements) if (element.visible) element.extendRange(range);
  }
}
