/*
 * Manages the SOURCES table, which is built from the shared file-object columns, and keeps the
 * in-memory Sources registry in step with it. Each operation writes its values into static field
 * objects and then runs a prepared statement that takes those fields as parameters; reads fill the
 * same fields back from the result set. initialize drops, recreates and seeds the table with its
 * own fill statement. prepareStatements must run before any read, save or delete call, because
 * those statements stay null until then.
 */
package de.bratatra.fl.cc.db.table;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.db.Db;
import de.bratatra.fl.cc.db.DbResultSet;
import de.bratatra.fl.cc.db.DbStatement;
import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.db.field.DbField;
import de.bratatra.fl.cc.db.field.FileObjectFields;
import de.bratatra.fl.cc.db.field.VarcharField;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.object.RecordFormat;
import de.bratatra.fl.cc.object.source.Source;
import de.bratatra.fl.cc.object.source.Sources;

import java.util.List;

/**
 * SourcesTable holds information about all {@link Source}s.
 */
public final class SourcesTable {

  /**
   * One holder created with "SOURCE" serves as both parameter buffer and result buffer for every
   * statement in this class, so values left by one call remain until the next call overwrites
   * them.
   */
  private static final FileObjectFields fileObjectFields =
      new FileObjectFields("SOURCE");
  private static final VarcharField sourceField =
      fileObjectFields.getNameField();

  /**
   * The same array defines the table columns and is passed to the fill, insert, update and
   * readNext calls, which keeps the column order identical for every write and read.
   */
  private static final DbField[] fields = fileObjectFields.getFields();
  private static final DbTable sourcesTable =
      new DbTable("SOURCES", fields);
  /**
   * All of these stay null until prepareStatements runs, and any read, save or delete before then
   * fails with a NullPointerException.
   */
  private static DbStatement listSources;
  private static DbStatement getSource;
  private static DbStatement insertSource;
  private static DbStatement updateSource;
  private static DbStatement updateSourcePosition;
  private static DbStatement deleteSource;

  private static DbStatement fillSources;

  /**
   * Does create the table and fill it with defaults.
   */
  public static void initialize() {
    // Dropping before creating means each initialize discards every existing source row rather
    // than merging with it.
    Db.dropTable(sourcesTable);
    Db.createTable(sourcesTable);

    // Prepared here rather than in prepareStatements, because the fill calls below need it before
    // that method runs.
    fillSources =
        Db.fillStatement(sourcesTable);

    // Seeds positions 0 to 7; entries with Windows-style paths use delimiter "0d0a" and those with
    // Unix-style paths use "0a", and all of them use record size 512 with an undefined record
    // format.
    fill(0, Main.getStandardName(), "TEST\n\na test source file",
        "C:\\test\\test.dat", RecordFormat.UNDEFINED, 512, "0d0a");
    fill(1, "Test", "TEST\n\na test source file",
        "C:\\test\\test.dat", RecordFormat.UNDEFINED, 512, "0d0a");
    fill(2, "Test decom", "TESTD\n\na test FLAM® file",
        "C:\\test\\test.flam", RecordFormat.UNDEFINED, 512, "0d0a");
    fill(3, "Test2", "TEST\n\na test source file",
        "C:\\test\\test2.dat", RecordFormat.UNDEFINED, 512, "0d0a");
    fill(4, "Test3", "TEST\n\na test source file",
        "C:\\test\\test3.dat", RecordFormat.UNDEFINED, 512, "0d0a");
    fill(5, "Test4", "TEST\n\na test source file",
        "C:\\test\\test4.dat", RecordFormat.UNDEFINED, 512, "0d0a");
    fill(6, "TestU", "a Unix test source file",
        "/test/test.dat", RecordFormat.UNDEFINED, 512, "0a");
    fill(7, "TestU decom", "a Unix test FLAM® file",
        "/test/test.flam", RecordFormat.UNDEFINED, 512, "0a");
  }

  private static void fill(
      int position, String source, String description,
      String file, RecordFormat recordFormat,
      int recordSize, String recordDelimiter) {
    // The values must be set before executeUpdate, which sends whatever the shared fields hold at
    // that moment.
    fileObjectFields.set(source, position, description, file,
        recordFormat, recordSize, recordDelimiter);
    fillSources.executeUpdate(fields);
  }

  /**
   * Does prepare all statements.
   */
  public static void prepareStatements() {
    listSources =
        Db.listStatement(sourcesTable, sourceField);
    getSource =
        Db.getStatement(sourcesTable, sourceField);
    insertSource =
        Db.insertStatement(sourcesTable);
    updateSource =
        Db.updateStatement(sourcesTable);
    updateSourcePosition =
        Db.updatePositionStatement(sourcesTable);
    deleteSource =
        Db.deleteStatement(sourcesTable);
  }

  /**
   * Does read all sources.
   * 
   * @return {@link List} of {@link Description}s
   */
  public static List<Description> readSources() {
    // Rows are listed through sourceField and turned into Description objects for the caller.
    return FLDb.readDescriptions(sourceField, listSources);
  }

  /**
   * Does read a {@link Source} from {@link DbTable}.
   * 
   * @param name
   * @return {@link Source}
   */
  public static Source readSource(String name) {
    Source source = null;
    // The name goes into the shared key field first because the get statement reads its parameter
    // from that field.
    sourceField.set(name);
    DbResultSet resultSet = getSource.executeQuery(sourceField);
    // Returns null when no row matches; otherwise all columns are read into the shared fields and
    // copied into a new Source.
    if (resultSet.readNext(fields)) {
      source = new Source(name);
      fileObjectFields.get(source);
    }
    return source;
  }

  /**
   * Does either insert a new {@link Source} or update an existing one.
   * 
   * @param source
   */
  public static void saveSource(Source source) {
    String name = source.getName();
    DbStatement statement;
    // Insert or update is chosen from the in-memory registry, not from the table, and a new source
    // joins the registry before its row is written.
    if (Sources.getSource(name) == null) {
      Sources.addSource(source);
      statement = insertSource;
    } else {
      statement = updateSource;
    }
    fileObjectFields.set(source);
    statement.executeUpdate(fields);
  }

  /**
   * Does save the position of a {@link Source}.
   * 
   * @param description
   */
  public static void saveSourcePosition(Description description) {
    // Only the name and position are set, and only the position fields are passed, so other stored
    // columns stay unchanged.
    fileObjectFields.set(description.getName(),
        description.getPosition());
    updateSourcePosition.executeUpdate(
        fileObjectFields.getPositionFields());
  }

  /**
   * Does delete a {@link Source}.
   * 
   * @param name
   */
  public static void deleteSource(String name) {
    // The row is deleted first and the registry entry is removed afterwards.
    sourceField.set(name);
    deleteSource.executeUpdate(sourceField);
    Sources.removeSource(name);
  }

  private SourcesTable() { }
}
