import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import jp.co.syvotro.housek.HouseKeeperApplet;

/**
 * Example host for HouseKeeperApplet: does what an applet host would.
 * java -cp target/classes example/AppletHost.java [ledger.txt]
 */
public class AppletHost {
    public static void main( String args[] ) throws Exception {
        HouseKeeperApplet applet = new HouseKeeperApplet();
        Frame f = new Frame("House Keeper Applet");
        f.add(applet);
        f.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e){
                applet.stop();
                applet.destroy();
                f.dispose();
            }
        });
        applet.init();
        applet.start();
        f.setSize(300, 100);
        f.setVisible(true);
        // The host page's script passes ledger text to parseText.
        if(args.length > 0)
            System.out.println(applet.parseText(Files.readString(Path.of(args[0]))));
    }
}
