/*
 * Renders a list of MoneyEvent records as one HTML page with three tables: every event in input
 * order with income and expense columns and a totals row, the amount spent per person, and the net
 * amount per name group found by MoneyAnalyzer. The File overload opens the stream and hands it to
 * the OutputStream overload, which writes the header first and the footer last around the tables.
 * Labels come from the shared resource bundle, and text taken from the events passes through
 * escapeHTML before it is written.
 */
package jp.co.syvotro.housek;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class HTMLMaker {
    /**
     * Replaces the five characters that are special in HTML markup and attribute values with
     * entities, so a name such as "a<b" prints as text instead of opening a tag; null comes back
     * as null.
     */
    private static String escapeHTML(String s){
        if(s==null) return(null);
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<s.length();i++){
            char c = s.charAt(i);
            switch(c){
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return(sb.toString());
    }
    /**
     * Maps a Calendar DAY_OF_WEEK constant to its short label from the bundle; any value outside
     * the seven constants leaves the result null.
     */
    static String getWeekString(int dweek){
        String res = null;
        switch(dweek){
        case Calendar.SUNDAY: res = HouseKeeperResource.resource.getString("sun");
            break;
        case Calendar.MONDAY: res = HouseKeeperResource.resource.getString("mon");
            break;
        case Calendar.TUESDAY: res = HouseKeeperResource.resource.getString("tue");
            break;
        case Calendar.WEDNESDAY: res = HouseKeeperResource.resource.getString("wed");
            break;
        case Calendar.THURSDAY: res = HouseKeeperResource.resource.getString("thu");
            break;
        case Calendar.FRIDAY: res = HouseKeeperResource.resource.getString("fri");
            break;
        case Calendar.SATURDAY: res = HouseKeeperResource.resource.getString("sat");
            break;
        }
        return(res);
    }

    /**
     * makeHTML( File d, Vector money_events);
     */
    public static void makeHTML( File d, Vector money_events)
                                throws IOException{
        // The finally block closes the file whether the HTML is written or an exception is thrown
        // part way.
        FileOutputStream fos = new FileOutputStream(d);
        try {
            makeHTML( fos, money_events );
        } finally {
            fos.close();
        }
    }
    /**
     * Output goes through a PrintWriter using the platform default charset, and closing it at the
     * end also closes the caller's stream.
     */
    public static void makeHTML( OutputStream d, Vector money_events)
                                throws IOException{
        PrintWriter o = new PrintWriter(new OutputStreamWriter(d));
        writeHeader(o);
        o.println("<table>");
        int total_isum = 0; // 収入の合計
        int total_osum = 0; // 支出の合計
        Hashtable persons = new Hashtable();
        StringBuffer sb = new StringBuffer();
        sb.append("<tr><th>");
        sb.append(HouseKeeperResource.resource.getString("date"));
        sb.append("</th><th>");
        sb.append(HouseKeeperResource.resource.getString("event"));
        sb.append("</th><th>");
        sb.append(HouseKeeperResource.resource.getString("input"));
        sb.append("</th><th>");
        sb.append(HouseKeeperResource.resource.getString("output"));
        sb.append("</th><th>");
        sb.append(HouseKeeperResource.resource.getString("person"));
        sb.append("</th><th>");
        sb.append(HouseKeeperResource.resource.getString("memo"));
        sb.append("</th></tr>");
        o.println(sb.toString());
        // Events are written in the order the Vector holds them, which is the order the parser
        // read them.
        Enumeration e = money_events.elements();
        Calendar cal = Calendar.getInstance();
        // Counts the rows written so far; its low bit (cnt&01) alternates the row class between
        // "evn" and "odd" for striping, starting with "evn".
        int cnt = 0;
        while(e.hasMoreElements()){
            MoneyEvent me = (MoneyEvent)e.nextElement();
            sb = new StringBuffer();
            sb.append("<tr class=\"");
            if((cnt&01)==0) sb.append("evn");
            else sb.append("odd");

            // One Calendar is reused for every row, so each event's date must be set before any
            // field is read.
            cal.setTime(me.date);
            // Sundays get the "holiday" cell class so the stylesheet can mark them.
            if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
                sb.append("\"><td class=\"holiday\">");
            } else {
                sb.append("\"><td>");
            }
            sb.append(cal.get(Calendar.YEAR));
            sb.append(".");
            // Calendar.MONTH counts from zero, so one is added; March comes back as 2 and prints
            // as 3.
            sb.append(cal.get(Calendar.MONTH) + 1);
            sb.append(".");
            sb.append(cal.get(Calendar.DAY_OF_MONTH));
            sb.append("(");
            sb.append(getWeekString(cal.get(Calendar.DAY_OF_WEEK)));
            sb.append(")");
            sb.append("</td><td>");
            sb.append(escapeHTML(me.name));
            sb.append("</td><td class=\"money\">");

        {
            // Hashtable rejects null keys, so events without a person are grouped under the string
            // "null"; that group also shows as "null" in the person table.
            Integer pm = (Integer)persons.get(me.person==null?"null":me.person);
            if(pm==null){
                pm = new Integer(0);
                persons.put(me.person==null?"null":me.person,pm);
            }
            // Only expenses change a person's running balance, so it ends as minus that person's
            // total spending: entries of -300 and -200 leave -500. Someone with only income stays
            // at 0.
            if(me.value<0){
                 pm = new Integer(pm.intValue()+me.value);
                 persons.put(me.person==null?"null":me.person,pm);
             }
             // A zero value puts nothing in either money column and adds to neither total.
             if(me.value>0 ){
                 sb.append(me.value);
                total_isum += me.value;
             }
             sb.append("</td><td class=\"money\">");
             // Expenses are stored negative and shown positive, so -300 prints 300 and adds 300 to
             // the expense total.
             if(me.value<0){
                 sb.append(-me.value);
                total_osum += - me.value;
             }
            sb.append("</td><td>");
            // Person and memo are optional fields and may be null when a line had fewer fields, so
            // an empty cell is written instead.
            if(me.person!=null)
                sb.append(escapeHTML(me.person));
            sb.append("</td><td>");
            if(me.memo!=null)
                sb.append(escapeHTML(me.memo));
            sb.append("</td></tr>");
            o.println(sb.toString());
            cnt ++;
        }
        }
        // The totals row leaves the date, person and memo cells empty to keep the six-column
        // layout.
        sb = new StringBuffer();
        sb.append("<tr class=\"total\"><td></td><td>");
        sb.append(HouseKeeperResource.resource.getString("total"));
        sb.append("</td><td class=\"money\">");
        sb.append(total_isum);
        sb.append("</td><td class=\"money\">");
        sb.append(total_osum);
        sb.append("</td><td></td><td></td></tr>");
        o.println(sb.toString());
        o.println("</table>");
        o.println( new StringBuffer().append("<h2>")
                .append(HouseKeeperResource.resource.getString("table2.title"))
                .append("</h2>").toString());
        o.println("<table>");

        sb = new StringBuffer();
        sb.append("<tr><th>");
        sb.append(HouseKeeperResource.resource.getString("person"));
        sb.append("</th><th>");
        sb.append(HouseKeeperResource.resource.getString("output"));
        sb.append("</th></tr>");
        o.println(sb.toString());
        // Hashtable enumeration order is unspecified, so the rows of the person table do not
        // follow input order.
        e = persons.keys();
        cnt = 0;
        while(e.hasMoreElements()){
            String person = (String)e.nextElement();
            Integer balance = (Integer)persons.get(person);
            sb = new StringBuffer();
            sb.append("<tr class=\"");
            if((cnt&01)==0) sb.append("evn");
            else sb.append("odd");
            sb.append("\"><td>");
            sb.append(escapeHTML(person));
            sb.append("</td><td class=\"money\">");
            // Negating the stored balance turns the accumulated negative sum into a positive
            // amount spent.
            sb.append(-balance.intValue());
            sb.append("</td></tr>");
            o.println(sb.toString());
            cnt ++;
        }
        o.println("</table>");

        o.println( new StringBuffer().append("<h2>")
                .append(HouseKeeperResource.resource.getString("table3.title"))
                .append("</h2>").toString());
        o.println("<table>");

        sb = new StringBuffer();
        sb.append("<tr><th>");
        sb.append(HouseKeeperResource.resource.getString("event"));
        sb.append("</th><th>");
        sb.append(HouseKeeperResource.resource.getString("input"));
        sb.append("</th><th>");
        sb.append(HouseKeeperResource.resource.getString("output"));
        sb.append("</th></tr>");
        o.println(sb.toString());

        // Group names come back in order of first appearance, and each one then rescans every
        // event, so this table costs names times events.
        Vector names = MoneyAnalyzer.analyzeName(money_events.elements());

        e = names.elements();
        cnt = 0;
        while(e.hasMoreElements()){
            String name = (String)e.nextElement();
            // A new Enumeration is taken each time because one can only be walked once.
            MoneyEvent me = MoneyAnalyzer.summaryName(money_events.elements(),name);
            // The sign of the net sum picks the column: food.lunch -300 plus food.refund +100
            // gives food -200, shown as 200 under output. A net of zero lands in the input column.
            if(me.value>=0){
                sb = new StringBuffer();
                sb.append("<tr class=\"");
                if((cnt&01)==0) sb.append("evn");
                else sb.append("odd");
                sb.append("\"><td>");
                sb.append(escapeHTML(name));
                sb.append("</td><td class=\"money\">");
                sb.append(me.value);
                sb.append("</td><td></td></tr>");
                o.println(sb.toString());
            } else {
                sb = new StringBuffer();
                sb.append("<tr class=\"");
                if((cnt&01)==0) sb.append("evn");
                else sb.append("odd");
                sb.append("\"><td>");
                sb.append(escapeHTML(name));
                sb.append("</td><td></td><td class=\"money\">");
                sb.append(-me.value);
                sb.append("</td></tr>");
                o.println(sb.toString());
            }
            cnt ++;
        }
        o.println("</table>");
        writeFooter(o);
        o.flush();
        // PrintWriter.close also closes the underlying stream passed in by the caller.
        o.close();
        // PrintWriter keeps write errors to itself, so a failed write is reported here.
        if(o.checkError())
            throw new IOException("error writing HTML");
    }
    /**
     * Closes the body and html elements that writeHeader opened; it must be the last thing
     * written.
     */
    static void writeFooter(PrintWriter o ){
        o.println("</body>");
        o.println("</html>");
    }
    /**
     * Opens the document, links housek.css relative to the page's own location, and writes the
     * page heading plus the heading of the first table, so it must run before that table starts.
     */
    static void writeHeader(PrintWriter o ){
        o.println("<html>");
        o.println("<head>");
        o.println( new StringBuffer().append("<title>")
                .append(HouseKeeperResource.resource.getString("everymonth"))
                .append(HouseKeeperResource.resource.getString("main.title"))
                .append("</title>").toString());
        o.println("<link rel=\"stylesheet\" type=\"text/css\" href=\"housek.css\">");
        o.println("</head>");
        o.println("<body>");
        o.println( new StringBuffer().append("<h1>")
                .append(HouseKeeperResource.resource.getString("everymonth"))
                .append(HouseKeeperResource.resource.getString("main.title"))
                .append("</h1>").toString());
        o.println( new StringBuffer().append("<h2>")
                .append(HouseKeeperResource.resource.getString("everyday"))
                .append(HouseKeeperResource.resource.getString("table.title"))
                .append("</h2>").toString());
    }
}
