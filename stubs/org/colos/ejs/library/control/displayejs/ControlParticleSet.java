/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveParticle;

/**
 * A set of particles in a drawing panel.
 */
public class ControlParticleSet extends ControlParticle {
  public ControlParticleSet() {
    super(new ElementSet(InteractiveParticle::new));
  }
}
