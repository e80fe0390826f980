/*
 * Holds the resource bundle shared by HTMLMaker for its labels.
 */
package jp.co.syvotro.housek;

import java.util.ResourceBundle;

public class HouseKeeperResource {
    static public ResourceBundle resource
        = ResourceBundle.getBundle("jp.co.syvotro.housek");
}
