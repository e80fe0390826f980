/*
 * Calls parseText directly, without a host window. A valid ledger comes back as a full HTML page.
 * A bad line yields a short page that names its line number and echoes the line, HTML-escaped.
 */
package jp.co.syvotro.housek;

import static org.junit.Assert.*;

import java.nio.file.Files;

import org.junit.Test;

public class HouseKeeperAppletTest {
    @Test
    public void parseTextGivesThePageOrTheErrorLine() throws Exception {
        HouseKeeperApplet applet = new HouseKeeperApplet();
        String page = applet.parseText(
            new String(Files.readAllBytes(MoneyTextParserTest.ledger().toPath())));
        assertTrue(page.startsWith("<html>"));
        assertTrue(page.contains("<td class=\"money\">73300</td>"));
        assertEquals("<html><body>error at 2 line<br>/,a&amp;b,&lt;x&gt;<br></body></html>",
            applet.parseText("2026.06.13,tea,100\n/,a&b,<x>\n"));
    }
}
