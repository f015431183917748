/*
 * Stand-in for the Open Source Physics library (org.opensourcephysics), written for this project:
 * only what the doppler model calls.
 */
package org.opensourcephysics.numerics;

/**
 * An event that happens when evaluate goes from above to below -getTolerance().
 */
public interface StateEvent {
  double getTolerance();

  double evaluate(double[] state);

  /** Runs at the located event; true ends the step there. */
  boolean action();
}
