/*
 * String column of type LONG VARCHAR, no capacity, nulls allowed.
 */
package de.bratatra.fl.cc.db.field;

public class LongvarcharField extends DbField<String> {

    public LongvarcharField(String name) {
        super(name, DbFieldType.LONGVARCHAR);
    }
}
