package de.bratatra.fl.cc.db.field;

import java.util.ArrayList;

/**
 * A list of fields that optionally numbers the added fields by their position.
 *
 */
public class DbFields extends ArrayList<DbField> {
    /**
     * False for index field lists, so their fields keep the positions set by their table.
     */
    private final boolean setPosition;
    
    DbFields(boolean setPosition, DbField ... fields) {
        // Must be assigned before the loop, since add reads it; before assignment it reads false.
        this.setPosition = setPosition;

        for (DbField field: fields) {
            // Goes through the overridden add, so constructor fields are numbered too.
            add(field);
        }        
    }

    /**
     * Constructs a field container.
     * @param fields 
     */
    public DbFields(DbField ... fields) {
        this(true, fields);
    }
    
    @Override
    public boolean add(DbField e) {
        // Example: adding a, b, c gives positions 1, 2, 3; ArrayList's addAll and indexed add do
        // not run this method.
        if ( setPosition ) {
            // first position is 1! 
            // 0 means, that position is not set.
            e.setPosition(this.size() + 1);
        }
        
        return super.add(e);
    }
}
