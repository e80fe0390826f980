/*
 * Checks MoneyTextParser on the shared ledger fixture and on inline byte streams. It covers the
 * fields of each entry, that an unknown macro name is kept as written, and that a malformed line
 * stops parsing with lineNo and currentLine left pointing at it.
 */
package jp.co.syvotro.housek;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Vector;

import org.junit.Test;

public class MoneyTextParserTest {
    /**
     * The path is relative, so tests must run from the project root. HTMLMakerTest and
     * HouseKeeperAppletTest reuse this fixture.
     */
    static File ledger(){
        return(new File("src/test/resources/ledger.txt"));
    }
    static String day(MoneyEvent me){
        // Formats only the date part, so any time of day in me.date is ignored.
        return(new SimpleDateFormat("yyyy.MM.dd").format(me.date));
    }
    @Test
    public void parsesDatesMacrosIncomeAndExpense() throws Exception {
        Vector v = new MoneyTextParser().parse(ledger());
        assertEquals(4, v.size());
        MoneyEvent me = (MoneyEvent)v.elementAt(0);
        assertEquals("2026.06.13", day(me));
        assertEquals("salary", me.name);
        assertEquals(300000, me.value);
        assertEquals("Taro", me.person);
        assertEquals("June pay", me.memo);
        me = (MoneyEvent)v.elementAt(1);
        assertEquals("2026.06.13", day(me));
        assertEquals("food.lunch", me.name);
        // Expenses are stored as negative values; the salary income above stays positive.
        assertEquals(-800, me.value);
        assertNull(me.memo);
        me = (MoneyEvent)v.elementAt(2);
        assertEquals("2026.06.14", day(me));
        assertEquals("food.dinner", me.name);
        assertEquals("Hanako", me.person);
        assertEquals("2026.06.15", day((MoneyEvent)v.elementAt(3)));
    }
    @Test
    public void unknownMacroStaysAsWritten() throws Exception {
        Vector v = new MoneyTextParser().parse(new ByteArrayInputStream(
            "2026.06.13,*x.tea,100\n".getBytes()));
        assertEquals("*x.tea", ((MoneyEvent)v.elementAt(0)).name);
    }
    @Test
    public void badLinesThrowAtTheirLine() throws Exception {
        // The three cases are a slash-separated date, a non-numeric amount and a missing amount.
        String[] bad = { "2026/06/13,tea,100", "2026.06.13,tea,ten", "2026.06.13,tea" };
        for(int i=0;i<bad.length;i++){
            MoneyTextParser mtp = new MoneyTextParser();
            try {
                mtp.parse(new ByteArrayInputStream(
                    ("# ok\n2026.06.12,tea,100\n" + bad[i] + "\n").getBytes()));
                fail(bad[i]);
            } catch(Exception e){
                assertEquals(bad[i], 3, mtp.lineNo);
                assertEquals(bad[i], mtp.currentLine);
            }
        }
    }
}
