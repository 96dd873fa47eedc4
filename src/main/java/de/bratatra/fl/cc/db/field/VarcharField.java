/*
 * String column of type VARCHAR with a given capacity; when the constructors omit them, nulls are
 * allowed and the column is not a primary key.
 */
package de.bratatra.fl.cc.db.field;

public class VarcharField extends DbField<String> {

    public VarcharField(String name, int capacity, boolean nullAllowed, boolean primaryKey) {
        super(name, DbFieldType.VARCHAR, capacity, nullAllowed, primaryKey);
    }

    public VarcharField(String name, int capacity, boolean nullAllowed) {
        super(name, DbFieldType.VARCHAR, capacity, nullAllowed);
    }


    public VarcharField(String name, int capacity) {
        super(name, DbFieldType.VARCHAR, capacity);
    }
}
