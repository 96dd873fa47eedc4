/*
 * Looks up Compression objects by name and caches each one read from the database in a static map,
 * so later calls for the same name skip the database; null or empty names yield null without
 * touching either.
 */
package de.bratatra.fl.cc.action.compression;

import de.bratatra.fl.cc.db.FLDb;

import java.util.HashMap;

/**
 * <p><b>Title:</b>Compressions</p>
 */
public final class Compressions {
    // private Datenstruktur
    private static final HashMap<String, Compression> map = new HashMap<>();
    //***** Methode: Compression **********************************************************************************************
    public static Compression getCompression(String name) {
        Compression compression = null;
        // Ueberpruefen ob Name gilt
        if(name != null && !name.isEmpty()) {
            compression = map.get(name);
            if(compression == null) {
                // A null result is not cached, so a name missing from the database is queried
                // again on every call.
                compression = FLDb.readCompression(name);
                if(compression != null) {
                    map.put(name, compression);
                }
            }
        }
        return compression;
    }
    // default Constructor
    private Compressions() {}
}
