/*
 * Stand-in for the Open Source Physics library (org.opensourcephysics), written for this project:
 * only what the doppler model calls.
 */
package org.opensourcephysics.numerics;

/**
 * A system of ordinary differential equations: its state array and the rate of each state variable.
 */
public interface ODE {
  double[] getState();

  void getRate(double[] state, double[] rate);
}
