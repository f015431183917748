/*
 * Links the doppler model to its dopplerView and runs it as an EJS simulation. The constructor
 * needs a strict order: it registers the model, gives the model a back-reference, builds the view
 * and then resets the model, since the doppler constructor reads the view from this object once
 * the constructor returns. It also fixes the animation pace and adds three HTML description pages.
 * The overridden methods name the single window "Main" and route every user-visible text of the
 * view through translation keys with English defaults.
 */
package users.ehu.jma.waves.doppler;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import org.colos.ejs.library.Simulation;

/**
 * The dopplerSimulation is a Simulation that is specific
 * to the developed model.
 *
 */
class dopplerSimulation extends Simulation{
	/**
	 * The constructor of the myown simulation
	 *
	 */
	public dopplerSimulation(doppler _model, String _shortName, Frame _mainFrame, URL _codeBase, boolean _autoplay){
		super();
		// The "osp_ejs" system property marks a run under EJS only when it equals "true"; any
		// exception while reading it, such as a denied property access, falls back to a standalone
		// run.
		try{
			String epn_prop = System.getProperty("osp_ejs");
			setUnderEjs("true".equals(epn_prop));
		} catch(Exception exc) {setUnderEjs(false);}
		setCodebase(_codeBase);
		setModel(_model);
		// Set before the view exists, so that anything the view builds can already reach this
		// simulation through the model.
		_model._simulation = this;
		// Stores the new view in the model as well as in the simulation, so both refer to the same
		// instance.
		setView(_model._view = new dopplerView(this,_shortName,_mainFrame));
		// At 20 frames per second with one model step per frame, the default dt of 0.1 advances
		// model time by about 2 units per second of wall time.
		setFPS(20);
		setStepsPerDisplay(1);
		// Both branches reset the model and turn autoplay on; they differ only in whether autoplay
		// is switched on before or after the reset.
		if(_autoplay) {
			setAutoplay(true);
			reset();
		}
		else{ // it is in paused state, so init model
			reset();
			setAutoplay(true);
		}
		// Each page is an HTML resource shown in a 709 by 532 window, found through the resource
		// search paths.
		addDescriptionPage("Introduction","doppler_Intro 1.html",709,532);
		addDescriptionPage("Activities","doppler_Intro 2.html",709,532);
		addDescriptionPage("Author","doppler_Intro 3.html",709,532);
	}
	/**
	* Returns the ArrayList of windows shown in the Simulation
	*/
	@Override
	public ArrayList getWindowsList() {
		// Lists only "Main", the one window that getMainWindow also names.
		ArrayList winlist = new ArrayList();
		winlist.add("Main");
		return winlist;
	}
	/**
	* Returns the name of the main window
	*/
	@Override
	public String getMainWindow() {
		String name = "Main";
		// The name is fixed at "Main", so this always returns "Main"; null would come back only
		// for a window named "Start".
		return (name.equals("Start")?null:name);
	}

	/**
	 * Defines all the translatable elements in the View
	 */
	@Override
	protected void setViewLocale(){
		// Each translateString call looks up a "View.<element>.<property>" key and falls back to
		// the English text given here; elements fetched without setting anything have no
		// translatable properties.
		getView().getElement("Main").setProperty("title",translateString("View.Main.title","Doppler effect"))
		.setProperty("size",translateString("View.Main.size","640,480"));
		getView().getElement("Top");
		getView().getElement("Up")
		.setProperty("size",translateString("View.Up.size","0,400"));
		getView().getElement("Space")
		.setProperty("tooltip",translateString("View.Space.tooltip","Use the mouse to move the detector"));
		getView().getElement("Waves");
		getView().getElement("Source");
		getView().getElement("Detector");
		getView().getElement("Down")
		.setProperty("size",translateString("View.Down.size","0,200"));
		getView().getElement("Times")
		.setProperty("title",translateString("View.Times.title","Emissions and detections"))
		.setProperty("xFormat",translateString("View.Times.xFormat","t = 0.###"))
		.setProperty("tooltip",translateString("View.Times.tooltip","Times at which emissions and detections happen"));
		getView().getElement("EmissionTimes");
		getView().getElement("DetectionTimes");
		getView().getElement("Time");
		getView().getElement("Bottom");
		getView().getElement("Cursors");
		getView().getElement("c")
		.setProperty("format",translateString("View.c.format","c = 0.##"))
		.setProperty("tooltip",translateString("View.c.tooltip","Sound speed"));
		getView().getElement("v")
		.setProperty("format",translateString("View.v.format","v = 0.##"))
		.setProperty("tooltip",translateString("View.v.tooltip","Source velocity"));
		getView().getElement("T")
		.setProperty("format",translateString("View.T.format","T = 0.##"))
		.setProperty("tooltip",translateString("View.T.tooltip","Period (in the source system)"));
		getView().getElement("x")
		.setProperty("format",translateString("View.x.format","x = 0.##"))
		.setProperty("tooltip",translateString("View.x.tooltip","x coordinate of the detector"));
		getView().getElement("y")
		.setProperty("format",translateString("View.y.format","y = 0.##"))
		.setProperty("tooltip",translateString("View.y.tooltip","y coordinate of the detector"));
		getView().getElement("ux")
		.setProperty("format",translateString("View.ux.format","dx/dt = 0.##"))
		.setProperty("tooltip",translateString("View.ux.tooltip","x component of the detector velocity"));
		getView().getElement("uy")
		.setProperty("format",translateString("View.uy.format","dy/dt = 0.##"))
		.setProperty("tooltip",translateString("View.uy.tooltip","y component of the detector velocity"));
		getView().getElement("Buttons");
		getView().getElement("Vx")
		.setProperty("format",translateString("View.Vx.format","Vx = 0.##"))
		.setProperty("tooltip",translateString("View.Vx.tooltip","x component of the wind velocity"));
		getView().getElement("Vy")
		.setProperty("format",translateString("View.Vy.format","Vy = 0.##"))
		.setProperty("tooltip",translateString("View.Vy.tooltip","y component of the wind velocity"));
		// The format string uses "$\\Delta$t" as the label of the step-length field.
		getView().getElement("dt")
		.setProperty("format",translateString("View.dt.format","$\\Delta$t = 0.###"))
		.setProperty("tooltip",translateString("View.dt.tooltip","Animation step length"));
		// The play and pause icon paths go through translation too, so a locale can swap in other
		// images.
		getView().getElement("startButton")
		.setProperty("tooltip",translateString("View.startButton.tooltip","Start and stop the simulation."))
		.setProperty("imageOn",translateString("View.startButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
		.setProperty("imageOff",translateString("View.startButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
		getView().getElement("stepButton")
		.setProperty("image",translateString("View.stepButton.image","/org/opensourcephysics/resources/controls/images/stepforward.gif"))
		.setProperty("tooltip",translateString("View.stepButton.tooltip","Step the simulation."));
		getView().getElement("initButton")
		.setProperty("image",translateString("View.initButton.image","/org/opensourcephysics/resources/controls/images/initial.gif"))
		.setProperty("mnemonic",translateString("View.initButton.mnemonic","i"))
		.setProperty("tooltip",translateString("View.initButton.tooltip","Set t = 0 and select initial conditions"));
		getView().getElement("resetButton")
		.setProperty("image",translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"))
		.setProperty("mnemonic",translateString("View.resetButton.mnemonic","h"))
		.setProperty("tooltip",translateString("View.resetButton.tooltip","Reset initial settings"));
		// Called last so the parent class can translate the elements it manages after this view's
		// own elements are set.
		super.setViewLocale(); // Language for external elements
	}
}
