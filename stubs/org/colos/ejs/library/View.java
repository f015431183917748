/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

/**
 * What the simulation and the model call on a view.
 */
public interface View {
  ControlElement getElement(String name);

  void reset();

  void update();

  void read();

  void read(String variable);

  void propagateValues();
}
