/*
 * Reads a money text file line by line into a Vector of MoneyEvent, one per data line. Blank lines
 * and lines starting with '#' are skipped, lines starting with '$' define macros, and every other
 * line goes to parseLine. Macros live only for one parse call, while the current date carries from
 * line to line so a line can omit its date. lineNo and currentLine are public so callers can
 * report where a failure happened.
 */
package jp.co.syvotro.housek;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  Money Event Parser.
 * format:
 *  date, name, value, person, memo
 *  (use previous date if date is not exist.
 */
public class MoneyTextParser {
    /**
     * Counts lines from 1 as they are read, so after an exception it holds the number of the
     * failing line.
     */
    public int lineNo;
    public String currentLine;
    /**
     * The date of the last dated line; it is not reset in parse, so a second parse on the same
     * parser starts from the previous file's last date.
     */
    Date current_date;
    Hashtable macros;
    /**
     * @params f	input text file.
     */
    public Vector parse( File f )
            throws IOException,java.text.ParseException {
        FileInputStream fis = new FileInputStream(f);
        try {
            return(parse( fis ));
        } finally {
            fis.close();
        }
    }
    /**
     * @params f	input stream.
     */
    public Vector parse( InputStream f )
            throws IOException,java.text.ParseException {
        String l;
        Vector res = new Vector();
        // A fresh table per call means macros are only used by lines after their definition in the
        // same input.
        macros = new Hashtable();
        BufferedReader br = new BufferedReader(new InputStreamReader(f));
        lineNo = 0;
        while(true) {
            l = br.readLine();
            // Incremented before the end-of-input check, so after a full read it is one past the
            // last line.
            lineNo ++;
            if(l==null) break;
            // Dispatches on the first character: blank lines are skipped, '#' lines are comments,
            // '$' lines define macros, and anything else must be a data line.
            if(l.length()==0) continue;
            else if(l.charAt(0)=='#')
                ;
            else if(l.charAt(0)=='$')
                parseMacro(l);
            else
                res.addElement(parseLine(l));
        }
        // Dropping the table after the loop means parseLine can only be reached through parse.
        macros = null;
        br.close();
        return(res);
    }
    /**
     * Splits the line into at most five comma-separated fields, expands macros within each field,
     * and builds one event; fields past the fifth are ignored.
     */
    MoneyEvent parseLine( String l)
            throws java.text.ParseException{
        currentLine = l;
        MoneyEvent me = new MoneyEvent();
        // StringTokenizer yields no empty tokens, so two commas in a row collapse and the later
        // fields move one place left.
        StringTokenizer st = new StringTokenizer(l,",");
        String[] vals = new String[5];
        int i=0;
        // Fewer than five fields leave the rest of vals null, which gives a null person or memo.
        while(i<5 && st.hasMoreTokens()){
            String ts = st.nextToken();
            StringTokenizer parts =
                new StringTokenizer(ts,".");
            StringBuffer tsb = new StringBuffer();
            boolean first = true;
            // Each field is rebuilt from its dot-separated parts so a part can be replaced alone:
            // with "$f=food", "*f.lunch" becomes "food.lunch". The dots are put back between
            // parts, and empty parts disappear.
            while(parts.hasMoreTokens()){
                if(!first) tsb.append(".");
                first = false;
                String part = parts.nextToken();
                // Tokenizer parts are never empty, so charAt(0) always exists; an undefined macro
                // leaves the part as written, star included.
                if(part.charAt(0)=='*'){
                    String macroname =
                        part.substring(1,part.length());
                    String mt = (String)macros.get(macroname);
                    if(mt!=null)
                        part = mt;
                }
                tsb.append(part);
            }
            vals[i] = tsb.toString();
            i++;
        }
        // A missing date field or "/" keeps the current date; "+" moves it on by one day; anything
        // else is parsed as year.month.day.
        if(vals[0]!=null && !vals[0].equals("/")){
            if(vals[0].equals("+")){
                Calendar ct = Calendar.getInstance();
                ct.setTime(current_date);
                ct.add(Calendar.DATE, 1);
                current_date = ct.getTime();
            } else
                current_date = (new SimpleDateFormat("yyyy.MM.dd")).parse(vals[0]);
        }
        // Each event gets its own Date copy of the current date.
        me.date = new Date(current_date.getTime());
        me.name = vals[1];
        // a leading '+' marks income, anything else is an expense
        if(vals[2].charAt(0)=='+')
            me.value = Integer.parseInt(vals[2].substring(1));
        else
            me.value = -Integer.parseInt(vals[2]);
        // Person and memo are kept as read, so either may be null.
        me.person = vals[3];
        me.memo = vals[4];
        return(me);
    }
    /**
     * Stores the text between '$' and the first '=' as the macro name and the rest as its value; a
     * later definition of the same name replaces the earlier one. A line with no '=' makes
     * substring throw, which ends the parse.
     */
    void parseMacro(String s){
        int eq = s.indexOf('=');
        String n = s.substring(1,eq);
        String v = s.substring(eq+1);
        macros.put(n,v);
    }
}
