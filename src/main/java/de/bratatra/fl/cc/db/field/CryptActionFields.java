package de.bratatra.fl.cc.db.field;

import de.bratatra.fl.cc.action.FLCryptAction;

/**
 * Fields for cryptographic actions.
 *
 */
public final class CryptActionFields extends ActionFields {

    /**
     * Must stay declared above fields, whose initializer reads it.
     */
    private final BooleanField keyManagementField = new BooleanField("KEYMANAGEMENT");
    /**
     * super.getFields() is the ActionFields array, so this holds the selection fields, the title
     * and the key management flag.
     */
    private final DbField[] fields = DbField.concatArrays(super.getFields(),
            new DbField[]{keyManagementField});

    public CryptActionFields(String selectionFieldName) {
        super(selectionFieldName);
    }

    @Override
    public DbField[] getFields() {
        return fields;
    }

    /**
     * Getter for keyManagementField.
     *
     * @return keyManagementField
     */
    public BooleanField getKeyManagementField() {
        return keyManagementField;
    }

    /**
     * Gets value of key management field.
     *
     * @return true if key management is enabled
     */
    public boolean isKeyManagement() {
        // Unboxes the value, so a null key management value throws NullPointerException.
        return keyManagementField.get().booleanValue();
    }

    /**
     * Gets the action from the database to a cryptographic action.
     *
     * @param cryptAction
     */
    public void get(FLCryptAction cryptAction) {
        super.get(cryptAction);
        // Key management is copied after the inherited action values.
        cryptAction.setKeyManagement(isKeyManagement());
    }

    /**
     * Sets a cryptographic action to database values.
     *
     * @param cryptName
     * @param cryptTitle
     * @param cryptDescription
     * @param keyManagement
     * @param cryptPosition
     */
    public void set(String cryptName, int cryptPosition,
            String cryptDescription, String cryptTitle, boolean keyManagement) {

        // Arguments go to ActionFields in its own order: name, position, description, title.
        super.set(cryptName, cryptPosition, cryptDescription, cryptTitle);
        this.keyManagementField.set(keyManagement);
    }

    /**
     * Sets a cryptographic action to database values.
     *
     * @param cryptAction
     */
    public void set(FLCryptAction cryptAction) {
        super.set(cryptAction);
        this.keyManagementField.set(cryptAction.isKeyManagement());
    }
}
