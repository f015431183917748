/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveArrow;

/**
 * A set of arrows in a drawing panel.
 */
public class ControlArrowSet extends ControlParticle {
  public ControlArrowSet() {
    super(new ElementSet(InteractiveArrow::new));
  }
}
