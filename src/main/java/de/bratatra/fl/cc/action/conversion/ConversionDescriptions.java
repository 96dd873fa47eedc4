package de.bratatra.fl.cc.action.conversion;

import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.Descriptions;

/**
 * <p><b>Title: </b>ConversionDescriptions</p>
 */
public final class ConversionDescriptions extends Descriptions {
    //Methode: Datensätze laden
    @Override
    public void loadData() {
        put(FLDb.readConversions());
    }
    //Position nicht speichern
    @Override
    public void savePosition(Description description) {}
    //Defaultkonstruktor
    private ConversionDescriptions() {
        // All conversions are loaded from the database once, when the singleton is built.
        // savePosition is empty, so position changes are not stored.
        loadData();
    }
    //***** statische Methode: die Descriptions ******************************************************************
    /**
     * Ein ConversionDescriptions Objekt liefern.
     * @return Das ConversionDescriptions Objekt
     */
    public static Descriptions getInstance() {
        return DescriptionsHolder.INSTANCE;
    }
    //***** statisch innere Klasse zum Halten der Descriptions **************************************************
    private static final class DescriptionsHolder {
        /**
         * The holder class delays construction until the first getInstance call. JVM class
         * initialisation makes that happen only once.
         */
        private static final Descriptions INSTANCE = new ConversionDescriptions();
    }
   
}
