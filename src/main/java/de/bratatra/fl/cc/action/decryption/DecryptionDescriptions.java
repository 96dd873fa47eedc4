package de.bratatra.fl.cc.action.decryption;

import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;

/**
 * <p><b>Title: </b>DecryptionDescriptions</p>
 */
public final class DecryptionDescriptions extends Descriptions {
    //Laedt die Datensaetze
    @Override
    public void loadData() {
        put(FLDb.readDecryptions());
    }
    //Position nicht speichern
    @Override
    public void savePosition(Description description) {}
    //Defaultkonstruktor 
    private DecryptionDescriptions() {
        // All decryptions are loaded from the database once, when the singleton is built, and
        // position changes are not stored.
        loadData();
    }
    //statische Methode: Descriptions
    public static Descriptions getInstance() {
        return DescriptionsHolder.INSTANCE;
    }
    // statisch innere Klasse zum Halten der Descriptions
    private static final class DescriptionsHolder {
        /**
         * The holder class delays construction until the first getInstance call. JVM class
         * initialisation makes that happen only once.
         */
        private static final Descriptions INSTANCE = new DecryptionDescriptions();
    }
   
}
