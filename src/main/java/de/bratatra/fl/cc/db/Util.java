package de.bratatra.fl.cc.db;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Makes logger available to other database code classes. */
public final class Util {
    
    /**
     * The logger is named after this package, so all database code logs under one name.
     */
    private final static Logger logger = Logger.getLogger(Util.class.getPackage().getName());
    
    public static void fail(SQLException ex) {
        // Logged at SEVERE with no message text, so all details come from the exception; execution
        // goes on in the caller.
        logger.log(Level.SEVERE, null, ex);
    }
    
    /** no instantiation. */
    private Util() {
    }
}
