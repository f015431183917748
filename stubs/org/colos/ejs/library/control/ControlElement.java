/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Window;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.BoxLayout;
import javax.swing.JComponent;

/**
 * An element of a view. A property's value is a view variable's name, which the property follows
 * on each update, a %variable% or %target.method()%, an action, or a constant.
 */
public abstract class ControlElement {
  /** Properties whose value is text: a bare variable name there is just text. */
  private static final Set<String> TEXT = Set.of("title", "titleX", "titleY", "tooltip", "format", "xFormat", "yFormat");
  /** Properties whose value is a method to run, not to apply. */
  private static final Set<String> ACTIONS = Set.of("action", "actionOn", "actionOff", "onExit", "_ejs_SecondAction_");
  EjsControl control;
  String name;
  final Map<String, String> properties = new ConcurrentHashMap<>();

  public abstract Object getObject();

  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    if (property.equals("parent")) control.getElement(value).addChild(this);
    else reapply(property);
    return this;
  }

  void reapply(String property) {
    String value = properties.get(property);
    if (value != null && !ACTIONS.contains(property)) apply(property, control.resolve(value, TEXT.contains(property)));
  }

  /** Applies again the properties that follow a variable or an expression. */
  void refresh() {
    for (Map.Entry<String, String> entry : properties.entrySet()) {
      String value = entry.getValue();
      if (EjsControl.isExpression(value) || !TEXT.contains(entry.getKey()) && control.isVariable(value)) reapply(entry.getKey());
    }
  }

  /** Sets a property of the Swing object; a property it does not know carries no behaviour here. */
  protected void apply(String property, Object value) {
    Component component = (Component) getObject();
    switch (property) {
      case "size":
        int[] wh = ints(value);
        Dimension size = new Dimension(wh[0], wh[1]);
        if (component instanceof Window) component.setSize(size);
        else ((JComponent) component).setPreferredSize(size);
        break;
      case "background":
        container().setBackground(color(value));
        break;
      case "foreground":
        component.setForeground(color(value));
        break;
      case "tooltip":
        ((JComponent) component).setToolTipText(value.toString());
        break;
      case "visible":
        component.setVisible(toBoolean(value));
        break;
      case "layout":
        String layout = value.toString();
        Container container = container();
        LayoutManager manager = new BorderLayout();
        if (layout.equals("vbox")) manager = new BoxLayout(container, BoxLayout.Y_AXIS);
        if (layout.startsWith("grid:")) {
          int[] grid = ints(layout.substring(5));
          manager = new GridLayout(grid[0], grid[1], grid[2], grid[3]);
        }
        container.setLayout(manager);
        break;
      default:
    }
  }

  /** The container that children are added to. */
  protected Container container() {
    return (Container) getObject();
  }

  /** Adds a child at its position (center, north, south...) when the layout is a border one. */
  protected void addChild(ControlElement child) {
    Container container = container();
    Component component = (Component) child.getObject();
    String position = child.properties.getOrDefault("position", "center");
    if (container.getLayout() instanceof BorderLayout)
      container.add(component, Character.toUpperCase(position.charAt(0)) + position.substring(1));
    else container.add(component);
    container.validate();
  }

  /** Writes the user's new values of the given properties and runs the action property. */
  protected void userChange(String action, Object... propertiesAndValues) {
    control.userChange(this, action, propertiesAndValues);
  }

  /** Runs the method that an action property names, if it is set. */
  protected void runAction(String property) {
    if (properties.containsKey(property)) control.invoke(properties.get(property));
  }

  protected String property(String property) {
    return properties.get(property);
  }

  protected EjsControl control() {
    return control;
  }

  protected String name() {
    return name;
  }

  public static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
  }

  public static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
  }

  /** A colour's name (red, blue...), r,g,b,a or NULL for none. */
  public static Color color(Object value) {
    String text = value.toString().trim();
    if (text.equals("NULL")) return null;
    if (text.contains(",")) {
      int[] rgba = ints(text);
      return new Color(rgba[0], rgba[1], rgba[2], rgba.length > 3 ? rgba[3] : 255);
    }
    try {
      return (Color) Color.class.getField(text.toUpperCase()).get(null);
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException(text, exc);
    }
  }

  private static int[] ints(Object value) {
    String[] parts = value.toString().split(",");
    int[] numbers = new int[parts.length];
    for (int i = 0; i < parts.length; i++) numbers[i] = Integer.parseInt(parts[i].trim());
    return numbers;
  }
}
