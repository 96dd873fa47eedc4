package de.bratatra.fl.cc.db.field;

/**
 * All field types that are available in this application.
 *
 */
public enum DbFieldType {

    /** Variable length character string. */
    VARCHAR("VARCHAR", true),
    /** Long variable length character string. */
    LONGVARCHAR("LONG VARCHAR"),
    /** Boolean true or false value. */
    BOOLEAN("BOOLEAN"),
    /** Integer. */
    INTEGER("INTEGER");
    //-- Fields
    /** String used in SQL statement to introduce a field of this type. */
    private final String SQLTypeName;
    /** Type can have a capacity. */
    private final boolean hasCapacity;

    /**
     * private enum constructor without default parameter values.
     *
     * @param SQLTypeName
     * @param hasCapacity
     */
    DbFieldType(String SQLTypeName, boolean hasCapacity) {
        // SQLTypeName is the text written into SQL statements, so LONGVARCHAR uses "LONG VARCHAR",
        // with a space.
        this.SQLTypeName = SQLTypeName;
        this.hasCapacity = hasCapacity;
    }

    DbFieldType(String SQLTypeName) {
        // Types created this way take no capacity; only VARCHAR has a length.
        this(SQLTypeName, false);
    }

    //-- general purpose
    /**
     * Getter for SQLTypeName.
     *
     * @return SQL type field
     */
    public String getSQLTypeName() {
        return SQLTypeName;
    }

    /**
     * Getter for hasCapacity.
     *
     * @return true if type can have capacity
     */
    public boolean hasCapacity() {
        return hasCapacity;
    }
}
