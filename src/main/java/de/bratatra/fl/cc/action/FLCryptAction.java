package de.bratatra.fl.cc.action;

/**
 * <p><b>Title: </b>FLCryptAction</p>
 * <p><b>Description: </b>Eine abstrakte <code>Action</code>, die kryptographische Daten enthält.</p>
 * @param <T> Der Typ
 */
public abstract class FLCryptAction<T> extends FLAction<T> {
    // private Datenelemente
    private boolean keyManagement;
    //***** get und set Methoden: keyManagement ********************************************************************
    /**
     * Ist Keymanagement gesetzt?
     * @return true wenn Keymanagement gesetzt ist
     */
    public boolean isKeyManagement() {
        // The flag is false until setKeyManagement is called. Every crypt action subclass, such as
        // Decryption, inherits it.
        return keyManagement;
    }
    // setter Methode: Keymanagement
    /**
     * Keymanagement setzen
     * @param keyManagement true, wenn Keymanagement gesetzt ist
     */
    public void setKeyManagement(boolean keyManagement) {
        this.keyManagement = keyManagement;
    }
}
