/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.displayejs.InteractiveParticle;

/**
 * A particle in a drawing panel. Dragging it writes its new x and y back to their variables.
 */
public class ControlParticle extends ControlElement {
  private final InteractiveElement element;

  public ControlParticle() {
    this(new InteractiveParticle());
  }

  protected ControlParticle(InteractiveElement element) {
    this.element = element;
    element.dragAction = (x, y) -> userChange(null, "x", x, "y", y);
  }

  @Override
  public Object getObject() {
    return element;
  }

  @Override
  protected void apply(String property, Object value) {
    if (value instanceof String) {
      String text = (String) value;
      if (property.toLowerCase().endsWith("color")) value = color(text);
      else if (text.equals("true") || text.equals("false")) value = Boolean.valueOf(text);
      else if (!property.equals("style")) value = Double.valueOf(text);
    }
    element.set(property, value);
  }
}
