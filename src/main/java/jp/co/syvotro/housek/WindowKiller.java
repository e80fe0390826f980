/*
 * Hides its target frame when the user closes it, leaving the frame available to be shown again.
 */
package jp.co.syvotro.housek;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowKiller extends WindowAdapter
{
    Frame target;

    public WindowKiller( Frame target )
    {
        this.target = target;
    }

    public void windowClosing( WindowEvent e )
    {
        target.setVisible( false );
    }
}
