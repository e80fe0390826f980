/*
 * Handles every menu command and the main window's closing for HouseKeeper. Open asks for a text
 * file, parses it with MoneyTextParser and stores the events in HouseKeeper; Convert asks for an
 * HTML file and writes the stored events there with HTMLMaker. Exit and closing the window both
 * end the JVM.
 */
package jp.co.syvotro.housek;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

class UserEventManager extends WindowAdapter 
                       implements ActionListener{
    /**
     * The application object that owns the frame and the parsed events.
     */
    HouseKeeper peer;

    public UserEventManager(HouseKeeper p){
        peer = p;
    }

    /**
     * Commands not listed here are ignored.
     */
    public void actionPerformed(ActionEvent e){
        String com = e.getActionCommand();
        if( com.equals(HouseKeeper.EXIT) ){
            System.exit(0);
        }
        else if(com.equals(HouseKeeper.OPEN)){
            openFile();
        }
        else if(com.equals(HouseKeeper.CONVERT_HTML)){
            saveFile();
        }
    }
    /**
     * A failed parse leaves the previously stored events in place, because setMoneyEvents runs
     * only after parse returns.
     */
    void openFile(){
        MoneyTextParser mtp = new MoneyTextParser();
        try {
            JFileChooser fc = new JFileChooser();
            ExtensionFileFilter ff = new ExtensionFileFilter();
            // Both letter cases are added because the filter compares extensions with
            // case-sensitive endsWith.
            ff.addExtension("txt");
            ff.addExtension("TXT");
            ff.addExtension("csv");
            ff.addExtension("CSV");
            ff.addExtension("sjis");
            ff.addExtension("SJIS");
            ff.setDescription("Text Files");
            fc.setFileFilter(ff);
            fc.setCurrentDirectory( new File("."));
            // Starts in the working directory, and the file is parsed only if the user confirms
            // the dialog.
            if(fc.showOpenDialog(peer.getMainJFrame())
                     == JFileChooser.APPROVE_OPTION){
                peer.setMoneyEvents(mtp.parse(
                    fc.getSelectedFile()));
            }
        }catch (Exception ex){
            // Any exception, including bad numbers or dates, is reported by line number on stderr
            // and in the window title.
            System.err.println( new StringBuffer("error line = ")
                .append(mtp.lineNo).toString() );
            peer.showErrorLineNum( mtp.lineNo );
        }
    }
    /**
     * The chosen file is written as picked; no extension is added to its name.
     */
    void saveFile(){
        JFileChooser fc = new JFileChooser();
        ExtensionFileFilter ff = new ExtensionFileFilter();
        ff.addExtension("html");
        ff.addExtension("htm");
        ff.addExtension("HTML");
        ff.addExtension("HTM");
        ff.setDescription("HTML Files");
        fc.setFileFilter(ff);
        fc.setCurrentDirectory( new File("."));
        if(fc.showSaveDialog(peer.getMainJFrame())
                 == JFileChooser.APPROVE_OPTION){
            File f = fc.getSelectedFile();
            try {
                // Writes whatever events the last successful open stored; a write error only
                // prints a stack trace.
                HTMLMaker.makeHTML(f,peer.getMoneyEvents());
            }catch(IOException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Closing the main window ends the whole application.
     */
    public void windowClosing(WindowEvent e){
        System.exit(0);
    }
}
