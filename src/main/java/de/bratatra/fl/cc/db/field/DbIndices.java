package de.bratatra.fl.cc.db.field;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list of indices belonging to a table.
 *
 */
public class DbIndices extends ArrayList<DbIndex> {
    
    public DbIndices(DbIndex ... indices) {
        // With no arguments the list stays empty.
        addAll(Arrays.asList(indices));
    }
}
