/*
 * Builds the Swing main window for the application: a frame with a File menu to open or exit and a
 * Convert menu to write HTML. All menu items and the window share one UserEventManager, which
 * reads the command strings defined here and calls back into this object to store parsed events,
 * fetch them and report parse errors. Only startApplication creates the frame, so the frame is
 * null until it has run.
 */
package jp.co.syvotro.housek;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class HouseKeeper{
    /**
     * Menu and title labels are looked up by key in this bundle.
     */
    static public ResourceBundle resource
        = ResourceBundle.getBundle("jp.co.syvotro.housek");
    /**
     * These command strings link each menu item to the branch in UserEventManager.actionPerformed
     * that handles it.
     */
    static public String EXIT = "exit";
    static public String OPEN = "open";
    static public String CONVERT_HTML = "convhtml";
    JFrame main_frame;
    Vector money_events;
    /**
     * Created in a field initializer with this, so the handler exists before startApplication
     * registers it on the frame and items.
     */
    UserEventManager eventm = new UserEventManager(this);
    /**
     * When cmd is null Swing reports the item's label as its action command, which matches none of
     * the known commands.
     */
    JMenuItem getJMenuItem( String key,String cmd){
        JMenuItem item = new JMenuItem(resource.getString(key));
        if(cmd!=null) item.setActionCommand(cmd);
        item.addActionListener(eventm);
        return(item);
    }
    JFrame getMainJFrame(){ return( main_frame ); }
    public Vector getMoneyEvents(){
        return(money_events);
    }
    public static void main( String args[] ){
        try
        {
            new HouseKeeper().startApplication();
        } catch ( Exception exception )
        {
            exception.printStackTrace();
        }
    }
    public void setMoneyEvents(Vector events){
        money_events = events;
    }
    /**
     * Reports a parse error by replacing the window title with the failing line number.
     */
    public void showErrorLineNum(int lineno){
        main_frame.setTitle( new StringBuffer("Error At ")
            .append(lineno).toString() );
    }
    public void startApplication(){
        main_frame = new JFrame(resource.getString("window.title"));
        main_frame.addWindowListener(eventm);
        main_frame.setSize(400,200);
        JMenuBar menubar = new JMenuBar();

        JMenu menu = new JMenu(resource.getString("menu.file"));
        menu.add(getJMenuItem("menu.file.open",OPEN));
        menu.add(getJMenuItem("menu.file.exit",EXIT));

        menubar.add(menu);

        menu = new JMenu(resource.getString("menu.convert"));
        menu.add(getJMenuItem("menu.convert.html",CONVERT_HTML));
        menubar.add(menu);

        main_frame.setJMenuBar(menubar);
        main_frame.setVisible( true );
    }
}
