/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveArrow;

/**
 * An arrow in a drawing panel.
 */
public class ControlArrow extends ControlParticle {
  public ControlArrow() {
    super(new InteractiveArrow());
  }
}
