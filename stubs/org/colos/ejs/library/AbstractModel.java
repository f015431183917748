/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library;

import org.colos.ejs.library.external.ExternalApp;

/**
 * The base of a model: the hooks its simulation calls, and the actions that pass to it.
 */
public abstract class AbstractModel {
  public String[] __theArguments;
  public LauncherApplet __theApplet;
  public ExternalApp _external = new ExternalApp();

  public abstract View getView();

  public abstract Simulation getSimulation();

  public abstract void _resetSolvers();

  public abstract String _externalInitCommand(String appName);

  public abstract void _externalSetValues(boolean fromInside, ExternalApp external);

  public abstract void _externalGetValues(boolean toInside, ExternalApp external);

  public abstract void reset();

  public abstract void initialize();

  public abstract void step();

  public abstract void update();

  public abstract void _freeMemory();

  public void _play() {
    getSimulation().play();
  }

  public void _pause() {
    getSimulation().pause();
  }

  public void _step() {
    getSimulation().step();
  }

  public void _initialize() {
    getSimulation().initialize();
  }

  public void _reset() {
    getSimulation().reset();
  }

  public void _onExit() {
    getSimulation().onExit();
  }
}
