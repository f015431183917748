package users.ehu.jma.waves.doppler;

import java.awt.Component;
import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * dopplerApplet is a LauncherApplet for the doppler model
 *
 */
public class dopplerApplet extends LauncherApplet {
	/**
	 * The main frame or component
	 */
	private Component mainComponent = null;

	// ------------------------------------------
	//  Initialization methods
	//------------------------------------------

	/**
	 * Initializes the applet
	 */
	@Override
	public void init() {
		super.init();
		// Resources are looked up both relative to the applet code base and by the plain model
		// path.
		ResourceLoader.addSearchPath(getCodeBase() + "users/ehu/jma/waves/");
			/**
			 * Set the local search path
			 */
			ResourceLoader.addSearchPath("users/ehu/jma/waves/");
			/**
			 * Sets the path to the libraries of the applet
			 */
			Simulation.setPathToLibrary(getCodeBase() + "_library");
			/**
			 * Creates the model
			 */
			if (getParentFrame() !=null &&
				getParentFrame() instanceof Frame) {
				/**
				 * Creates a new Model. Parameters:
				 * String windowName, Frame mainFrame, URL codeBase, LauncherApplet, String[] args, boolean _autoPlay
				 */
				_model = new doppler("Main",getParentFrame(), getCodeBase(),this,null,true);
				// The applet keeps its own references to the simulation and view, which its other
				// methods use.
				_simulation = _model.getSimulation();
				_view = _model.getView();
				// The Main window is captured into the applet only when there is a parent Frame.
				// Otherwise mainComponent stays null and is passed as null to setParentComponent
				// below.
				mainComponent = captureWindow(_model.getView(),"Main");
			} else {
				/**
				 * Creates a new Model. Parameters:
				 * String windowName, Frame mainFrame, URL codeBase, LauncherApplet, String[] args, boolean _autoPlay
				 */
				_model = new doppler(null,null, getCodeBase(),this,null,true);
				_simulation = _model.getSimulation();
				_view = _model.getView();
			}
			/**
			 * Sets the parent component
			 */
			_simulation.setParentComponent(mainComponent);
			/**
			 * Initializes the emersion
			 */
			_simulation.initEmersion();
	}

	// ------------------------------------------
	//  Utility methods
	//------------------------------------------

	/**
	 * Returns the main JFrame or the main JApplet container
	 */
	@Override
	public Component _getMainComponent() { return mainComponent;}
	/**
	 * Resets the model
	 */
	@Override
	public void _reset() { _model._reset(); }

	/**
	 * Initializes the model
	 */
	@Override
	public void _initialize() {_model._initialize(); }

	// ------------------------------------------
	//  Applet Methods
	//------------------------------------------
	/**
	 * Stops the model by calling _onExit().
	 */
	@Override
	public void stop() {
		_model._onExit();
	}
}
