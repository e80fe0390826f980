/*
 * Applet front end with two roles: a button that opens a small About frame, and parseText, which
 * turns the text of a money file into an HTML page held entirely in memory. parseText runs
 * MoneyTextParser and HTMLMaker over byte arrays instead of files, and on failure returns a short
 * error page built from the parser's line counter and current line. The About frame is made once,
 * hidden on OK or close, hidden again in stop and disposed in destroy.
 */
package jp.co.syvotro.housek;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

public class HouseKeeperApplet extends Applet implements ActionListener
{
    static final String ABOUT = "about";
    static final String ABOUT_CLOSE = "about_close";

    /**
     * Created on the first About request and reused afterwards; destroy disposes it and sets it
     * back to null.
     */
    Frame aboutf = null;

    /**
     * Same entity escaping as HTMLMaker uses, applied here to the failing input line shown in the
     * error page.
     */
    private static String escapeHTML( String s )
    {
        if( s == null ) return( null );
        StringBuffer sb = new StringBuffer();
        for( int i = 0; i < s.length(); i++ )
        {
            char c = s.charAt( i );
            switch( c )
            {
            case '<': sb.append( "&lt;" ); break;
            case '>': sb.append( "&gt;" ); break;
            case '&': sb.append( "&amp;" ); break;
            case '"': sb.append( "&quot;" ); break;
            case '\'': sb.append( "&#39;" ); break;
            default: sb.append( c );
            }
        }
        return( sb.toString() );
    }

    /**
     * Builds the frame only on the first call; later calls just show it again.
     */
    public void about()
    {
        // The close box is handled by WindowKiller, which only hides the frame so it can be shown
        // again.
        if( aboutf == null )
        {
            aboutf = new Frame( "About House Keeper" );
            aboutf.setLayout( new BorderLayout() );
            Container p2 = new Panel();
            p2.add( new Label( "$Name$" ) );
            aboutf.add( p2, BorderLayout.CENTER );
            p2 = new Panel();
            Button ab = new Button( "OK" );
            ab.setActionCommand( ABOUT_CLOSE );
            ab.addActionListener( this );
            p2.add( ab );
            aboutf.add( p2, BorderLayout.SOUTH );
            aboutf.addWindowListener(
                new WindowKiller( aboutf ) );
            aboutf.setSize( 300, 100 );

        }
        aboutf.setVisible( true );
    }

    /**
     * Dispatches on the action command string set on each button.
     */
    public void actionPerformed( ActionEvent act )
    {
        String com = act.getActionCommand();

        if( com.equals( ABOUT ) )
        {
            about();
        } else
        if( com.equals( ABOUT_CLOSE ) )
        {
            // Only the About frame's OK button sends this command, and that button exists only
            // after about has built the frame.
            aboutf.setVisible(false);
        }
    }

    public String debug( String p )
    {
        return( p + " debug" );
    }
    public void destroy()
    {
        if( aboutf != null )
        {
            aboutf.dispose();
            aboutf = null;
        }
    }


    public void init()
    {
        setLayout( new BorderLayout() );

        Button b = new Button( "About House Keeper..." );
        b.setActionCommand( ABOUT );
        b.addActionListener( this );
        add( b, BorderLayout.CENTER );
    }

    /**
     * Takes the file text as a string and returns either the finished HTML page or an error page.
     */
    public String parseText( String str )
    {
        String res = null;
        MoneyTextParser mtp = new MoneyTextParser();
        try {
            // getBytes, the parser's reader and the final new String all use the platform default
            // charset, so the text round-trips with one encoding.
            InputStream is =
              new ByteArrayInputStream( str.getBytes() );
            Vector v = mtp.parse( is );
            ByteArrayOutputStream bos
                = new ByteArrayOutputStream();
            HTMLMaker.makeHTML( bos , v );
            // Converts the bytes HTMLMaker wrote into the page text that is returned.
            res = new String(bos.toByteArray());
        } catch ( Exception e ){
            // Any exception from parsing or rendering gives this page; lineNo and currentLine
            // still hold the parser's position when it stopped. If no event line had been read
            // yet, currentLine is null and appends as the text "null".
            res = new StringBuffer("<html><body>error at ")
              .append(mtp.lineNo)
              .append(" line<br>")
              .append(escapeHTML(mtp.currentLine))
              .append("<br></body></html>").toString();
        }
        return( res );
    }
    /**
     * Hides the About frame while the applet is stopped without disposing it, so about can show it
     * again.
     */
    public void stop(){
        if( aboutf != null )
        {
            aboutf.setVisible(false);
        }
    }

}
