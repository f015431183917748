/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * Holds the view's variables and elements, binds the elements' properties to the variables and
 * passes the changes a user makes back to the simulation.
 */
public abstract class EjsControl {
  /** A view variable's value. */
  public static class Value {
    private final Object object;

    Value(Object object) {
      this.object = object;
    }

    public Object getObject() {
      return object;
    }
  }

  private static final Pattern CALL = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"([^\"]*)\")?\\)");
  private final Simulation simulation;
  private final String windowName;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, Value> values = new ConcurrentHashMap<>();
  private final Map<String, String> listeners = new HashMap<>();
  private final AtomicBoolean refreshPending = new AtomicBoolean();
  private boolean updateSimulation = true;
  private boolean resetDone;
  private URL userCodebase;

  /** The window called windowName is the one an applet captures. */
  public EjsControl(Object simulation, String windowName, Frame frame) {
    this.simulation = (Simulation) simulation;
    this.windowName = windowName;
  }

  public abstract void propagateValues();

  public abstract void read(String variable);

  public void addTarget(String name, Object target) {
    targets.put(name, target);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    element.name = name;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) {
    return elements.get(name);
  }

  public void setValue(String name, int value) {
    values.put(name, new Value(value));
  }

  public void setValue(String name, double value) {
    values.put(name, new Value(value));
  }

  public void setValue(String name, boolean value) {
    values.put(name, new Value(value));
  }

  public void setValue(String name, String value) {
    values.put(name, new Value(value));
  }

  public void setValue(String name, double[] value) {
    values.put(name, new Value(value));
  }

  public void setValue(String name, boolean[] value) {
    values.put(name, new Value(value));
  }

  public Value getValue(String name) {
    return values.get(name);
  }

  public int getInt(String name) {
    return ((Number) getValue(name).getObject()).intValue();
  }

  public double getDouble(String name) {
    return ((Number) getValue(name).getObject()).doubleValue();
  }

  public String getString(String name) {
    return String.valueOf(getValue(name).getObject());
  }

  /** The method (such as apply("c")) that a user's change of the variable runs. */
  public void addListener(String variable, String method) {
    listeners.put(variable, method);
  }

  /** Whether a user's change runs the listeners and actions. */
  public void setUpdateSimulation(boolean updateSimulation) {
    this.updateSimulation = updateSimulation;
  }

  public void setUserCodebase(URL codebase) {
    userCodebase = codebase;
  }

  /** Starts the control afresh: no elements, no variables. */
  public void initialize() {
    elements.clear();
    values.clear();
  }

  /** Takes the values from the simulation and pushes them into the bound elements. */
  public void update() {
    propagateValues();
    if (SwingUtilities.isEventDispatchThread()) refresh();
    else if (refreshPending.compareAndSet(false, true)) SwingUtilities.invokeLater(() -> {
      refreshPending.set(false);
      refresh();
    });
  }

  private void refresh() {
    for (ControlElement element : elements.values()) element.refresh();
    for (ControlElement element : elements.values())
      if (element.getObject() instanceof Component) ((Component) element.getObject()).repaint();
  }

  /** Shows the windows that waited for the reset. */
  public void reset() {
    resetDone = true;
    for (ControlElement element : elements.values()) element.reapply("visible");
  }

  /** Gives the view's panels a right-click menu with the simulation's description pages. */
  public void addElementsMenuEntries() {
    for (ControlElement element : elements.values()) {
      if (!(element.getObject() instanceof DrawingPanel2D)) continue;
      JPopupMenu menu = new JPopupMenu();
      menu.addPopupMenuListener(new PopupMenuListener() {
        public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
          menu.removeAll();
          for (Simulation.DescriptionPage page : simulation.getDescriptionPages()) {
            JMenuItem item = new JMenuItem(page.title());
            item.addActionListener(action -> simulation.showDescriptionPage(page));
            menu.add(item);
          }
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        }

        public void popupMenuCanceled(PopupMenuEvent event) {
        }
      });
      ((DrawingPanel2D) element.getObject()).setComponentPopupMenu(menu);
    }
  }

  /** Runs a listener: the view reads the variable into the model. */
  public void apply(String variable) {
    read(variable);
  }

  /** Applies the model's constraints and shows the result. */
  public void updateAfterModelAction() {
    simulation.getModel().update();
    update();
  }

  public boolean isCaptured(String name) {
    return name.equals(windowName);
  }

  public boolean isResetDone() {
    return resetDone;
  }

  static boolean isExpression(String value) {
    return value.length() > 2 && value.startsWith("%") && value.endsWith("%");
  }

  /** A %variable% or %target.method()%, a variable's name, or else the text itself. */
  Object resolve(String value, boolean text) {
    if (isExpression(value)) {
      String inside = value.substring(1, value.length() - 1);
      return CALL.matcher(inside).matches() ? invoke(inside) : values.get(inside).getObject();
    }
    Value variable = text ? null : values.get(value);
    return variable == null ? value : variable.getObject();
  }

  boolean isVariable(String name) {
    return values.containsKey(name);
  }

  /** Runs target.method(), method() or method("text") on a target or on the view itself. */
  Object invoke(String call) {
    Matcher matcher = CALL.matcher(call.trim());
    if (!matcher.matches()) throw new IllegalArgumentException(call);
    Object target = matcher.group(1) == null ? this : targets.get(matcher.group(1));
    try {
      if (matcher.group(3) == null) return target.getClass().getMethod(matcher.group(2)).invoke(target);
      return target.getClass().getMethod(matcher.group(2), String.class).invoke(target, matcher.group(3));
    } catch (InvocationTargetException exc) {
      if (exc.getCause() instanceof RuntimeException) throw (RuntimeException) exc.getCause();
      throw new IllegalStateException(call, exc.getCause());
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException(call, exc);
    }
  }

  /**
   * A change a user made to an element: writes the variables bound to the given properties, then
   * runs their listeners, the element's action and its second action, with the loop held.
   */
  void userChange(ControlElement element, String action, Object... propertiesAndValues) {
    simulation.disableLoop();
    try {
      List<String> changed = new ArrayList<>();
      for (int i = 0; i < propertiesAndValues.length; i += 2) {
        String variable = element.properties.get((String) propertiesAndValues[i]);
        if (variable == null || !isVariable(variable)) continue;
        values.put(variable, new Value(propertiesAndValues[i + 1]));
        changed.add(variable);
      }
      if (!updateSimulation) return;
      for (String variable : changed) if (listeners.containsKey(variable)) invoke(listeners.get(variable));
      for (String property : new String[] {action, "_ejs_SecondAction_"})
        if (property != null && element.properties.containsKey(property)) invoke(element.properties.get(property));
    } finally {
      simulation.enableLoop();
    }
  }
}
