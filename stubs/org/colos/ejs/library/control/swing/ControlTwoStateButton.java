/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library.control.swing;

/**
 * A button bound to a boolean: true shows imageOn and a press runs actionOn, false shows imageOff
 * and a press runs actionOff. A press turns the boolean over.
 */
public class ControlTwoStateButton extends ControlButton {
  private boolean state = true;

  @Override
  protected void pressed() {
    boolean pressedState = state;
    state = !pressedState;
    showImage();
    userChange(pressedState ? "actionOn" : "actionOff", "variable", state);
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("variable")) state = toBoolean(value);
    if (property.equals("variable") || property.startsWith("image")) showImage();
    else super.apply(property, value);
  }

  private void showImage() {
    String image = property(state ? "imageOn" : "imageOff");
    if (image != null) button.setText(imageName(image));
  }
}
