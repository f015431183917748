/*
 * Keeps the public fields of a doppler model in step with an EJS tree of Swing and drawing
 * elements, in both directions. The constructor registers the simulation and model as named
 * targets, resets the model, builds every element through createControl on the Swing event thread,
 * and then adds one listener per model variable. read(String) copies one view value into the
 * matching model field, and propagateValues sends every model field, plus the play and pause
 * state, to the view under the same names. reset restores the elements' fixed and translated
 * properties and then calls the superclass reset.
 */
package users.ehu.jma.waves.doppler;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlArrow;
import org.colos.ejs.library.control.displayejs.ControlArrowSet;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlParticleSet;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlNumberField;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;

/**
 * The view of the doppler simulation.
 */
class dopplerView extends EjsControl implements View {
    /**
     * Simulation passed to the constructor. It supplies the play and pause state in
     * propagateValues and every translateString lookup used for titles, formats, tooltips, sizes
     * and images.
     */
    private dopplerSimulation _simulation;
    /**
     * The model, taken from the simulation and cast to doppler. read writes its fields,
     * propagateValues reads them, and element properties reach its methods by name through the
     * "_model" target.
     */
    private doppler        _model;

  /**
   * Construction order matters: targets must be registered before any property refers to them, the
   * model must be reset before the first update, and listeners are added only after the elements
   * exist and both update calls have run.
   */
  public dopplerView(dopplerSimulation _simulation, String _startPage, Frame _frame) {
    super(_simulation, _startPage, _frame);
    this._simulation = _simulation;
    // getModel must return a doppler instance, or this cast throws ClassCastException and no view
    // is built.
    this._model = (doppler) _simulation.getModel();
    // These target names are what property strings such as "_model._onExit()" or
    // "%_model._method_for_Source_x()%" resolve against. Both targets are registered here, before
    // createControl sets those properties.
    addTarget("_simulation", this._simulation);
    addTarget("_model", this._model);
    // The model is reset before any element is created, so the first update and createControl work
    // from the model's reset state.
    _model.reset();
    initialize();
  // Creates the interactive graphics objects and the windows to form the View plus the "Elements" menu entries
    setUpdateSimulation(false);
    // If the jnlp.codebase property is absent, System.getProperty returns null and new URL(null)
    // throws MalformedURLException. That is caught here, so no user codebase is set and
    // construction carries on.
    try {
      setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    } catch(Exception exc) {}
    update(); // initializes the views values
    // Swing components are meant to be built on the event dispatch thread. From any other thread,
    // invokeAndWait blocks until createControl returns, so the menu entries and the second update
    // below see the finished elements. An exception thrown inside createControl arrives as
    // InvocationTargetException and is caught, so construction continues.
    if(SwingUtilities.isEventDispatchThread()) createControl();
    else try {
      SwingUtilities.invokeAndWait(new Runnable() { public void run() { createControl(); } });
    } catch(InvocationTargetException exc) {}
      catch(InterruptedException exc) {}
    // Runs after createControl has returned, whichever thread path was taken above.
    addElementsMenuEntries();
    update(); // gets the values from the control's views and stores them in the simulation's variables
    setUpdateSimulation(true);
    // One listener per model variable, each with an expression that passes that variable's name to
    // apply. The names must match the cases in read(String) and the names used by setValue in
    // propagateValues. A new model variable needs an entry in all three places, or its edits will
    // not reach the model, or its model value will not reach the view.
    addListener("n","apply(\"n\")");
    addListener("x0","apply(\"x0\")");
    addListener("y0","apply(\"y0\")");
    addListener("d","apply(\"d\")");
    addListener("vd","apply(\"vd\")");
    addListener("c","apply(\"c\")");
    addListener("T","apply(\"T\")");
    addListener("v","apply(\"v\")");
    addListener("Vx","apply(\"Vx\")");
    addListener("Vy","apply(\"Vy\")");
    addListener("x","apply(\"x\")");
    addListener("y","apply(\"y\")");
    addListener("ux","apply(\"ux\")");
    addListener("uy","apply(\"uy\")");
    addListener("t","apply(\"t\")");
    addListener("xmin","apply(\"xmin\")");
    addListener("xmax","apply(\"xmax\")");
    addListener("ymin","apply(\"ymin\")");
    addListener("ymax","apply(\"ymax\")");
    addListener("dt","apply(\"dt\")");
    addListener("nDetected","apply(\"nDetected\")");
    addListener("nEmitted","apply(\"nEmitted\")");
    addListener("tDetected","apply(\"tDetected\")");
    addListener("tEmitted","apply(\"tEmitted\")");
    addListener("bDetected","apply(\"bDetected\")");
    addListener("yaxis","apply(\"yaxis\")");
  }

  /* No default variables to read */
  public void read() { }

  /**
   * Copies the single named view variable into the model. Each test is a separate if rather than
   * an else-if, but the names are distinct, so at most one branch runs, and an unknown name
   * changes nothing. Scalars go through getInt, getDouble or getString. Arrays are copied element
   * by element into the model's existing array, so the model array object is kept and its length
   * never changes here.
   */
  public void read(String _variableName) {
    if("n".equals(_variableName)) {
      // n is the element count of the Waves, EmissionTimes and DetectionTimes sets, which bind
      // "elementnumber" to it. This branch does not resize any model array.
      _model.n = getInt("n");
    }
    if("x0".equals(_variableName)) { // copy the array but with eventually different size
      // The stored object must be a double[], or this cast throws ClassCastException.
      double[] valueStored = (double[]) getValue("x0").getObject();
      int length = valueStored.length;
      if (length>_model.x0.length) length = _model.x0.length; // copiar solo los que caben
      // Example: a stored x0 of length 5 and a model x0 of length 3 give length 3, so indices 0 to
      // 2 are copied and 3 to 4 are dropped. A stored length of 2 against a model length of 3
      // overwrites indices 0 and 1 only, and model x0[2] keeps its old value.
      for (int i=0; i<length; i++) _model.x0[i] = valueStored[i];
    }
    if("y0".equals(_variableName)) { // copy the array but with eventually different size
      double[] valueStored = (double[]) getValue("y0").getObject();
      int length = valueStored.length;
      if (length>_model.y0.length) length = _model.y0.length; // copiar solo los que caben
      for (int i=0; i<length; i++) _model.y0[i] = valueStored[i];
    }
    if("d".equals(_variableName)) { // copy the array but with eventually different size
      // Same clamped copy as x0. d gives each wave circle's width and height through the Waves
      // sizex and sizey bindings.
      double[] valueStored = (double[]) getValue("d").getObject();
      int length = valueStored.length;
      if (length>_model.d.length) length = _model.d.length; // copiar solo los que caben
      for (int i=0; i<length; i++) _model.d[i] = valueStored[i];
    }
    if("vd".equals(_variableName)) { // copy the array but with eventually different size
      // Same clamped copy as x0, applied to vd. No element property in createControl binds vd.
      double[] valueStored = (double[]) getValue("vd").getObject();
      int length = valueStored.length;
      if (length>_model.vd.length) length = _model.vd.length; // copiar solo los que caben
      for (int i=0; i<length; i++) _model.vd[i] = valueStored[i];
    }
    if("c".equals(_variableName)) {
      // c is the value the "c" number field edits, labelled as the sound speed.
      _model.c = getDouble("c");
    }
    if("T".equals(_variableName)) {
      _model.T = getDouble("T");
    }
    if("v".equals(_variableName)) {
      _model.v = getDouble("v");
    }
    if("Vx".equals(_variableName)) {
      _model.Vx = getDouble("Vx");
    }
    if("Vy".equals(_variableName)) {
      _model.Vy = getDouble("Vy");
    }
    if("x".equals(_variableName)) {
      // x and y are bound both to the draggable Detector particle and to the x and y number
      // fields. A change from either one reaches the model through these branches.
      _model.x = getDouble("x");
    }
    if("y".equals(_variableName)) {
      _model.y = getDouble("y");
    }
    if("ux".equals(_variableName)) {
      _model.ux = getDouble("ux");
    }
    if("uy".equals(_variableName)) {
      _model.uy = getDouble("uy");
    }
    if("t".equals(_variableName)) {
      _model.t = getDouble("t");
    }
    if("xmin".equals(_variableName)) {
      _model.xmin = getDouble("xmin");
    }
    if("xmax".equals(_variableName)) {
      _model.xmax = getDouble("xmax");
    }
    if("ymin".equals(_variableName)) {
      _model.ymin = getDouble("ymin");
    }
    if("ymax".equals(_variableName)) {
      _model.ymax = getDouble("ymax");
    }
    if("dt".equals(_variableName)) {
      // dt is edited through the dt number field, labelled as the animation step length.
      _model.dt = getDouble("dt");
    }
    if("nDetected".equals(_variableName)) {
      // Integer counters read with getInt. No element property in createControl binds nDetected or
      // nEmitted.
      _model.nDetected = getInt("nDetected");
    }
    if("nEmitted".equals(_variableName)) {
      _model.nEmitted = getInt("nEmitted");
    }
    if("tDetected".equals(_variableName)) { // copy the array but with eventually different size
      // Same clamped copy as x0. tEmitted and tDetected give the horizontal positions of the
      // segments in the Times plot.
      double[] valueStored = (double[]) getValue("tDetected").getObject();
      int length = valueStored.length;
      if (length>_model.tDetected.length) length = _model.tDetected.length; // copiar solo los que caben
      for (int i=0; i<length; i++) _model.tDetected[i] = valueStored[i];
    }
    if("tEmitted".equals(_variableName)) { // copy the array but with eventually different size
      double[] valueStored = (double[]) getValue("tEmitted").getObject();
      int length = valueStored.length;
      if (length>_model.tEmitted.length) length = _model.tEmitted.length; // copiar solo los que caben
      for (int i=0; i<length; i++) _model.tEmitted[i] = valueStored[i];
    }
    if("bDetected".equals(_variableName)) { // copy the array but with eventually different size
      // bDetected is a boolean[], so the cast differs from the double[] branches. Each entry sets
      // the visibility of one DetectionTimes segment.
      boolean[] valueStored = (boolean[]) getValue("bDetected").getObject();
      int length = valueStored.length;
      if (length>_model.bDetected.length) length = _model.bDetected.length; // copiar solo los que caben
      for (int i=0; i<length; i++) _model.bDetected[i] = valueStored[i];
    }
    if("yaxis".equals(_variableName)) {
      // yaxis is a string. The Times plot uses it through the "%yaxis%" title and format of its y
      // axis.
      _model.yaxis = getString("yaxis");
    }
  }

  /* Sends the current values of the model to the view */
  @Override
  public void propagateValues() {
    // _isPlaying and _isPaused are not model fields; they come from the simulation. startButton
    // binds its two-state "variable" to _isPaused.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    // The names and order match the listener list in the constructor, so every variable
    // read(String) accepts is also sent back here.
    setValue("n", _model.n);
    // The arrays are passed as the model's own objects. read(String) writes into those same
    // objects rather than replacing them.
    setValue("x0", _model.x0);
    setValue("y0", _model.y0);
    setValue("d", _model.d);
    setValue("vd", _model.vd);
    setValue("c", _model.c);
    setValue("T", _model.T);
    setValue("v", _model.v);
    setValue("Vx", _model.Vx);
    setValue("Vy", _model.Vy);
    setValue("x", _model.x);
    setValue("y", _model.y);
    setValue("ux", _model.ux);
    setValue("uy", _model.uy);
    setValue("t", _model.t);
    setValue("xmin", _model.xmin);
    setValue("xmax", _model.xmax);
    setValue("ymin", _model.ymin);
    setValue("ymax", _model.ymax);
    setValue("dt", _model.dt);
    setValue("nDetected", _model.nDetected);
    setValue("nEmitted", _model.nEmitted);
    setValue("tDetected", _model.tDetected);
    setValue("tEmitted", _model.tEmitted);
    setValue("bDetected", _model.bDetected);
    setValue("yaxis", _model.yaxis);
  }

  /**
   * Each public field below holds the Swing or drawing object that createControl obtains from
   * ctrl.getObject() and casts to the declared type. Each stays null until createControl has run.
   */
  public Component Main;
  public JPanel Top;
  public JPanel Up;
  public DrawingPanel2D Space;
  /**
   * Set of circle particles, one per wave, sized and placed from the model arrays.
   */
  public ElementSet Waves;
  public InteractiveParticle Source;
  public InteractiveParticle Detector;
  public JPanel Down;
  public PlottingPanel2D Times;
  /**
   * Two sets of vertical segments in the Times plot: emissions below the axis, detections above
   * it.
   */
  public ElementSet EmissionTimes;
  public ElementSet DetectionTimes;
  public InteractiveArrow Time;
  public JPanel Bottom;
  public JPanel Cursors;
  /**
   * These text fields share their names with model variables, but they hold the input widgets, not
   * the numbers. The values live in the model.
   */
  public JTextField c;
  public JTextField v;
  public JTextField T;
  public JTextField x;
  public JTextField y;
  public JTextField ux;
  public JTextField uy;
  public JPanel Buttons;
  public JTextField Vx;
  public JTextField Vy;
  public JTextField dt;
  public JButton startButton;
  public JButton stepButton;
  public JButton initButton;
  public JButton resetButton;
  
  /**
   * Builds the element tree. Each addElement registers an element under a name, then setProperty
   * configures it. A "parent" value names an element added earlier, and every parent here is added
   * above its children. Property values are constants, translateString(key, default) results,
   * names of model variables, or %...% expressions evaluated against the targets.
   */
  private void createControl() {
    ControlElement ctrl;
    
    // A hidden 100 by 100 green frame registered as "_TOP_SECRET_". No field stores it, and reset
    // does not touch it.
    ctrl = addElement(new ControlFrame(),"_TOP_SECRET_");
    ctrl.setProperty("waitForReset","true");
    ctrl.setProperty("visible","false");
    ctrl.setProperty("background","green");
    ctrl.setProperty("size","100,100");
    // Closing this frame exits, with _model._onExit() as the exit action. Its title and its
    // "640,480" size go through translateString.
    ctrl = addElement(new ControlFrame(),"Main");
    // This "_ejs_SecondAction_" property is given to every element below, each time naming
    // updateAfterModelAction().
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("exit","true");
    ctrl.setProperty("onExit","_model._onExit()");
    ctrl.setProperty("waitForReset","true");
    ctrl.setProperty("title",_simulation.translateString("View.Main.title","Doppler effect"));
    ctrl.setProperty("layout","border");
    ctrl.setProperty("visible","true");
    ctrl.setProperty("size",_simulation.translateString("View.Main.size","640,480"));
    Main = (Component) ctrl.getObject();
    // The vbox layout stacks Up above Down in the order they are added. Their size properties,
    // "0,400" and "0,200", give Up twice Down's height.
    ctrl = addElement(new ControlPanel(),"Top");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("position","center");
    ctrl.setProperty("parent","Main");
    ctrl.setProperty("layout","vbox");
    Top = (JPanel) ctrl.getObject();
    ctrl = addElement(new ControlPanel(),"Up");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Top");
    ctrl.setProperty("layout","border");
    ctrl.setProperty("size",_simulation.translateString("View.Up.size","0,400"));
    Up = (JPanel) ctrl.getObject();
    // Autoscaling is off, so the visible area is exactly xmin..xmax by ymin..ymax, read from the
    // model variables. square keeps the x and y units equal on screen.
    ctrl = addElement(new ControlDrawingPanel(),"Space");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("position","center");
    ctrl.setProperty("parent","Up");
    ctrl.setProperty("autoscaleX","false");
    ctrl.setProperty("autoscaleY","false");
    ctrl.setProperty("minimumX","xmin");
    ctrl.setProperty("maximumX","xmax");
    ctrl.setProperty("minimumY","ymin");
    ctrl.setProperty("maximumY","ymax");
    ctrl.setProperty("square","true");
    ctrl.setProperty("background","white");
    ctrl.setProperty("tooltip",_simulation.translateString("View.Space.tooltip","Use the mouse to move the detector"));
    Space = (DrawingPanel2D) ctrl.getObject();
    // Draws n circles. Circle i is centred at (x0[i], y0[i]) with width and height d[i]. The main
    // colour is "NULL" and blue is the secondary colour. enabled is false, so the mouse cannot
    // move the circles.
    ctrl = addElement(new ControlParticleSet(),"Waves");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Space");
    ctrl.setProperty("elementnumber","n");
    ctrl.setProperty("x","x0");
    ctrl.setProperty("y","y0");
    ctrl.setProperty("sizex","d");
    ctrl.setProperty("sizey","d");
    ctrl.setProperty("enabled","false");
    ctrl.setProperty("style","CIRCLE");
    ctrl.setProperty("secondaryColor","blue");
    ctrl.setProperty("color","NULL");
    Waves = (ElementSet) ctrl.getObject();
    ctrl = addElement(new ControlParticle(),"Source");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Space");
    // The source's x comes from a model method evaluated as a %...% expression, and its y stays
    // fixed at 0.
    ctrl.setProperty("x","%_model._method_for_Source_x()%");
    ctrl.setProperty("y","0");
    ctrl.setProperty("sizex","200");
    ctrl.setProperty("sizey","200");
    ctrl.setProperty("enabled","false");
    ctrl.setProperty("secondaryColor","red");
    ctrl.setProperty("color","red");
    Source = (InteractiveParticle) ctrl.getObject();
    // The only element here with enabled true. Its x and y are bound to the model's x and y, which
    // fits the Space tooltip's invitation to move the detector with the mouse.
    ctrl = addElement(new ControlParticle(),"Detector");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Space");
    ctrl.setProperty("x","x");
    ctrl.setProperty("y","y");
    ctrl.setProperty("sizex","300");
    ctrl.setProperty("sizey","300");
    ctrl.setProperty("enabled","true");
    ctrl.setProperty("secondaryColor","0,128,0,255");
    ctrl.setProperty("color","0,128,0,255");
    Detector = (InteractiveParticle) ctrl.getObject();
    ctrl = addElement(new ControlPanel(),"Down");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Top");
    ctrl.setProperty("layout","border");
    ctrl.setProperty("size",_simulation.translateString("View.Down.size","0,200"));
    Down = (JPanel) ctrl.getObject();
    // x autoscales to the plotted times, while y is fixed to -1.25..1.25 so both rows of segments
    // fit. The y title and format use "%yaxis%", so the axis label follows the model's yaxis
    // string.
    ctrl = addElement(new ControlPlottingPanel(),"Times");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("position","center");
    ctrl.setProperty("parent","Down");
    ctrl.setProperty("autoscaleX","true");
    ctrl.setProperty("autoscaleY","false");
    ctrl.setProperty("minimumY","-1.25");
    ctrl.setProperty("maximumY","1.25");
    ctrl.setProperty("title",_simulation.translateString("View.Times.title","Emissions and detections"));
    ctrl.setProperty("axesType","Cartesian2");
    ctrl.setProperty("titleX",_simulation.translateString("View.Times.titleX","t"));
    ctrl.setProperty("titleY",_simulation.translateString("View.Times.titleY","%yaxis%"));
    ctrl.setProperty("majorTicksY","false");
    ctrl.setProperty("xFormat",_simulation.translateString("View.Times.xFormat","t = 0.###"));
    ctrl.setProperty("yFormat",_simulation.translateString("View.Times.yFormat","%yaxis%"));
    ctrl.setProperty("background","240,240,240,255");
    ctrl.setProperty("tooltip",_simulation.translateString("View.Times.tooltip","Times at which emissions and detections happen"));
    Times = (PlottingPanel2D) ctrl.getObject();
    // Segment i starts at (tEmitted[i], -1.0) with size (0, 0.75), so it runs vertically from y =
    // -1.0 to y = -0.25.
    ctrl = addElement(new ControlArrowSet(),"EmissionTimes");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Times");
    ctrl.setProperty("elementnumber","n");
    ctrl.setProperty("x","tEmitted");
    ctrl.setProperty("y","-1.0");
    ctrl.setProperty("sizex","0");
    ctrl.setProperty("sizey",".75");
    ctrl.setProperty("enabled","false");
    ctrl.setProperty("style","SEGMENT");
    ctrl.setProperty("color","red");
    ctrl.setProperty("stroke","3");
    EmissionTimes = (ElementSet) ctrl.getObject();
    // Segment i starts at (tDetected[i], 0.25) and runs up to y = 1.0. Its visibility is
    // bDetected[i], so detections that have not happened stay hidden.
    ctrl = addElement(new ControlArrowSet(),"DetectionTimes");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Times");
    ctrl.setProperty("elementnumber","n");
    ctrl.setProperty("x","tDetected");
    ctrl.setProperty("y",".25");
    ctrl.setProperty("sizex","0");
    ctrl.setProperty("sizey",".75");
    ctrl.setProperty("visible","bDetected");
    ctrl.setProperty("enabled","false");
    ctrl.setProperty("style","SEGMENT");
    ctrl.setProperty("color","0,128,0,255");
    ctrl.setProperty("stroke","3");
    DetectionTimes = (ElementSet) ctrl.getObject();
    // A horizontal arrow from the origin with length t, showing the current time on the same axis
    // as the emission and detection segments.
    ctrl = addElement(new ControlArrow(),"Time");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Times");
    ctrl.setProperty("x","0");
    ctrl.setProperty("y","0");
    ctrl.setProperty("sizex","t");
    ctrl.setProperty("sizey","0");
    ctrl.setProperty("enabled","false");
    ctrl.setProperty("color","blue");
    Time = (InteractiveArrow) ctrl.getObject();
    // Sits at the south of Main, under Top, which fills the centre.
    ctrl = addElement(new ControlPanel(),"Bottom");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("position","south");
    ctrl.setProperty("parent","Main");
    ctrl.setProperty("layout","border");
    ctrl.setProperty("borderType","LOWERED_ETCHED");
    Bottom = (JPanel) ctrl.getObject();
    ctrl = addElement(new ControlPanel(),"Cursors");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("position","north");
    ctrl.setProperty("parent","Bottom");
    // A grid of one row and 7 columns, matching the 7 number fields added below it: c, v, T, x, y,
    // ux and uy.
    ctrl.setProperty("layout","grid:1,7,0,0");
    Cursors = (JPanel) ctrl.getObject();
    // Each number field binds "variable" to the model field of the same name, and the format
    // pattern doubles as the on-screen label. Fields with an "action" property call the matching
    // _model method. T, x, y and dt have none.
    ctrl = addElement(new ControlNumberField(),"c");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Cursors");
    ctrl.setProperty("variable","c");
    ctrl.setProperty("format",_simulation.translateString("View.c.format","c = 0.##"));
    ctrl.setProperty("action","_model._method_for_c_action()");
    ctrl.setProperty("foreground","blue");
    ctrl.setProperty("tooltip",_simulation.translateString("View.c.tooltip","Sound speed"));
    c = (JTextField) ctrl.getObject();
    ctrl = addElement(new ControlNumberField(),"v");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Cursors");
    ctrl.setProperty("variable","v");
    ctrl.setProperty("format",_simulation.translateString("View.v.format","v = 0.##"));
    ctrl.setProperty("action","_model._method_for_v_action()");
    ctrl.setProperty("foreground","red");
    ctrl.setProperty("tooltip",_simulation.translateString("View.v.tooltip","Source velocity"));
    v = (JTextField) ctrl.getObject();
    ctrl = addElement(new ControlNumberField(),"T");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Cursors");
    ctrl.setProperty("variable","T");
    ctrl.setProperty("format",_simulation.translateString("View.T.format","T = 0.##"));
    ctrl.setProperty("tooltip",_simulation.translateString("View.T.tooltip","Period (in the source system)"));
    T = (JTextField) ctrl.getObject();
    // Shares the model's x with the Detector particle, so typing a value and dragging the detector
    // edit the same variable.
    ctrl = addElement(new ControlNumberField(),"x");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Cursors");
    ctrl.setProperty("variable","x");
    ctrl.setProperty("format",_simulation.translateString("View.x.format","x = 0.##"));
    ctrl.setProperty("foreground","0,128,0,255");
    ctrl.setProperty("tooltip",_simulation.translateString("View.x.tooltip","x coordinate of the detector"));
    x = (JTextField) ctrl.getObject();
    ctrl = addElement(new ControlNumberField(),"y");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Cursors");
    ctrl.setProperty("variable","y");
    ctrl.setProperty("format",_simulation.translateString("View.y.format","y = 0.##"));
    ctrl.setProperty("foreground","0,128,0,255");
    ctrl.setProperty("tooltip",_simulation.translateString("View.y.tooltip","y coordinate of the detector"));
    y = (JTextField) ctrl.getObject();
    ctrl = addElement(new ControlNumberField(),"ux");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Cursors");
    ctrl.setProperty("variable","ux");
    ctrl.setProperty("format",_simulation.translateString("View.ux.format","dx/dt = 0.##"));
    ctrl.setProperty("action","_model._method_for_ux_action()");
    ctrl.setProperty("foreground","0,128,0,255");
    ctrl.setProperty("tooltip",_simulation.translateString("View.ux.tooltip","x component of the detector velocity"));
    ux = (JTextField) ctrl.getObject();
    ctrl = addElement(new ControlNumberField(),"uy");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Cursors");
    ctrl.setProperty("variable","uy");
    ctrl.setProperty("format",_simulation.translateString("View.uy.format","dy/dt = 0.##"));
    ctrl.setProperty("action","_model._method_for_uy_action()");
    ctrl.setProperty("foreground","0,128,0,255");
    ctrl.setProperty("tooltip",_simulation.translateString("View.uy.tooltip","y component of the detector velocity"));
    uy = (JTextField) ctrl.getObject();
    // Holds the wind fields, the dt field and the four control buttons, placed to the right of the
    // Cursors row's north position in the Bottom border layout.
    ctrl = addElement(new ControlPanel(),"Buttons");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("position","center");
    ctrl.setProperty("parent","Bottom");
    ctrl.setProperty("layout","grid:1,6,0,0");
    Buttons = (JPanel) ctrl.getObject();
    // Vx and Vy are shown in magenta and call their own _model action methods when edited.
    ctrl = addElement(new ControlNumberField(),"Vx");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Buttons");
    ctrl.setProperty("variable","Vx");
    ctrl.setProperty("format",_simulation.translateString("View.Vx.format","Vx = 0.##"));
    ctrl.setProperty("action","_model._method_for_Vx_action()");
    ctrl.setProperty("foreground","magenta");
    ctrl.setProperty("tooltip",_simulation.translateString("View.Vx.tooltip","x component of the wind velocity"));
    Vx = (JTextField) ctrl.getObject();
    ctrl = addElement(new ControlNumberField(),"Vy");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Buttons");
    ctrl.setProperty("variable","Vy");
    ctrl.setProperty("format",_simulation.translateString("View.Vy.format","Vy = 0.##"));
    ctrl.setProperty("action","_model._method_for_Vy_action()");
    ctrl.setProperty("foreground","magenta");
    ctrl.setProperty("tooltip",_simulation.translateString("View.Vy.tooltip","y component of the wind velocity"));
    Vy = (JTextField) ctrl.getObject();
    ctrl = addElement(new ControlNumberField(),"dt");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Buttons");
    ctrl.setProperty("variable","dt");
    ctrl.setProperty("format",_simulation.translateString("View.dt.format","$\\Delta$t = 0.###"));
    ctrl.setProperty("tooltip",_simulation.translateString("View.dt.tooltip","Animation step length"));
    dt = (JTextField) ctrl.getObject();
    // The two-state button's state follows _isPaused, which propagateValues copies from the
    // simulation. actionOn and actionOff call separate model methods, and each state has its own
    // image.
    ctrl = addElement(new ControlTwoStateButton(),"startButton");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Buttons");
    ctrl.setProperty("variable","_isPaused");
    ctrl.setProperty("tooltip",_simulation.translateString("View.startButton.tooltip","Start and stop the simulation."));
    ctrl.setProperty("imageOn",_simulation.translateString("View.startButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"));
    ctrl.setProperty("actionOn","_model._method_for_startButton_actionOn()");
    ctrl.setProperty("imageOff",_simulation.translateString("View.startButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
    ctrl.setProperty("actionOff","_model._method_for_startButton_actionOff()");
    startButton = (JButton) ctrl.getObject();
    // Calls the model's step method once per click.
    ctrl = addElement(new ControlButton(),"stepButton");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Buttons");
    ctrl.setProperty("image",_simulation.translateString("View.stepButton.image","/org/opensourcephysics/resources/controls/images/stepforward.gif"));
    ctrl.setProperty("action","_model._method_for_stepButton_action()");
    ctrl.setProperty("tooltip",_simulation.translateString("View.stepButton.tooltip","Step the simulation."));
    stepButton = (JButton) ctrl.getObject();
    // The mnemonic "i" comes through translateString, as it does for resetButton's "h". The
    // tooltip describes setting t = 0 and choosing initial conditions.
    ctrl = addElement(new ControlButton(),"initButton");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Buttons");
    ctrl.setProperty("image",_simulation.translateString("View.initButton.image","/org/opensourcephysics/resources/controls/images/initial.gif"));
    ctrl.setProperty("mnemonic",_simulation.translateString("View.initButton.mnemonic","i"));
    ctrl.setProperty("action","_model._method_for_initButton_action()");
    ctrl.setProperty("tooltip",_simulation.translateString("View.initButton.tooltip","Set t = 0 and select initial conditions"));
    initButton = (JButton) ctrl.getObject();
    ctrl = addElement(new ControlButton(),"resetButton");
    ctrl.setProperty("_ejs_SecondAction_","updateAfterModelAction()");
    ctrl.setProperty("parent","Buttons");
    ctrl.setProperty("image",_simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
    ctrl.setProperty("mnemonic",_simulation.translateString("View.resetButton.mnemonic","h"));
    ctrl.setProperty("action","_model._method_for_resetButton_action()");
    ctrl.setProperty("tooltip",_simulation.translateString("View.resetButton.tooltip","Reset initial settings"));
    resetButton = (JButton) ctrl.getObject();
  }

  /**
   * Puts back the fixed and translated properties of the elements created in createControl, then
   * delegates to the superclass. None of the parent, position, layout, variable, action or
   * variable-bound properties are set again (for example Waves' x0, Space's xmin or Time's sizex
   * t). Main's size and Times' titleY and yFormat are also left as they are.
   */
  @Override
  public void reset() {
    ControlElement ctrl;
      ctrl = getElement("Main");
      ctrl.setProperty("title",_simulation.translateString("View.Main.title","Doppler effect"));
      ctrl.setProperty("visible","true");
      // getElement is called for Top, Cursors and Buttons with no property set afterwards. The
      // reference is simply replaced by the next lookup.
      ctrl = getElement("Top");
      ctrl = getElement("Up");
      ctrl.setProperty("size",_simulation.translateString("View.Up.size","0,400"));
      ctrl = getElement("Space");
      ctrl.setProperty("autoscaleX","false");
      ctrl.setProperty("autoscaleY","false");
      ctrl.setProperty("square","true");
      ctrl.setProperty("background","white");
      ctrl.setProperty("tooltip",_simulation.translateString("View.Space.tooltip","Use the mouse to move the detector"));
      ctrl = getElement("Waves");
      ctrl.setProperty("enabled","false");
      ctrl.setProperty("style","CIRCLE");
      ctrl.setProperty("secondaryColor","blue");
      ctrl.setProperty("color","NULL");
      // The Source x expression is not reapplied; only its y of 0, its sizes, its colours and its
      // disabled state are restored.
      ctrl = getElement("Source");
      ctrl.setProperty("y","0");
      ctrl.setProperty("sizex","200");
      ctrl.setProperty("sizey","200");
      ctrl.setProperty("enabled","false");
      ctrl.setProperty("secondaryColor","red");
      ctrl.setProperty("color","red");
      // The Detector's x and y bindings are left alone, so a reset keeps the detector wherever the
      // model's x and y place it.
      ctrl = getElement("Detector");
      ctrl.setProperty("sizex","300");
      ctrl.setProperty("sizey","300");
      ctrl.setProperty("enabled","true");
      ctrl.setProperty("secondaryColor","0,128,0,255");
      ctrl.setProperty("color","0,128,0,255");
      ctrl = getElement("Down");
      ctrl.setProperty("size",_simulation.translateString("View.Down.size","0,200"));
      ctrl = getElement("Times");
      ctrl.setProperty("autoscaleX","true");
      ctrl.setProperty("autoscaleY","false");
      ctrl.setProperty("minimumY","-1.25");
      ctrl.setProperty("maximumY","1.25");
      ctrl.setProperty("title",_simulation.translateString("View.Times.title","Emissions and detections"));
      ctrl.setProperty("axesType","Cartesian2");
      ctrl.setProperty("majorTicksY","false");
      ctrl.setProperty("xFormat",_simulation.translateString("View.Times.xFormat","t = 0.###"));
      ctrl.setProperty("background","240,240,240,255");
      ctrl.setProperty("tooltip",_simulation.translateString("View.Times.tooltip","Times at which emissions and detections happen"));
      ctrl = getElement("EmissionTimes");
      ctrl.setProperty("y","-1.0");
      ctrl.setProperty("sizex","0");
      ctrl.setProperty("sizey",".75");
      ctrl.setProperty("enabled","false");
      ctrl.setProperty("style","SEGMENT");
      ctrl.setProperty("color","red");
      ctrl.setProperty("stroke","3");
      // The visible binding to bDetected is not reapplied; only the segments' geometry and style
      // are.
      ctrl = getElement("DetectionTimes");
      ctrl.setProperty("y",".25");
      ctrl.setProperty("sizex","0");
      ctrl.setProperty("sizey",".75");
      ctrl.setProperty("enabled","false");
      ctrl.setProperty("style","SEGMENT");
      ctrl.setProperty("color","0,128,0,255");
      ctrl.setProperty("stroke","3");
      ctrl = getElement("Time");
      ctrl.setProperty("x","0");
      ctrl.setProperty("y","0");
      ctrl.setProperty("sizey","0");
      ctrl.setProperty("enabled","false");
      ctrl.setProperty("color","blue");
      ctrl = getElement("Bottom");
      ctrl.setProperty("borderType","LOWERED_ETCHED");
      ctrl = getElement("Cursors");
      ctrl = getElement("c");
      ctrl.setProperty("format",_simulation.translateString("View.c.format","c = 0.##"));
      ctrl.setProperty("foreground","blue");
      ctrl.setProperty("tooltip",_simulation.translateString("View.c.tooltip","Sound speed"));
      ctrl = getElement("v");
      ctrl.setProperty("format",_simulation.translateString("View.v.format","v = 0.##"));
      ctrl.setProperty("foreground","red");
      ctrl.setProperty("tooltip",_simulation.translateString("View.v.tooltip","Source velocity"));
      ctrl = getElement("T");
      ctrl.setProperty("format",_simulation.translateString("View.T.format","T = 0.##"));
      ctrl.setProperty("tooltip",_simulation.translateString("View.T.tooltip","Period (in the source system)"));
      ctrl = getElement("x");
      ctrl.setProperty("format",_simulation.translateString("View.x.format","x = 0.##"));
      ctrl.setProperty("foreground","0,128,0,255");
      ctrl.setProperty("tooltip",_simulation.translateString("View.x.tooltip","x coordinate of the detector"));
      ctrl = getElement("y");
      ctrl.setProperty("format",_simulation.translateString("View.y.format","y = 0.##"));
      ctrl.setProperty("foreground","0,128,0,255");
      ctrl.setProperty("tooltip",_simulation.translateString("View.y.tooltip","y coordinate of the detector"));
      ctrl = getElement("ux");
      ctrl.setProperty("format",_simulation.translateString("View.ux.format","dx/dt = 0.##"));
      ctrl.setProperty("foreground","0,128,0,255");
      ctrl.setProperty("tooltip",_simulation.translateString("View.ux.tooltip","x component of the detector velocity"));
      ctrl = getElement("uy");
      ctrl.setProperty("format",_simulation.translateString("View.uy.format","dy/dt = 0.##"));
      ctrl.setProperty("foreground","0,128,0,255");
      ctrl.setProperty("tooltip",_simulation.translateString("View.uy.tooltip","y component of the detector velocity"));
      ctrl = getElement("Buttons");
      ctrl = getElement("Vx");
      ctrl.setProperty("format",_simulation.translateString("View.Vx.format","Vx = 0.##"));
      ctrl.setProperty("foreground","magenta");
      ctrl.setProperty("tooltip",_simulation.translateString("View.Vx.tooltip","x component of the wind velocity"));
      ctrl = getElement("Vy");
      ctrl.setProperty("format",_simulation.translateString("View.Vy.format","Vy = 0.##"));
      ctrl.setProperty("foreground","magenta");
      ctrl.setProperty("tooltip",_simulation.translateString("View.Vy.tooltip","y component of the wind velocity"));
      ctrl = getElement("dt");
      ctrl.setProperty("format",_simulation.translateString("View.dt.format","$\\Delta$t = 0.###"));
      ctrl.setProperty("tooltip",_simulation.translateString("View.dt.tooltip","Animation step length"));
      ctrl = getElement("startButton");
      ctrl.setProperty("tooltip",_simulation.translateString("View.startButton.tooltip","Start and stop the simulation."));
      ctrl.setProperty("imageOn",_simulation.translateString("View.startButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"));
      ctrl.setProperty("imageOff",_simulation.translateString("View.startButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
      ctrl = getElement("stepButton");
      ctrl.setProperty("image",_simulation.translateString("View.stepButton.image","/org/opensourcephysics/resources/controls/images/stepforward.gif"));
      ctrl.setProperty("tooltip",_simulation.translateString("View.stepButton.tooltip","Step the simulation."));
      ctrl = getElement("initButton");
      ctrl.setProperty("image",_simulation.translateString("View.initButton.image","/org/opensourcephysics/resources/controls/images/initial.gif"));
      ctrl.setProperty("mnemonic",_simulation.translateString("View.initButton.mnemonic","i"));
      ctrl.setProperty("tooltip",_simulation.translateString("View.initButton.tooltip","Set t = 0 and select initial conditions"));
      ctrl = getElement("resetButton");
      ctrl.setProperty("image",_simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
      ctrl.setProperty("mnemonic",_simulation.translateString("View.resetButton.mnemonic","h"));
      ctrl.setProperty("tooltip",_simulation.translateString("View.resetButton.tooltip","Reset initial settings"));
    // Called last, after every element's properties have been restored above.
    super.reset();
  }
}
