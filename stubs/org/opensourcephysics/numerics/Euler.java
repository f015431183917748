/*
 * Stand-in for the Open Source Physics library (org.opensourcephysics), written for this project:
 * only what the doppler model calls.
 */
package org.opensourcephysics.numerics;

/**
 * The explicit Euler method: state += rate * stepSize, in the ODE's own state array.
 */
public class Euler {
  private final ODE ode;
  private double stepSize;
  private double[] rate;

  public Euler(ODE ode) {
    this.ode = ode;
  }

  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    rate = new double[ode.getState().length];
  }

  public void setStepSize(double stepSize) {
    this.stepSize = stepSize;
  }

  public double getStepSize() {
    return stepSize;
  }

  public double step() {
    double[] state = ode.getState();
    ode.getRate(state, rate);
    for (int i = 0; i < state.length; i++) state[i] += rate[i] * stepSize;
    return stepSize;
  }
}
