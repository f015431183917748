/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/**
 * A button that runs its action. The library's images are not rebuilt: a button shows its
 * image's file name without extension.
 */
public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(event -> pressed());
  }

  protected void pressed() {
    userChange("action");
  }

  @Override
  public Object getObject() {
    return button;
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("image")) button.setText(imageName(value.toString()));
    else if (property.equals("mnemonic")) button.setMnemonic(Character.toUpperCase(value.toString().charAt(0)));
    else super.apply(property, value);
  }

  protected static String imageName(String path) {
    String file = path.substring(path.lastIndexOf('/') + 1);
    return file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
  }
}
