package de.bratatra.fl.cc.db.field;

import de.bratatra.fl.cc.object.FLObject;
import de.bratatra.fl.cc.selection.FLSelection;

/**
 * Fields of a selection. A selection is an object selected via name.
 *
 */
public class SelectionFields implements FLFields {

    private final VarcharField nameField;
    private final IntegerField positionField;
    private final LongvarcharField descriptionField;
    private final DbField[] fields;
    private final DbField[] positionFields;

    /**
     * Constructs selection file fields using a custom selection field name.
     * @param selectionFieldName name of the selection field to use.
     */
    public SelectionFields(String selectionFieldName) {
        // The name column is the primary key, not null and up to 128 characters; its column name
        // comes from the caller.
        nameField = new VarcharField(selectionFieldName, 128, false, true);
        positionField = new IntegerField("POSITION");
        descriptionField = new LongvarcharField("DESCRIPTION");
        fields = new DbField[]{nameField, positionField, descriptionField};
        // Only name and position, for writes that change just the position.
        positionFields = new DbField[]{nameField, positionField};
    }

    /** Getter for selection fields. */
    @Override
    public DbField[] getFields() {
        return fields;
    }

    /** Getter for name and position fields. */
    public DbField[] getPositionFields() {
        return positionFields;
    }

    /** Getter for nameField. */
    public VarcharField getNameField() {
        return nameField;
    }

    /** Getter for positionField. */
    public IntegerField getPositionField() {
        return positionField;
    }

    /** Getter for descriptionField. */
    public LongvarcharField getDescriptionField() {
        return descriptionField;
    }

    /** Getter for name field. */
    public String getName() {
        return nameField.get();
    }

    public int getPosition() {
        // Unboxes the value, so a null position throws NullPointerException.
        return positionField.get();
    }

    /** Getter for description field. */
    public String getDescription() {
        return descriptionField.get();
    }

    /** Gets things described by a selection. */
    public void get(FLSelection selection) {
        // Copies only the description; the name is not set on the selection here.
        selection.setDescription(descriptionField.get());
    }

    /** Gets things described by an object. */
    public void get(FLObject object) {
        // The cast picks the FLSelection overload; without it the call would resolve to this
        // method and recurse.
        this.get((FLSelection) object);
        object.setPosition(getPosition());
    }

    public void set(String name, int position, String description) {
        this.set(name, position);
        this.descriptionField.set(description);
    }

    public void set(String name, int position) {
        this.nameField.set(name);
        this.positionField.set(position);
    }

    /** Sets a selection to database values. */
    public void set(FLSelection selection) {
        // A plain selection has no position, so the position field keeps its previous value.
        this.nameField.set(selection.getName());
        this.descriptionField.set(selection.getDescription());
    }

    /** Sets an object to database values. */
    public void set(FLObject object) {
        // The cast picks the FLSelection overload, not this method.
        this.set((FLSelection) object);
        this.positionField.set(object.getPosition());
    }
}
