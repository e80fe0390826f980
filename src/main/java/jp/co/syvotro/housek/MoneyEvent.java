/*
 * One parsed line of the money file: date, item name, signed amount, and optional person and memo.
 */
package jp.co.syvotro.housek;

import java.util.Date;

public class MoneyEvent {
    public String name;
    public Date date;
    public int    value; // minus value = output
    public String person;
    public String memo;
    public String toString(){
        return(new StringBuffer().append(date.toString())
            .append(", ")
            .append(name)
            .append(", ")
            .append(value)
            .append(", ")
            .append(person)
            .append(", ")
            .append(memo).toString());
    }
}
