/*
 * Stand-in for the Open Source Physics library (org.opensourcephysics), written for this project:
 * only what the doppler model calls.
 */
package org.opensourcephysics.numerics;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps an ODE with a solver of the given class and locates its state events by bisection inside
 * the step.
 */
public class ODEBisectionEventSolver {
  private static final int MAX_BISECTIONS = 100;
  private final ODE ode;
  private final Euler solver;
  private final List<StateEvent> events = new ArrayList<>();
  private double stepSize;

  public ODEBisectionEventSolver(ODE ode, Class<?> solverClass) {
    this.ode = ode;
    try {
      // Only Euler works in this stub: another solver class fails this cast with a
      // ClassCastException, unlike the library, which takes any ODESolver.
      solver = (Euler) solverClass.getConstructor(ODE.class).newInstance(ode);
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException(solverClass.getName(), exc);
    }
  }

  public void addEvent(StateEvent event) {
    events.add(event);
  }

  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    solver.initialize(stepSize);
  }

  public double getStepSize() {
    return stepSize;
  }

  public void setStepSize(double stepSize) {
    this.stepSize = stepSize;
  }

  /**
   * Advances the state by one step. A crossed event is located within its tolerance, the state
   * is left there and the event's action runs; an action that returns true ends the step there.
   */
  public double step() {
    double[] state = ode.getState();
    double[] start = state.clone();
    double[] before = new double[events.size()];
    for (int i = 0; i < before.length; i++) before[i] = events.get(i).evaluate(start);
    advance(start, stepSize);
    for (int i = 0; i < before.length; i++) {
      StateEvent event = events.get(i);
      double tolerance = event.getTolerance();
      if (before[i] < -tolerance || !(event.evaluate(state) < -tolerance)) continue;
      double low = 0, high = stepSize;
      for (int k = 0; k < MAX_BISECTIONS; k++) {
        double middle = 0.5 * (low + high);
        advance(start, middle);
        double value = event.evaluate(state);
        if (Math.abs(value) < tolerance) {
          high = middle;
          break;
        }
        if (value < -tolerance) high = middle;
        else low = middle;
      }
      advance(start, high);
      if (event.action()) return high;
      advance(start, stepSize);
    }
    return stepSize;
  }

  private void advance(double[] start, double h) {
    System.arraycopy(start, 0, ode.getState(), 0, start.length);
    solver.setStepSize(h);
    solver.step();
  }
}
