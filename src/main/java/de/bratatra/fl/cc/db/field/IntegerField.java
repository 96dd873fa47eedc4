/*
 * Integer column of type INTEGER without capacity; nulls are allowed unless the second constructor
 * is given false.
 */
package de.bratatra.fl.cc.db.field;

public class IntegerField extends DbField<Integer> {

    public IntegerField(String name) {
        super(name, DbFieldType.INTEGER);
    }

    public IntegerField(String name, boolean nullAllowed) {
        super(name, DbFieldType.INTEGER, nullAllowed);
    }
}
