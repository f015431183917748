/*
 * Opens the right-click menu of the Times panel, records the titles of its items and clicks each
 * item, all in one event-thread task. The test then looks for a showing frame with each title. It
 * checks the frame's width and that its HTML text contains the title, and closes each page.
 */
package users.ehu.jma.waves.doppler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The description pages that the simulation adds, opened from a panel's right-click menu.
 */
public class DescriptionPagesTest {
  @Test
  public void thePanelsOfferTheThreePagesAndEachOpens() throws Exception {
    doppler model = new doppler();
    List<String> titles = new ArrayList<>();
    // The menu's items are built only when it becomes visible, so it must be shown before they are
    // read.
    SwingUtilities.invokeAndWait(() -> {
      JPopupMenu menu = model._view.Times.getComponentPopupMenu();
      menu.show(model._view.Times, 5, 5);
      for (Component item : menu.getComponents()) {
        titles.add(((JMenuItem) item).getText());
        ((JMenuItem) item).doClick();
      }
      menu.setVisible(false);
    });
    assertEquals(List.of("Introduction", "Activities", "Author"), titles);
    for (String title : titles) {
      JFrame page = null;
      for (Frame frame : Frame.getFrames()) if (frame.isShowing() && frame.getTitle().equals(title)) page = (JFrame) frame;
      // The frame takes the width given when the page was registered.
      assertEquals(709, page.getWidth());
      // A page's frame holds a scroll pane around an editor pane, so the pane is reached through
      // the viewport.
      JEditorPane pane = (JEditorPane) ((JScrollPane) page.getContentPane().getComponent(0)).getViewport().getView();
      assertTrue(pane.getDocument().getText(0, pane.getDocument().getLength()).contains(title));
      page.dispose();
    }
    model._onExit();
  }
}
