package de.bratatra.fl.cc.action.compression;

import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;

/**
 * <p><b>Title: </b>CompressionDescriptions</p>
 */
public final class CompressionDescriptions extends Descriptions {
    // Methode: laden der Eintraege
    @Override
    public void loadData() {
        // Eintraege aus der Datenbank lesen
        put(FLDb.readCompressions());
    }
    // Position nicht speichern
    @Override
    public void savePosition(Description description) {}
    // Default Constructor
    private CompressionDescriptions() {
        // Entries are read from the database once, when the singleton is built. Later database
        // changes are not seen unless loadData runs again.
        loadData();
    }
    // statische Methode: die Eintraege
    public static Descriptions getInstance() {
        return DescriptionsHolder.INSTANCE;
    }
    // statisch innere Klasse für Eintraege
    private static final class DescriptionsHolder {
        /**
         * The holder class delays construction until the first getInstance call. JVM class
         * initialisation makes that happen only once, even across threads.
         */
        private static final Descriptions INSTANCE = new CompressionDescriptions();
    }
   
}
