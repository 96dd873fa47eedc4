package de.bratatra.fl.cc.action.conversion;

import de.bratatra.fl.cc.action.FLAction;

/**
 * <p><b>Title: </b>Conversion</p>
 */
public final class Conversion extends FLAction<Conversion> {
    // Konstruktor
    /**
     * Ein neues Conversion Objekt mit einem angegebenen Namen erzeugen.
     * @param name Der Name des Conversion Objekts
     */
    public Conversion(String name) {
        // Only the name is set. Everything else is inherited from FLAction.
        setName(name);
    }
}
