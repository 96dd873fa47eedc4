package de.bratatra.fl.cc.action.decryption;

import de.bratatra.fl.cc.action.FLCryptAction;

/**
 * <p><b>Title: </b>Decryption</p>
 * <p><b>Description: </b>Eine Klasse in der alle Parameter abgefragt werden, die für die Entschluesselung relevant sind</p>
 */
public final class Decryption extends FLCryptAction<Decryption> {
    /**
     * The flag defaults to false, so a new Decryption does not decrypt until setDecrypt(true) is
     * called. Key management comes from FLCryptAction.
     */
    private boolean decrypt;
    //Konstruktor
    /**
     * Ein neues Decryption Objekt mit dem angegebenen Namen erzeugen.
     * @param name Der Name des Decryption Objekts
     */
    public Decryption(String name) {
        setName(name);
    }
    // getter Methode: Entschluesseln
    public boolean isDecrypt() {
        return decrypt;
    }
    // setter Methode: Entschluesseln
    /**
     * Festlegen, ob entschluesselt wird
     * @param decrypt Wenn true, dann wird entschluesselt
     */
    public void setDecrypt(boolean decrypt) {
        this.decrypt = decrypt;
    }
}
