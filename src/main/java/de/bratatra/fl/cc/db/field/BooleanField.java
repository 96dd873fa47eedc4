/*
 * Boolean column of type BOOLEAN, without capacity, nulls allowed.
 */
package de.bratatra.fl.cc.db.field;

public class BooleanField extends DbField<Boolean> {
    
    public BooleanField(String name) {
        super(name, DbFieldType.BOOLEAN);
    }
    
}
