package de.bratatra.fl.cc.action.conversion;

import de.bratatra.fl.cc.db.FLDb;

import java.util.HashMap;

/**
 * <p><b>Title: </b>Conversions</p>
 */
public final class Conversions {
    // private Datenstruktur
    private static final HashMap<String, Conversion> map = new HashMap<>();
    // statische Methode: liefert die Conversion zum Namen, aus dem Cache oder der Datenbank
    public static Conversion getConversion(String name) {
        // A null or empty name returns null without a database lookup.
        Conversion conversion = null;
        if(name != null && !name.isEmpty()) {
            conversion = map.get(name);
            if(conversion == null) {
                conversion = FLDb.readConversion(name);
                // Misses are not cached, so an unknown name is read from the database again on
                // every call.
                if(conversion != null) {
                    map.put(name,conversion);
                }
            }
        }
        return conversion;
    }
    //Defaultkonstruktor
    private Conversions() {}
}
