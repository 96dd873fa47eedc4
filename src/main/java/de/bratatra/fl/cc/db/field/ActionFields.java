/*
 * Adds a TITLE column to the selection columns, so an action's name, position, description and
 * title are held together; get copies the title into an FLAction after the base selection values,
 * and set does the reverse.
 */
package de.bratatra.fl.cc.db.field;

import de.bratatra.fl.cc.action.FLAction;

public class ActionFields extends SelectionFields {

    private final LongvarcharField titleField = new LongvarcharField("TITLE");
    /**
     * Calls super.getFields() rather than getFields(), because a subclass overrides getFields()
     * and its own array would still be unset at this point.
     */
    private final DbField[] fields = DbField.concatArrays(super.getFields(), new DbField[] {titleField});

    public ActionFields(String selectionFieldName) {
        super(selectionFieldName);
    }

    @Override
    public DbField[] getFields() {
        return fields;
    }

    /** Getter for titleField. */
    public LongvarcharField getTitleField() {
        return titleField;
    }
    
    /** Getter for actions title. */
    public String getTitle() {
        return titleField.get();
    }
    
    /** Gets the action from the database to an action. */
    public void get(FLAction action) {
        super.get(action);
        action.setTitle(getTitle());
    }
    
    public void set(String name, int position, String description, String title) {
        super.set(name, position, description);
        this.titleField.set(title);
    }

    /** Sets an action to database values. */
    public void set(FLAction action) {
        super.set(action);
        this.titleField.set(action.getTitle());
    }    
    
}
