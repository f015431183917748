/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

/**
 * A text field that shows its variable with its format. Enter commits the number typed, with or
 * without the format's prefix; text that is no number changes nothing.
 */
public class ControlNumberField extends ControlElement {
  private final JTextField field = new JTextField();
  private DecimalFormat format = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));
  private double value = Double.NaN;

  public ControlNumberField() {
    field.addActionListener(event -> commit());
  }

  @Override
  public Object getObject() {
    return field;
  }

  @Override
  protected void apply(String property, Object newValue) {
    if (property.equals("format")) {
      format = new DecimalFormat(newValue.toString().replace("$\\Delta$", "\u0394"), DecimalFormatSymbols.getInstance(Locale.US));
      format.setNegativePrefix(format.getPositivePrefix() + "-");
      show();
    } else if (property.equals("variable")) {
      // The text is set only when the value changes, so a run does not overwrite what is typed.
      if (Double.compare(toDouble(newValue), value) != 0) {
        value = toDouble(newValue);
        show();
      }
    } else super.apply(property, newValue);
  }

  private void show() {
    field.setText(format.format(value));
  }

  private void commit() {
    String text = field.getText().trim();
    String prefix = format.getPositivePrefix().trim();
    if (text.startsWith(prefix)) text = text.substring(prefix.length()).trim();
    try {
      value = Double.parseDouble(text);
      userChange("action", "variable", value);
    } catch (NumberFormatException exc) {
      // not a number: nothing changes
    }
    show();
  }
}
