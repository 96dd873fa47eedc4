/*
 * Holds where an object's records live and how they are laid out: a file name, a record format, a
 * record size and a record delimiter, each set and read without checks, on top of what FLObject
 * carries.
 */
package de.bratatra.fl.cc.object;

/**
 * An object that names a file and the format of its records.
 */
public abstract class FLFileObject<T> extends FLObject<T> {

	private String file;
	private RecordFormat recordFormat;
	/**
	 * An int, so it reads as 0 until setRecordSize is called.
	 */
	private int recordSize;
	private String recordDelimiter;

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public RecordFormat getRecordFormat() {
		return recordFormat;
	}

	public void setRecordFormat(RecordFormat recordFormat) {
		this.recordFormat = recordFormat;
	}

	public int getRecordSize() {
		return recordSize;
	}

	public void setRecordSize(int recordSize) {
		this.recordSize = recordSize;
	}

	public String getRecordDelimiter() {
		return recordDelimiter;
	}

	public void setRecordDelimiter(String recordDelimiter) {
		this.recordDelimiter = recordDelimiter;
	}
}
