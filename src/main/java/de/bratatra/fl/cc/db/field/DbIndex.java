/*
 * A named index over an ordered list of table columns.
 */
package de.bratatra.fl.cc.db.field;

public final class DbIndex {
    private final DbFields fields;
    private final String name;
    
    public DbIndex(String name, DbField ... fields) {
        this.name = name;
        // Passing false keeps each column's table position instead of renumbering it by its order
        // in the index.
        this.fields = new DbFields(false, fields);
    }
    
    public DbFields getFields() {
        return fields;
    }    
    
    public String getName() {
        return name;
    }    
}
