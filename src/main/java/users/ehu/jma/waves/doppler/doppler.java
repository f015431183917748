package users.ehu.jma.waves.doppler;

import java.awt.Frame;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.external.ExternalApp;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.Euler;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEBisectionEventSolver;
import org.opensourcephysics.numerics.StateEvent;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * doppler is the interface of this Model
 * with other classes (such as the Simulation and the View).
 * The Simulation represents the numerical integration engine,
 * and the View is a class used to interact with the user.
 *
 */
public class doppler extends AbstractModel{


	/**
	 * The simulation engine in charge of integrating the interactive, parallel and external tasks
	 */
	public dopplerSimulation _simulation = null;

	/**
	 * The view to interact with the user
	 */
	public dopplerView _view = null;

	/**
	 * An auxiliar variable used in some methods
	 */
	public doppler  _model = this;

	/**
	 * Returns the filename of the EJS model
	 */
	static public String _getEjsModel () { return "users/ehu/jma/waves/doppler.xml";}
	/**
	 * Returns the directory where the EJS model is developed
	 */
	static public String _getModelDirectory() { return "users/ehu/jma/waves/";}
	/**
	 * Returns the resources used by the EJS model
	 */
	static public Set<String> _getEjsResources() {
		Set <String> list = new HashSet <String> ();

		// The model declares no extra resources, so callers get an empty set.
		return list;
	}
	/**
	 * The main method to run the model
	 */
	public static void main (String[] args) {
		// Init the look and feel
		String lookAndFeel = null;
		boolean decorateWindows = true;
		// Parse arguments
		if(args!=null) {
			for(int i=0;i<args.length;i++) {
				// This flag takes the following argument as its value.
				if (args[i].equals("-_lookAndFeel")) lookAndFeel = args[++i];
				else if (args[i].equals("-_decorateWindows")) decorateWindows = true;
				else if (args[i].equals("-_doNotDecorateWindows")) decorateWindows = false;
			}
		}
		if(lookAndFeel!=null) OSPRuntime.setLookAndFeel(decorateWindows,lookAndFeel);
		/*
		 * Set the resource search path to the model directory
		 */
		ResourceLoader.addSearchPath("users/ehu/jma/waves/");
		/*
		 *Compatibility with EPN
		 */
		boolean epn = false;
		// Reading a system property can throw a SecurityException; the catch lets start-up
		// continue.
		try {
			String epn_prop = System.getProperty("osp_ejs");
			if(epn_prop!=null){
				Simulation.setPathToLibrary("C:/ejs/EJS_4.1/bin/");
				epn = true;
			}
		} catch(Exception exc) {
			epn = false;
		}
		if(!epn) Simulation.setPathToLibrary("C:/ejs/EJS_4.1/bin/");
		new doppler (args);
	}
	/**
	 * The default constructor
	 */
	public doppler (){ this(null,null,null,null,null,false);	}

	/**
	 * The constructor used to run the model
	 * @param args String[] with the arguments
	 */
	public doppler (String[] args){this(null,null,null,null,args,true);	}
	/**
	 * The full constructor
	 */
	public doppler(String windowName, Frame mainFrame, URL codeBase, LauncherApplet applet, String[] args, boolean autoplay) {
		__theArguments = args;
		__theApplet   = applet;

		// Fix the decimal separator
		java.text.NumberFormat numberFormat = java.text.NumberFormat.getInstance();
		if (numberFormat instanceof java.text.DecimalFormat decimalFormat){
			java.text.DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
			symbols.setDecimalSeparator('.');
			decimalFormat.setDecimalFormatSymbols(symbols);
		}


		/**
		 * Creates a new Simulation. Parameters:
		 * model; windowName; parentForMainFrame; codeBase; automatically start running
		 */
		_simulation = new dopplerSimulation(this,windowName,mainFrame,codeBase,autoplay);
		/**
		 * Creates the View
		 */
		_view = (dopplerView)_simulation.getView();
		/**
		 * Process the arguments given
		 */
		_simulation.processArguments(args);

	}
	/**
	 * Returns the view for the simulation
	 */
	@Override
	public View getView() { return _view; }
	/**
	 * Returns the simulation engine
	 */
	@Override
	public Simulation getSimulation() { return _simulation; }

  //-------------------------------------------
  //  DE definitions
  //-------------------------------------------
	/**
	 * Resets all the ODE solvers in the model
	 */
	@Override
	public void _resetSolvers() {
		_ODEi_evolution1.resetSolver (); // Euler
		_external.resetIC();
	}
	/**
	 * Defines the title in the EJS External interaction
	 */
	@Override
	public String _externalInitCommand (String appName) {
		StringBuffer command = new StringBuffer ();
		return command.toString();
	}

  /**
   * The set values method for this model.
   */
  @Override
  public synchronized void _externalSetValues (boolean fromInside, ExternalApp external) {
  }

  /**
   * The get values method for this model.
   */
  @Override
  public synchronized void _externalGetValues (boolean toInside, ExternalApp external) {
  }

  //-------------------------------------------
  //  Variable definitions
  //-------------------------------------------
  /**
   * Variable n
   */
  public int n = 50;

  /**
   * Variable x0
   */
  public double[] x0;

  /**
   * Variable y0   
   */
  public double[] y0;

  /**
   * Variable d
   */
  public double[] d;

  /**
   * Variable vd
   */
  public double[] vd;

  /**
   * Variable c
   */
  public double c = 340.0;

  /**
   * Variable T
   */
  public double T = 2.0;

  /**
   * Variable v
   */
  public double v = 170.0;

  /**
   * Variable Vx
   */
  public double Vx = 0.0;

  /**
   * Variable Vy
   */
  public double Vy = 0.0;

  /**
   * Variable x
   */
  public double x = 6000.0;

  /**
   * Variable y
   */
  public double y = 0.0;

  /**
   * Variable ux
   */
  public double ux = 0.0;

  /**
   * Variable uy
   */
  public double uy = 0.0;

  /**
   * Variable t
   */
  public double t = 0.0;

  /**
   * Variable xmin
   */
  public double xmin = -2000.0;

  /**
   * Variable xmax
   */
  public double xmax = 15000.0;

  /**
   * Variable ymin
   */
  public double ymin = -5000.0;

  /**
   * Variable ymax
   */
  public double ymax = 5000.0;

  /**
   * Variable dt
   */
  public double dt = 0.1;

  /**
   * Variable nDetected
   */
  public int nDetected = 0;

  /**
   * Variable nEmitted
   */
  public int nEmitted = 50;

  /**
   * Variable tDetected
   */
  public double[] tDetected;

  /**
   * Variable tEmitted
   */
  public double[] tEmitted;

  /**
   * Variable bDetected
   */
  public boolean[] bDetected;

  /**
   * Variable yaxis
   */
  public String yaxis = "y";


  //-------------------------------------------
  //  DE declarations
  //-------------------------------------------
  private _ODE_evolution1 _ODEi_evolution1;


  //-------------------------------------------
  //  Initialization method
  //-------------------------------------------

  /**
   * Sets the variables to their values at the start of a run
   */
  public void _initialization1() {
    t = 0.0;
    nDetected = 0;
    // Only pulse 0 counts as emitted at the start; update recomputes nEmitted from t.
    nEmitted = 1;
    // The arrays must already have length at least n; reset allocates them.
    for(int i = 0; i < n; i++) {
      tDetected[i] = 0.0;
      tEmitted[i] = 0.0;
      vd[i] = 0.0;
      d[i] = 0.0;
      y0[i] = 0.0;
      x0[i] = 0.0;
      bDetected[i] = false;
    };
    // After the loop clears everything, only vd[0] gets a nonzero start value, 2*c.
    vd[0] = 2.0*c;
  }
  private class _ODE_evolution1 implements ODE {

    private ODEBisectionEventSolver __solver=null;
    private double[] __state=null;

    _ODE_evolution1() {
      initArrays();
      resetSolver();
    }
    private void initArrays() { // Initialize all arrays
      // The state layout is x, y, t. getRate, evaluate and every copy loop rely on this order.
      __state = new double[3];
    }
    void resetSolver() {
      int iState=0;
      __state[iState++] = x;
      __state[iState++] = y;
      __state[iState++] = t;
      // Euler steps, with bisection locating each detection time within the event tolerance.
      __solver = new ODEBisectionEventSolver(this,Euler.class);
      __solver.addEvent(new _ODE_evolution1_Event1 ());
      __solver.initialize(dt); // initial step
    }
    void step() {
      // dt can be edited while running, so the step size is checked before each step.
      if(dt!=__solver.getStepSize()){ // had changes
        __solver.setStepSize(dt); // dt could have changed
      }
      // Fields are copied into the state before every step because x and y can be changed from
      // outside between steps.
      int iState=0;
      __state[iState++] = x;
      __state[iState++] = y;
      __state[iState++] = t;
      __solver.step();
      iState=0;
      x = __state[iState++];
      y = __state[iState++];
      t = __state[iState++];
    }
    public double[] getState() { return __state; }
    public void getRate(double[] _state,double[] _rate) {
      // inputs
      int iState=0;
      double x = _state[iState++];
      double y = _state[iState++];
      double t = _state[iState++];

      // rates
      iState=0;
      // The detector moves at constant velocity (ux, uy), and the third component advances time at
      // rate 1.
      _rate[iState++] = ux;
      _rate[iState++] = uy;
      _rate[iState++] = 1.0;
    }

    private class  _ODE_evolution1_Event1 implements StateEvent{

      @Override
      public String toString() { return "Detection"; }
      public double getTolerance() { return 0.001;}
      public double evaluate(double[] _state) {
        // inputs
        int iState=0;
        double x = _state[iState++];
        double y = _state[iState++];
        double t = _state[iState++];

        // execute code
        double _tolerance = getTolerance();
        // Once the tracked index passes the last emitted pulse, a constant positive value leaves
        // the solver no crossing to find.
        if(nDetected>nEmitted)
          return _tolerance; // no events any more
        // Event function: the distance from the detector to where pulse nDetected was emitted,
        // minus the radius that pulse has reached since its emission at nDetected*T. It turns from
        // positive to negative when the wavefront reaches the detector. With the defaults and no
        // wind, pulse 0 starts at the origin and the detector is at x = 6000, so the root is t =
        // 6000/340 ≈ 17.65.
        double _next = hypot(x-x0[nDetected],y-y0[nDetected])-c*(t-nDetected*T);
        // The value is capped at the tolerance, so it never exceeds 0.001 and only its crossing of
        // zero matters to the solver.
        if(_next<_tolerance) _tolerance=_next;
        return _tolerance;
      }
      public boolean action() {
        // At a located event the state array, not the fields, holds the event position and time.
        // It is copied out before the action and back afterwards.
        int iState=0;
        x = __state[iState++];
        y = __state[iState++];
        t = __state[iState++];

        // event actions
        boolean _terminate = userDefinedAction();

        // return new state
        iState=0;
        __state[iState++] = x;
        __state[iState++] = y;
        __state[iState++] = t;
        return _terminate;
      }
      private boolean userDefinedAction () {

        // execute event action
        boolean _terminate = true;
        // nDetected indexes the pulse just detected, then advances to the pulse the event function
        // tracks next.
        bDetected[nDetected] = true;
        tDetected[nDetected++] = t;
        return _terminate;
      }

    } // StateEvent _ODE_evolution1_Event1

  } // ODE _ODE_evolution1
  //-------------------------------------------
  //  Code for constraints
  //-------------------------------------------
  public void _constraints1() {
    {
      // A negative c is flipped before the wind check compares against it.
      if(c<0.0) c = -c;
    } // if condition
    // Halving keeps the wind direction but forces its speed below c, so every wavefront still
    // advances against the wind.
    while(hypot(Vx,Vy)>=c) {
      Vx *= 0.5;
      Vy *= 0.5;
    } // while
  }
  public void _constraints2() {
    {
      for(int k = 0; k < n; k++)
        if(k*T-0.5*dt<t) {
          double ta = k*T;
          // The emission point is where the source was at time ta (v*ta), carried by the wind
          // since then. With T = 2, t = 5 and no wind, pulse 1 has ta = 2, x0 = 340 and d =
          // 2*340*3 = 2040.
          x0[k] = Vx*(t-ta)+v*ta;
          y0[k] = Vy*(t-ta);
          // d is twice the distance sound has travelled since emission, which is the wavefront
          // diameter.
          d[k] = 2.0*c*(t-ta);
          // The condition holds for a leading run of k, so nEmitted ends as the highest emitted
          // index.
          nEmitted = k;
          tEmitted[k] = ta;
        }
        else x0[k] = v*t;
    } // if condition
  }
  public void _constraints3() {
    // The detection arrays hold only n entries, so the run pauses once all of them are filled.
    if(nDetected>=n) {
      _pause();
    } // end of if (n)
  }


  public final double  HYPOTMIN = 0.0001;
  /**
   * Calculates the modulus (not to confuse with the remainder)
   */
  public double hypot (double x, double y) {
    if (x<0) {x = -x;}
    if (y<0) {y = -y;}
    // Dividing by the larger component keeps r within [0, 1], so squaring it cannot overflow for
    // large inputs.
    if (x>y) {double temp = x; x = y; y = temp;} // now y >= x
    if (y==0) return 0.0; // both are 0, and x/y would be NaN
    double r = x/y;

    // For a very small ratio, a series term replaces the square root.
    if (r < HYPOTMIN) {
      return y + 0.5 * r * r*y;
    } else  {
      return y * Math.sqrt (1 +  r * r);
    }
  }

//------------------------------------------------------------------------------
//  Methods for actions 
//------------------------------------------------------------------------------

  /**
   * Returns the value for `Source.x'
   * @return double
   */
  public double _method_for_Source_x() {
    // The source starts at the origin at t = 0 and moves along x at speed v.
    return v*t;
  }

  /**
   * This method is called by Easy Java Simulations to perform the action on "c"
   */
  public void _method_for_c_action() {
    // The loop is stopped around the restart so no step runs on half-initialized data. Changing c,
    // v, ux, uy, Vx or Vy discards the recorded emissions and detections.
    _simulation.disableLoop();
    _initialize();
    _simulation.enableLoop();
    
  }

  /**
   * This method is called by Easy Java Simulations to perform the action on "v"
   */
  public void _method_for_v_action() {
    _simulation.disableLoop();
    _initialize();
    _simulation.enableLoop();
    
  }

  /**
   * This method is called by Easy Java Simulations to perform the action on "ux"
   */
  public void _method_for_ux_action() {
    _simulation.disableLoop();
    _initialize();
    _simulation.enableLoop();
    
  }

  /**
   * This method is called by Easy Java Simulations to perform the action on "uy"
   */
  public void _method_for_uy_action() {
    _simulation.disableLoop();
    _initialize();
    _simulation.enableLoop();
    
  }

  /**
   * This method is called by Easy Java Simulations to perform the action on "Vx"
   */
  public void _method_for_Vx_action() {
    _simulation.disableLoop();
    _initialize();
    _simulation.enableLoop();
    
  }

  /**
   * This method is called by Easy Java Simulations to perform the action on "Vy"
   */
  public void _method_for_Vy_action() {
    _simulation.disableLoop();
    _initialize();
    _simulation.enableLoop();
    
  }

  /**
   * This method is called by Easy Java Simulations to perform the action on "startButton"
   */
  public void _method_for_startButton_actionOn() {
    _simulation.disableLoop();
    _play();
    _simulation.enableLoop();
    
  }
  /**
   * This method is called by Easy Java Simulations to perform the action on "startButton"
   */
  public void _method_for_startButton_actionOff() {
    _simulation.disableLoop();
    _pause();
    _simulation.enableLoop();
    
  }

  /**
   * This method is called by Easy Java Simulations to perform the action on "stepButton"
   */
  public void _method_for_stepButton_action() {
    _simulation.disableLoop();
    _step();
    _simulation.enableLoop();
    
  }

  /**
   * This method is called by Easy Java Simulations to perform the action on "initButton"
   */
  public void _method_for_initButton_action() {
    _simulation.disableLoop();
    _initialize();
    _simulation.enableLoop();
    
  }

  /**
   * This method is called by Easy Java Simulations to perform the action on "resetButton"
   */
  public void _method_for_resetButton_action() {
    _simulation.disableLoop();
    _reset();
    _simulation.enableLoop();
    
  }


  //-------------------------------------------
  //  Reset method
  //-------------------------------------------

  /**
   * Loads the variables with the default values
   * This method is called by reset and the users
   */
  public synchronized void reset() {
    // n is set first because every array below is sized from it.
    n = 50;
    x0 = new double[n]; // initialized as well after
    for(int i = 0; i < n; i++) {
      x0[i] = 0.0;
    }
    y0 = new double[n]; // initialized as well after
    for(int i = 0; i < n; i++) {
      y0[i] = 0.0;
    }
    d = new double[n]; // initialized as well after
    for(int i = 0; i < n; i++) {
      d[i] = 0.0;
    }
    vd = new double[n]; // initialized as well after
    for(int i = 0; i < n; i++) {
      vd[i] = 0.0;
    }
    c = 340.0;
    T = 2.0;
    v = 170.0;
    Vx = 0.0;
    Vy = 0.0;
    x = 6000.0;
    y = 0.0;
    ux = 0.0;
    uy = 0.0;
    t = 0.0;
    xmin = -2000.0;
    xmax = 15000.0;
    ymin = -5000.0;
    ymax = 5000.0;
    dt = 0.1;
    nDetected = 0;
    nEmitted = 50;
    tDetected = new double[n]; // initialized as well after
    for(int i = 0; i < n; i++) {
      tDetected[i] = 0.0;
    }
    tEmitted = new double[n]; // initialized as well after
    for(int i = 0; i < n; i++) {
      tEmitted[i] = 0.0;
    }
    bDetected = new boolean[n]; // initialized as well after
    for(int i = 0; i < n; i++) {
      bDetected[i] = false;
    }
    yaxis = "y";
    // This is created last because its constructor copies x, y and t into the solver state and
    // reads dt, so those fields must already hold their defaults.
    _ODEi_evolution1 = new _ODE_evolution1();
  }

  //-------------------------------------------
  //  Initialize method
  //-------------------------------------------

  /**
   * Initializes the variables before running the model
   * This method is called by initialize and the users
   */
  public synchronized void initialize() {
    // Variables are set before the solver reset, which copies x, y and t into the solver state.
    _initialization1();
    _resetSolvers(); // Resets all ODE solvers
  }

  //-------------------------------------------
  //  Step method
  //-------------------------------------------

  /**
   * Steps the model
   * This method is called by step and the users
   */
  public synchronized void step() {
    _ODEi_evolution1.step();
  }

  //-------------------------------------------
  //  Update method
  //-------------------------------------------

  /**
   * Recalculates all variables in the model after the reset and animation
   * This method is called by update and the users
   */
  public synchronized void update() {
    // Order matters: constraints1 fixes c and the wind before constraints2 uses them, and
    // constraints3 tests nDetected afterwards.
    _constraints1();
    _constraints2();
    _constraints3();
  }

  //-------------------------------------------
  //  Routine to free all the resources
  //-------------------------------------------

  /**
   * Frees all memory resources used by the model
   * This method is called by _onExit
   */
  public void _freeMemory() {
    // After this the model cannot step or update until reset allocates the arrays and the solver
    // again.
    x0 = null;
    y0 = null;
    d = null;
    vd = null;
    tDetected = null;
    tEmitted = null;
    bDetected = null;
    _ODEi_evolution1 = null;
    System.gc();
  }



}
