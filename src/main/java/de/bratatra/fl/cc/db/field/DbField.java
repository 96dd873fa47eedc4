package de.bratatra.fl.cc.db.field;

/**
 * Table columns or fields. Is holding the value of a field or column.
 * @param <T> kind of field, like integer, long, string, boolean.
 *
 */
public class DbField<T> {

    /**
     * A single helper shared by all field classes.
     */
    private static final DbFieldUtils UTILS = new DbFieldUtils();

    /**
     * Concatenates field arrays.
     *
     * @param fields array of field arrays
     * @return one array with all fields
     */
    public static DbField[] concatArrays(DbField[]... fields) {
        return UTILS.concatArrays(fields);
    }
    /** Name of the field. */
    private final String name;
    /** Field type, e.g. varchar. */
    private final DbFieldType type;
    /** Maximum capacity. */
    private final int capacity;
    /** Null allowed. */
    private final boolean nullAllowed;
    /** Primary key flag. */
    private final boolean primaryKey;
    /** Position in table. First position is 1!. */
    private int position = 0; // 0 means, its value is not set (yet).
    /** Value of the field or column. */
    private T value;

    /**
     * Constructs a field.
     *
     * @param name of the field
     * @param type of the field
     * @param capacity maximum capacicity
     * @param nullAllowed true for null allowed
     * @param primaryKey true for primary key field
     */
    DbField(String name, DbFieldType type, int capacity, boolean nullAllowed, boolean primaryKey) {
        // Constructors are package-private, so only classes in this package can create fields.
        this.name = name;
        this.type = type;
        this.capacity = capacity;
        this.nullAllowed = nullAllowed;
        this.primaryKey = primaryKey;
    }

    /**
     * Constructs a field.
     *
     * @param name of the field
     * @param type of the field
     * @param capacity maximum capacicity
     * @param nullAllowed true for null allowed
     */
    DbField(String name, DbFieldType type, int capacity, boolean nullAllowed) {
        // Only the full constructor can mark a primary key; every shorter form passes false.
        this(name, type, capacity, nullAllowed, false);
    }

    /**
     * Constructs a field with a capacity. For this field null is allowed.
     *
     * @param name of the field
     * @param type of the field
     * @param capacity maximum capacicity
     */
    DbField(String name, DbFieldType type, int capacity) {
        // Fields built with a capacity allow null.
        this(name, type, capacity, true, false);
    }

    /**
     * Constructs a field without capacity.
     *
     * @param name of the field
     * @param type of the field
     * @param nullAllowed true for null allowed.
     */
    DbField(String name, DbFieldType type, boolean nullAllowed) {
        // A capacity of 0 is used for types without capacity.
        this(name, type, 0, nullAllowed, false);
    }

    /**
     * Constructs a field without capacity. For this field null is allowed.
     *
     * @param name of the field
     * @param type of the field
     */
    DbField(String name, DbFieldType type) {
        // Fields without capacity, with null allowed.
        this(name, type, 0, true, false);
    }

    //-- general purpose getter
    /**
     * Getter for name field.
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Getter for type.
     *
     * @return type
     */
    public DbFieldType getType() {
        return type;
    }

    /**
     * Getter for capacity.
     *
     * @return capacity
     */
    public int getCapacity() {
        return capacity;
    }

    /**
     * Getter for nullAllowed flag.
     *
     * @return nullAllowed flag
     */
    public boolean isNullAllowed() {
        return nullAllowed;
    }

    /**
     * Getter for isPrimary flag.
     *
     * @return isPrimary flag
     */
    public boolean isPrimaryKey() {
        return primaryKey;
    }

    /**
     * Getter for position.
     *
     * @return position.
     */
    public int getPosition() {
        return position;
    }

    /**
     * package access setter for position in DbFields.
     *
     * @param position
     */
    void setPosition(int position) {
        // Set by a numbering DbFields when the field is added; adding the field to another
        // numbering list overwrites the earlier position.
        this.position = position;
    }

    //-- value access
    /** Getter for value. */
    public T get() {
        // Holds whatever was set last; null until a value is set.
        return value;
    }

    /** Setter for value. */
    public void set(T value) {
        this.value = value;
    }
}
