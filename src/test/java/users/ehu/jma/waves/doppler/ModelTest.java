/*
 * Steps the doppler model directly, or lets its loop run, and checks the times at which pulses
 * reach the detector. stepUntilDetected is used by two of the tests. The @After hook releases the
 * model after each test.
 */
package users.ehu.jma.waves.doppler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The model built as the program builds it, stepped through its simulation and solver.
 */
public class ModelTest {
  private final doppler model = new doppler();

  @After
  public void exit() {
    model._onExit();
  }

  private void stepUntilDetected(int detections) {
    while (model.nDetected < detections && model.t < 200) model._step();
  }

  @Test
  public void detectionsComeAtTheDopplerIntervals() {
    stepUntilDetected(20);
    // With the detector at x = 6000 and c = 340, the first pulse arrives at 6000 / 340 ≈ 17.65.
    assertEquals(6000 / 340.0, model.tDetected[0], 0.01);
    for (int k = 1; k <= 17; k++) assertEquals(1.0, model.tDetected[k] - model.tDetected[k - 1], 0.01);
    // The test expects the gaps to change from 1.0 to 3.0 between detections 18 and 19.
    assertEquals(3.0, model.tDetected[19] - model.tDetected[18], 0.01);
  }

  @Test
  public void aRunPausesByItselfAfterFiftyDetections() throws Exception {
    // setFPS(1000) gives a 1 ms delay between loop steps, so fifty detections come well inside the
    // 60 s wait.
    model._simulation.setFPS(1000);
    model._play();
    for (int i = 0; i < 600 && model._simulation.isPlaying(); i++) Thread.sleep(100);
    assertTrue(model._simulation.isPaused());
    assertEquals(50, model.nDetected);
    SwingUtilities.invokeAndWait(() -> assertEquals("play", model._view.startButton.getText()));
  }

  @Test
  public void aDetectorAtTheSourcesStartDetectsEveryPulse() {
    model.x = 0;
    // _initialize is called so that the run restarts with the detector at x = 0.
    model._initialize();
    stepUntilDetected(3);
    assertEquals(0, model.tDetected[0], 0.01);
    assertEquals(3, model.tDetected[1], 0.01);
    assertEquals(6, model.tDetected[2], 0.01);
  }
}
