package de.bratatra.fl.cc.action.compression;

import de.bratatra.fl.cc.action.FLAction;

/**
 * <p><b>Title: </b>Compression</p>
 */
public final class Compression extends FLAction<Compression> {
    // private Datenelemente
    private boolean canRecordFormatText;
    /**
     * All capability flags default to false, so a new Compression supports neither maximum buffer,
     * secure info nor record format text.
     */
    private boolean canMaxBuffer;
    private boolean canSecureInfo;
    //Konstruktor
    /**
     * Erzeugt ein neues Compression Objekt mit Namen.
     * @param name Der Name des neuen Compression Objekts
     */
    public Compression(String name) {
        // Only the name is set here. The three capability flags stay false until their setters are
        // called.
        setName(name);
    }
    //***** get und set Methoden einfacher Parameter ***************************************************************************
    /**
     * Unterstuetzt die Komprimierung einen Satzformat-Text?
     * @return true, wenn ein Satzformat-Text unterstuetzt wird
     */
    public boolean isCanRecordFormatText() {
        return canRecordFormatText;
    }
    // setter Methode: Satzformat-Text
    /**
     * Parameter festlegen für Satzformat-Text (Komprimieren).
     * @param canRecordFormatText Wenn true wird ein Satzformat-Text unterstuetzt
     */
    public void setCanRecordFormatText(boolean canRecordFormatText) {
        this.canRecordFormatText = canRecordFormatText;
    }
    // getter Methode: Maximaler Puffer
    /**
     * Unterstuetzt die Komprimierung einen maximalen Puffer?
     * @return true, wenn ein maximaler Puffer unterstuetzt wird
     */
    public boolean isCanMaxBuffer() {
        return canMaxBuffer;
    }
    // setter Methode: Maximaler Puffer
    /**
     * Parameter festlegen für maximalen Puffer (Komprimieren).
     * @param canMaxBuffer Wenn true wird ein maximaler Puffer unterstuetzt
     */
    public void setCanMaxBuffer(boolean canMaxBuffer) {
        this.canMaxBuffer = canMaxBuffer;
    }
    // getter Methode: Compression Secure Info
    /**
     * Unterstuetzt die Komprimierung Secure Info?
     * @return true, wenn Secure Info unterstuetzt wird
     */
    public boolean isCanSecureInfo() {
        return canSecureInfo;
    }
    // setter Methode: Compression Secure Info
    /**
     * Parameter festlegen für Compression Secure Info (Komprimieren)
     * @param canSecureInfo Wenn true wird Secure Info unterstuetzt
     */
    public void setCanSecureInfo(boolean canSecureInfo) {
        this.canSecureInfo = canSecureInfo;
    }
}
