/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library.external;

/**
 * A link to an outside application. None is connected here, so there are no initial conditions
 * of its own to reset.
 */
public class ExternalApp {
  public void resetIC() {
  }
}
