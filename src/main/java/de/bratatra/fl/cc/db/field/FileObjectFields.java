/*
 * Holds the selection columns plus the file, record format, record size and record delimiter of a
 * file object, and moves these values between the columns and an FLFileObject. get copies the
 * columns into the object after the base selection values, and set copies the object into the
 * columns. The record format is stored as a string made by the shared record format converter.
 */
package de.bratatra.fl.cc.db.field;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.converter.RecordFormatConverter;
import de.bratatra.fl.cc.object.FLFileObject;
import de.bratatra.fl.cc.object.RecordFormat;

/**
 * Fields for a file object.
 *
 */
public final class FileObjectFields extends SelectionFields {

    /**
     * Fetched once from Main when the class is initialized; the constructor asks it for the
     * RECORDFORMAT column length, so Main must supply it by then.
     */
    private static final RecordFormatConverter recordFormatConverter = Main.getRecordFormatConverter();

    private final LongvarcharField fileField;
    private final VarcharField recordFormatField;
    private final IntegerField recordSizeField;
    private final VarcharField recordDelimiterField;
    private final DbField[] fields;

    public FileObjectFields(String selectionFieldName) {
        super(selectionFieldName);
        fileField = new LongvarcharField("FILE");
        recordFormatField = new VarcharField("RECORDFORMAT", recordFormatConverter.getDbLength());
        recordSizeField = new IntegerField("RECORDSIZE");
        // The delimiter column holds at most 4 characters.
        recordDelimiterField = new VarcharField("RECORDDELIMITER", 4);

        DbField[] newFields = new DbField[]{fileField, recordFormatField, recordSizeField,
            recordDelimiterField};
        // Base columns come first, giving the order name, position, description, file, record
        // format, record size, record delimiter.
        fields = DbField.concatArrays(super.getFields(), newFields);
    }

    @Override
    public DbField[] getFields() {
        return fields;
    }

    /** Getter for fileField. */
    public LongvarcharField getFileField() {
        return fileField;
    }

    /** Getter for recordFormatField. */
    public VarcharField getRecordFormatField() {
        return recordFormatField;
    }

    /** Getter for recordSizeField. */
    public IntegerField getRecordSizeField() {
        return recordSizeField;
    }

    /** Getter for recordDelimiterField. */
    public VarcharField getRecordDelimiterField() {
        return recordDelimiterField;
    }

    /** Gets file field. */
    public String getFile() {
        return fileField.get();
    }

    /** Gets record format from database. */
    public RecordFormat getRecordFormat() {
        return recordFormatConverter.fromDbString(recordFormatField.get());
    }

    /** Gets record size. */
    public int getRecordSize() {
        // Unboxes the stored Integer, so a null RECORDSIZE throws NullPointerException here and
        // also in get(FLFileObject).
        return recordSizeField.get().intValue();
    }

    /** Gets record delimiter from database. */
    public String getRecordDelimiter() {
        return recordDelimiterField.get();
    }

    public void get(FLFileObject fileObject) {
        super.get(fileObject);
        fileObject.setFile(getFile());
        fileObject.setRecordFormat(getRecordFormat());
        fileObject.setRecordSize(getRecordSize());
        fileObject.setRecordDelimiter(getRecordDelimiter());
    }

    public void set(String name, int position, String description,
            String file, RecordFormat recordFormat, int recordSize, String recordDelimiter) {
        super.set(name, position, description);

        this.fileField.set(file);
        // Stored as the converter's string; getRecordFormat turns it back with fromDbString.
        this.recordFormatField.set(recordFormatConverter.toDbString(recordFormat));
        this.recordSizeField.set(recordSize);
        this.recordDelimiterField.set(recordDelimiter);
    }

    public void set(FLFileObject fileObject) {
        super.set(fileObject);

        this.fileField.set(fileObject.getFile());
        this.recordFormatField.set(recordFormatConverter.toDbString(fileObject.getRecordFormat()));
        this.recordSizeField.set(fileObject.getRecordSize());
        this.recordDelimiterField.set(fileObject.getRecordDelimiter());
    }
}
