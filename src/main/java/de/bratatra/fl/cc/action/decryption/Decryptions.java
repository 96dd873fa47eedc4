package de.bratatra.fl.cc.action.decryption;

import de.bratatra.fl.cc.db.FLDb;

import java.util.HashMap;

/**
 * <p><b>Title: </b>Decryptions</p>
 */
public final class Decryptions {
    // private Datenstruktur
    private static final HashMap<String, Decryption> map = new HashMap<>();
    /**
    * Ein Objekt der bereits existierenden Entschluesselung liefern.
    * @param name Der Name der bereits existierenden Entschluesselung
    * @return Das Objekt der existierenden Entschluesselung oder null
    */
    
    public static Decryption getDecryption(String name) {
        // A null or empty name returns null without a database lookup.
        Decryption decryption = null;
        // Ueberpruefen ob der Name nicht null und nicht leer ist
        if(name != null && !name.isEmpty()) {
            decryption = map.get(name);
            if(decryption == null) {
                // Only a found decryption is cached. Callers share the cached object, and an
                // unknown name is read from the database on each call.
                decryption = FLDb.readDecryption(name);
                if(decryption != null)
                    map.put(name, decryption);
            }
        }
        return decryption;
    }
    // Defaultkonstruktor
    private Decryptions() {}
}
