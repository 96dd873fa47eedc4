package de.bratatra.fl.cc.db.field;

/**
 * A table field container.
 *
 */
public interface FLFields {

    /**
     * Getter for fields.
     * @return fields
     */
    public DbField[] getFields();
}
