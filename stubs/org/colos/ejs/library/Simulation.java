/*
 * Stand-in for the Easy Java Simulations runtime (org.colos.ejs.library), written for this
 * project: only what the doppler model calls.
 */
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.opensourcephysics.tools.ResourceLoader;

/**
 * Runs a model and its view: reset, initialize, step, and a loop thread that steps at the frame
 * rate until it is paused.
 */
public abstract class Simulation {
  /** A description page: its title, its file (found through ResourceLoader) and window size. */
  public record DescriptionPage(String title, String file, int width, int height) {
  }

  private static String pathToLibrary;
  private final ReentrantLock loopLock = new ReentrantLock();
  private final List<DescriptionPage> descriptionPages = new ArrayList<>();
  private AbstractModel model;
  private View view;
  private boolean underEjs;
  private boolean autoplay;
  private URL codebase;
  private String[] arguments;
  private Component parentComponent;
  private int delay = 100;
  private int stepsPerDisplay = 1;
  private volatile Thread loop;

  public static void setPathToLibrary(String path) {
    pathToLibrary = path;
  }

  public void setUnderEjs(boolean underEjs) {
    this.underEjs = underEjs;
  }

  public void setCodebase(URL codebase) {
    this.codebase = codebase;
  }

  public void setModel(AbstractModel model) {
    this.model = model;
  }

  public AbstractModel getModel() {
    return model;
  }

  public void setView(View view) {
    this.view = view;
    setViewLocale();
  }

  public View getView() {
    return view;
  }

  public void setFPS(int fps) {
    delay = 1000 / fps;
  }

  public void setStepsPerDisplay(int steps) {
    stepsPerDisplay = steps;
  }

  public void setAutoplay(boolean autoplay) {
    this.autoplay = autoplay;
  }

  public boolean isPlaying() {
    return loop != null;
  }

  public boolean isPaused() {
    return loop == null;
  }

  /** No translations ship, so every key gives its default text. */
  public String translateString(String key, String text) {
    return text;
  }

  public void addDescriptionPage(String title, String file, int width, int height) {
    descriptionPages.add(new DescriptionPage(title, file, width, height));
  }

  public List<DescriptionPage> getDescriptionPages() {
    return descriptionPages;
  }

  /** Opens a description page as HTML in a window of the page's size. */
  public void showDescriptionPage(DescriptionPage page) {
    JEditorPane pane = new JEditorPane();
    pane.setEditable(false);
    pane.setContentType("text/html");
    URL url = ResourceLoader.getResource(page.file());
    pane.setText(page.file() + " not found");
    if (url != null) try (InputStream in = url.openStream()) {
      pane.setText(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    } catch (IOException exc) {
      // stays "not found"
    }
    pane.setCaretPosition(0);
    JFrame frame = new JFrame(page.title());
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.add(new JScrollPane(pane));
    frame.setSize(page.width(), page.height());
    frame.setVisible(true);
  }

  /** The options that main reads are the only ones this model has. */
  public void processArguments(String[] args) {
    arguments = args;
  }

  public void setParentComponent(Component component) {
    parentComponent = component;
  }

  /** Shows the windows that the applet did not capture. */
  public void initEmersion() {
    for (Object name : getWindowsList()) {
      if (parentComponent != null && name.equals(getMainWindow())) continue;
      view.getElement((String) name).setProperty("visible", "true");
    }
  }

  /** Keeps the loop from stepping until enableLoop. */
  public void disableLoop() {
    loopLock.lock();
  }

  public void enableLoop() {
    loopLock.unlock();
  }

  public void reset() {
    disableLoop();
    try {
      pause();
      model.reset();
      view.reset();
      initialize();
    } finally {
      enableLoop();
    }
    if (autoplay) play();
  }

  public void initialize() {
    disableLoop();
    try {
      model.initialize();
      model.update();
      view.update();
    } finally {
      enableLoop();
    }
  }

  public void step() {
    disableLoop();
    try {
      for (int i = 0; i < stepsPerDisplay; i++) {
        model.step();
        model.update();
      }
      view.update();
    } finally {
      enableLoop();
    }
  }

  public void play() {
    if (loop != null) return;
    Thread thread = new Thread(this::runLoop, "Simulation loop");
    thread.setDaemon(true);
    loop = thread;
    thread.start();
  }

  public void pause() {
    loop = null;
  }

  private void runLoop() {
    Thread self = Thread.currentThread();
    try {
      while (loop == self) {
        long start = System.currentTimeMillis();
        disableLoop();
        try {
          if (loop == self) step();
        } finally {
          enableLoop();
        }
        Thread.sleep(Math.max(0, delay - (System.currentTimeMillis() - start)));
      }
    } catch (InterruptedException exc) {
      // the loop ends
    } finally {
      if (loop == self) loop = null;
    }
  }

  /** Stops the loop, frees the model and closes the windows. */
  public void onExit() {
    pause();
    disableLoop();
    try {
      model._freeMemory();
      for (Object name : getWindowsList()) {
        Object window = view.getElement((String) name).getObject();
        if (window instanceof Window) ((Window) window).dispose();
      }
    } finally {
      enableLoop();
    }
  }

  public abstract ArrayList getWindowsList();

  public abstract String getMainWindow();

  /** Sets the language of the elements outside the view; this model has none. */
  protected void setViewLocale() {
  }
}
