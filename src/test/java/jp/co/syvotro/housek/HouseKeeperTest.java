/*
 * Builds the Swing main window through startApplication. It checks the window title, the File and
 * Convert menus with their action commands, and that the convert item's first listener is the
 * HouseKeeper's own eventm. It also checks that showErrorLineNum reports the line in the title.
 */
package jp.co.syvotro.housek;

import static org.junit.Assert.*;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.junit.Test;

public class HouseKeeperTest {
    @Test
    public void windowHasMenusAndShowsErrors(){
        HouseKeeper hk = new HouseKeeper();
        // This needs a display, because a headless JVM refuses to create frames. The finally block
        // disposes the frame even when an assertion fails.
        hk.startApplication();
        try {
            assertEquals("House Keeper", hk.getMainJFrame().getTitle());
            JMenuBar mb = hk.getMainJFrame().getJMenuBar();
            JMenu file = mb.getMenu(0);
            assertEquals("File", file.getText());
            assertEquals(HouseKeeper.OPEN, file.getItem(0).getActionCommand());
            assertEquals(HouseKeeper.EXIT, file.getItem(1).getActionCommand());
            JMenu conv = mb.getMenu(1);
            assertEquals("Convert", conv.getText());
            assertEquals(HouseKeeper.CONVERT_HTML, conv.getItem(0).getActionCommand());
            assertSame(hk.eventm, conv.getItem(0).getActionListeners()[0]);
            hk.showErrorLineNum(7);
            assertEquals("Error At 7", hk.getMainJFrame().getTitle());
        } finally {
            hk.getMainJFrame().dispose();
        }
    }
}
