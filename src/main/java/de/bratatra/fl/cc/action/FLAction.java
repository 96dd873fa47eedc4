package de.bratatra.fl.cc.action;

import de.bratatra.fl.cc.object.FLObject;

/**
 * <p><b>Title: </b>FLAction</p>
 * <p><b>Description: </b>Eine abstrakte <code>Action</code> mit einem Titel. Actions werden nur gelesen.</p>
 * @param <T> Der Typ
 */
public abstract class FLAction<T> extends FLObject<T> {
    // private Datenelemente
    private String title;
    // getter Methode: Titel
    /**
     * Den Titel liefern.
     * @return Der Titel
     */
    public String getTitle() {
        return title;
    }
    // setter Methode: Titel
    /**
     * Den Titel setzen.
     * @param title Der neue Titel
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
