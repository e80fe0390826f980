/*
 * Renders parsed ledgers through HTMLMaker and checks the markup by searching for substrings. The
 * first test writes the shared ledger fixture to a temporary file and checks the page head, the
 * daily table, the per-person expense table and the per-name net table. The second writes to a
 * byte stream and checks how dotted names are grouped.
 */
package jp.co.syvotro.housek;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class HTMLMakerTest {
    @Test
    public void writesTheThreeTables() throws Exception {
        // deleteOnExit removes the temporary page when the JVM ends, even if an assertion fails
        // first.
        File out = File.createTempFile("housek", ".html");
        out.deleteOnExit();
        HTMLMaker.makeHTML(out, new MoneyTextParser().parse(MoneyTextParserTest.ledger()));
        String html = new String(Files.readAllBytes(out.toPath()));
        assertTrue(html.contains("<title>Monthly Household Accounts</title>"));
        assertTrue(html.contains("href=\"housek.css\""));
        // daily entries, Sunday marked as holiday, text escaped
        assertTrue(html.contains("<tr class=\"evn\"><td>2026.6.13(Sat)</td><td>salary</td>"
            + "<td class=\"money\">300000</td><td class=\"money\"></td><td>Taro</td><td>June pay</td></tr>"));
        // Rows alternate between evn and odd. An expense appears without its minus sign in the
        // second money column, and a null memo gives an empty cell.
        assertTrue(html.contains("<tr class=\"odd\"><td>2026.6.13(Sat)</td><td>food.lunch</td>"
            + "<td class=\"money\"></td><td class=\"money\">800</td><td>Taro</td><td></td></tr>"));
        assertTrue(html.contains("<td class=\"holiday\">2026.6.14(Sun)</td>"));
        assertTrue(html.contains("<td>&lt;fish &amp; chips&gt;</td>"));
        assertTrue(html.contains("2026.6.15(Mon)"));
        // The expense total of 73300 is food 3300 plus rent 70000.
        assertTrue(html.contains("<tr class=\"total\"><td></td><td>Total</td>"
            + "<td class=\"money\">300000</td><td class=\"money\">73300</td>"));
        // expenses per person
        assertTrue(html.contains("<td>Taro</td><td class=\"money\">800</td></tr>"));
        assertTrue(html.contains("<td>Hanako</td><td class=\"money\">72500</td></tr>"));
        // net per name group, in order of first appearance
        int salary = html.indexOf("<td>salary</td><td class=\"money\">300000</td><td></td></tr>");
        int food = html.indexOf("<td>food</td><td></td><td class=\"money\">3300</td></tr>");
        int rent = html.indexOf("<td>rent</td><td></td><td class=\"money\">70000</td></tr>");
        assertTrue(salary >= 0 && salary < food && food < rent);
        assertTrue(html.trim().endsWith("</body>\n</html>"));
    }
    @Test
    public void groupsOnlyWholeNames() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        HTMLMaker.makeHTML(out, new MoneyTextParser().parse(new ByteArrayInputStream(
            "2026.06.13,tea,100\n/,teapot.big,2000\n/,tea.green,50\n".getBytes())));
        String html = out.toString();
        assertTrue(html.contains("<td>tea</td><td></td><td class=\"money\">150</td></tr>"));
        assertTrue(html.contains("<td>teapot</td><td></td><td class=\"money\">2000</td></tr>"));
    }
}
