/*
 * Groups money events by the part of their name before the first dot and sums each group.
 * HTMLMaker calls analyzeName once for the list of groups, then summaryName once per group with a
 * fresh enumeration.
 */
package jp.co.syvotro.housek;

import java.util.Enumeration;
import java.util.Vector;

public class MoneyAnalyzer {
    /*  名前別集計
     */
    public static Vector analyzeName( Enumeration e ){
        Vector names = new Vector();
        while(e.hasMoreElements()) {
            MoneyEvent me = (MoneyEvent)e.nextElement();
            int p = me.name.indexOf('.');
            String n = me.name;
            // Requiring p>0 keeps a name that starts with a dot whole; "food.lunch" yields "food".
            if(p>0){
                n = me.name.substring(0,p);
            }
            if(!names.contains(n))
                names.addElement(n);
        }
        return(names);
    }
    /*  マネーイベントを itemize して集計。
     */
    public static MoneyEvent summaryName( Enumeration e, String name ){
        MoneyEvent total = new MoneyEvent();
        total.name = name;
        while(e.hasMoreElements()) {
            MoneyEvent me = (MoneyEvent)e.nextElement();
            // Matches the name itself or the name plus a dot, so "food" takes "food" and
            // "food.lunch" but not "foodstuff"; values are added with their signs.
            if(me.name.equals(name) || me.name.startsWith(name+"."))
                total.value += me.value;
        }
        return(total);
    }

}
