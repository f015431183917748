/*
 * Exercises the doppler view through its own Swing widgets: button clicks, text typed and
 * confirmed, and a mouse drag on the drawing panel. Each test then checks the model's variables
 * and what the widgets show. Widget work runs on the event thread through onScreen. Steps are
 * taken directly through the model. Each test gets a new model, and the model's windows are closed
 * after each test.
 */
package users.ehu.jma.waves.doppler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The view's controls, used through its own widgets.
 */
public class ControlsTest {
  /**
   * JUnit builds a new instance for each test, so each test starts from a model with its defaults.
   */
  private final doppler model = new doppler();
  private final dopplerView view = model._view;

  @After
  public void exit() {
    model._onExit();
  }

  /**
   * invokeAndWait rethrows a failure thrown on the event thread, wrapped in
   * InvocationTargetException, so an assertion that fails in the action still fails the test.
   */
  private void onScreen(Runnable action) throws Exception {
    SwingUtilities.invokeAndWait(action);
  }

  /**
   * postActionEvent fires the field's action listeners as pressing Enter would, so the typed text
   * is read into the model.
   */
  private void type(JTextField field, String text) throws Exception {
    onScreen(() -> {
      field.setText(text);
      field.postActionEvent();
    });
  }

  /**
   * Steps run off the event thread and go through the simulation's step, which holds the loop
   * lock.
   */
  private void steps(int count) {
    for (int i = 0; i < count; i++) model._step();
  }

  @Test
  public void startButtonPlaysAndPausesAndShowsTheState() throws Exception {
    onScreen(() -> assertEquals("play", view.startButton.getText()));
    onScreen(view.startButton::doClick);
    assertTrue(model._simulation.isPlaying());
    onScreen(() -> assertEquals("pause", view.startButton.getText()));
    onScreen(view.startButton::doClick);
    assertTrue(model._simulation.isPaused());
    onScreen(() -> assertEquals("play", view.startButton.getText()));
  }

  @Test
  public void stepButtonStepsOnce() throws Exception {
    onScreen(view.stepButton::doClick);
    // One step from t = 0 with the default dt of 0.1 gives t = 0.1.
    assertEquals(0.1, model.t, 1e-9);
  }

  @Test
  public void initButtonClearsTheRunAndKeepsTypedValues() throws Exception {
    // A bare number is accepted as well as the "name = value" form typed below.
    type(view.T, "3");
    steps(200);
    assertTrue(model.nDetected > 0);
    onScreen(view.initButton::doClick);
    assertEquals(0, model.t, 0);
    assertEquals(0, model.nDetected);
    assertEquals(3, model.T, 0);
  }

  @Test
  public void resetButtonBringsTheDefaultsBack() throws Exception {
    type(view.v, "100");
    type(view.x, "500");
    type(view.dt, "0.5");
    onScreen(view.resetButton::doClick);
    assertEquals(170, model.v, 0);
    assertEquals(6000, model.x, 0);
    assertEquals(0.1, model.dt, 0);
  }

  @Test
  public void aTypedValueSetsTheModelAndRestartsTheRun() throws Exception {
    steps(5);
    // Confirming a typed value restarts the run, so t, which was 0.5 after five steps, is expected
    // back at 0.
    type(view.c, "c = 300");
    assertEquals(300, model.c, 0);
    assertEquals(0, model.t, 0);
    type(view.dt, "0.5");
    assertEquals(0.5, model.dt, 0);
    // The field is written back in its "Δt = value" form.
    onScreen(() -> assertEquals("\u0394t = 0.5", view.dt.getText()));
  }

  @Test
  public void theConstraintsApplyAtOnce() throws Exception {
    // The test expects the typed 400 to be held at 200 and the negative c to be turned into 300,
    // both as soon as the value is typed.
    type(view.Vx, "400");
    assertEquals(200, model.Vx, 0);
    type(view.c, "c = -300");
    assertEquals(300, model.c, 0);
    onScreen(() -> assertEquals("c = 300", view.c.getText()));
  }

  @Test
  public void textThatIsNoNumberChangesNothing() throws Exception {
    steps(5);
    type(view.c, "fast");
    assertEquals(340, model.c, 0);
    // Five steps of 0.1 give 0.5; because the text is no number, the run is not restarted and the
    // field shows the old value again.
    assertEquals(0.5, model.t, 1e-9);
    onScreen(() -> assertEquals("c = 340", view.c.getText()));
  }

  @Test
  public void draggingTheDetectorMovesIt() throws Exception {
    int[] target = new int[2];
    onScreen(() -> {
      // The paint, the coordinate conversions and the three mouse events all run inside one
      // event-thread task.
      view.Space.paintImmediately(view.Space.getBounds());
      int x = view.Space.toPixelX(model.x), y = view.Space.toPixelY(model.y);
      // The drop point is 40 pixels left of and 30 pixels above the detector's pixel position.
      target[0] = x - 40;
      target[1] = y - 30;
      for (int[] event : new int[][] {{MouseEvent.MOUSE_PRESSED, x, y}, {MouseEvent.MOUSE_DRAGGED, target[0], target[1]}, {MouseEvent.MOUSE_RELEASED, target[0], target[1]}})
        view.Space.dispatchEvent(new MouseEvent(view.Space, event[0], 0, MouseEvent.BUTTON1_DOWN_MASK, event[1], event[2], 1, false, MouseEvent.BUTTON1));
    });
    assertEquals(view.Space.toWorldX(target[0]), model.x, 1e-6);
    assertEquals(view.Space.toWorldY(target[1]), model.y, 1e-6);
    // substring(4) drops a four-character prefix such as "y = ", and the 0.01 tolerance allows for
    // the field's rounding.
    onScreen(() -> assertEquals(model.y, Double.parseDouble(view.y.getText().substring(4)), 0.01));
  }
}
