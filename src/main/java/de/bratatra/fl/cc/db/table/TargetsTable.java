/*
 * Manages the TARGETS table, which has the shared file-object columns followed by four
 * target-specific columns, and keeps the in-memory Targets registry in step with it. Each
 * operation writes its values into static field objects and runs a prepared statement that reads
 * its parameters from those fields; readTarget fills the same fields from the result set and
 * copies them into a new Target. initialize drops, recreates and seeds the table.
 * prepareStatements must run before any read, save or delete, because those statements are null
 * until then.
 */
package de.bratatra.fl.cc.db.table;

import de.bratatra.fl.cc.Main;
import de.bratatra.fl.cc.db.Db;
import de.bratatra.fl.cc.db.DbResultSet;
import de.bratatra.fl.cc.db.DbStatement;
import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.db.field.BooleanField;
import de.bratatra.fl.cc.db.field.DbField;
import de.bratatra.fl.cc.db.field.FileObjectFields;
import de.bratatra.fl.cc.db.field.VarcharField;
import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.object.RecordFormat;
import de.bratatra.fl.cc.object.target.Target;
import de.bratatra.fl.cc.object.target.Targets;

import java.util.List;

/**
 * TargetsTable holds information about all {@link Target}s.
 */
public final class TargetsTable {

  /**
   * A single holder created with "TARGET" acts as the shared parameter and result buffer for every
   * statement in this class.
   */
  private static final FileObjectFields fileObjectFields =
      new FileObjectFields("TARGET");
  private static final VarcharField targetField =
      fileObjectFields.getNameField();

  // target specific fields

  private static final BooleanField suppressField =
      new BooleanField("SUPPRESS");
  /**
   * The trim and pad columns are created with length 2, the same as the two-character values "20"
   * used by the defaults.
   */
  private static final VarcharField trimCharacterField =
      new VarcharField("TRIMCHARACTER", 2);
  private static final BooleanField cutField =
      new BooleanField("CUT");
  private static final VarcharField padCharacterField =
      new VarcharField("PADCHARACTER", 2);

  /**
   * File-object columns come first and the four target columns follow; this one array is used to
   * create the table and for every fill, insert, update and readNext, so all of them share the
   * same column order.
   */
  private static final DbField[] fields =
      DbField.concatArrays(
          fileObjectFields.getFields(),
          new DbField[] {suppressField, trimCharacterField,
          cutField, padCharacterField});
  private static final DbTable targetsTable =
      new DbTable("TARGETS", fields);
  /**
   * These remain null until prepareStatements assigns them.
   */
  private static DbStatement listTargets;
  private static DbStatement getTarget;
  private static DbStatement insertTarget;
  private static DbStatement updateTarget;
  private static DbStatement updateTargetPosition;
  private static DbStatement deleteTarget;

  private static DbStatement fillTargets;

  /**
   * Does create the table and fill it with defaults.
   */
  public static void initialize() {
    // Dropping first means each initialize removes every existing target row.
    Db.dropTable(targetsTable);
    Db.createTable(targetsTable);

    // Assigned here because the fill calls below depend on it and run before prepareStatements.
    fillTargets =
      Db.fillStatement(targetsTable);

    // Every default uses suppress and cut set to false and trim and pad set to "20"; the .flam
    // entries use a fixed record format and the .dat entries use an undefined one.
    fill(0, Main.getStandardName(), "TEST\n\na test target file",
        "C:\\test\\test.flam", RecordFormat.FIXED,
        "0d0a", 512, false, "20", false, "20");
    fill(1, "Test", "TEST\n\na test FLAM® file",
        "C:\\test\\test.flam", RecordFormat.FIXED,
        "0d0a", 512, false, "20", false, "20");
    fill(2, "Test decom", "TEST\n\na test target file",
        "C:\\test\\test.dat", RecordFormat.UNDEFINED,
        "0d0a", 512, false, "20", false, "20");
    fill(3, "Test2", "TEST\n\na test FLAM® file",
        "C:\\test\\test2.flam", RecordFormat.FIXED,
        "0d0a", 512, false, "20", false, "20");
    fill(4, "Test3", "TEST\n\na test FLAM® file",
        "C:\\test\\test3.flam", RecordFormat.FIXED,
        "0d0a", 512, false, "20", false, "20");
    fill(5, "Test4", "TEST\n\na test FLAM® file",
        "C:\\test\\test4.flam", RecordFormat.FIXED,
        "0d0a", 512, false, "20", false, "20");
    fill(6, "TestU", "a Unix test FLAM® file",
        "/test/test.flam", RecordFormat.FIXED, "0a",
        512, false, "20", false, "20");
    fill(7, "TestU decom", "a Unix test target file",
        "/test/test.dat", RecordFormat.UNDEFINED, "0a",
        512, false, "20", false, "20");
  }

  /**
   * The parameter order differs from the source fill, with the delimiter placed before the size;
   * fileObjectFields.set takes size then delimiter, so the arguments are reordered in the call
   * below.
   */
  private static void fill(
      int position, String target, String description,
      String file,
      RecordFormat recordFormat, String recordDelimiter,
      int recordSize, boolean suppress,
      String trimCharacter, boolean cut,
      String padCharacter) {
    // The common and target-specific fields must all be set before fillTargets runs, because
    // executeUpdate sends the current contents of the whole fields array.
    fileObjectFields.set(
        target, position, description, file,
        recordFormat, recordSize, recordDelimiter);
    suppressField.set(suppress);
    trimCharacterField.set(trimCharacter);
    cutField.set(cut);
    padCharacterField.set(padCharacter);
    fillTargets.executeUpdate(fields);
  }

  /**
   * Does prepare all statements.
   */
  public static void prepareStatements() {
    listTargets =
      Db.listStatement(targetsTable, targetField);
    getTarget =
      Db.getStatement(targetsTable, targetField);
    insertTarget =
      Db.insertStatement(targetsTable);
    updateTarget =
      Db.updateStatement(targetsTable);
    updateTargetPosition =
      Db.updatePositionStatement(targetsTable);
    deleteTarget =
      Db.deleteStatement(targetsTable);
  }

  /**
   * Does read all {@link Target}s.
   * 
   * @return {@link List} of {@link Description}s
   */
  public static List<Description> readTargets() {
    // Lists rows through targetField and returns them as Description objects.
    return FLDb.readDescriptions(targetField, listTargets);
  }

  /**
   * Does read a {@link Target} from {@link DbTable}.
   * 
   * @param name
   * @return {@link Target}
   */
  public static Target readTarget(String name) {
    Target target = null;
    targetField.set(name);
    // The key must already be set in targetField, since the query reads its parameter from that
    // field.
    DbResultSet resultSet = getTarget.executeQuery(targetField);
    // Returns null when no row matches. On a match, the common columns are copied by
    // fileObjectFields.get and the four target columns are copied one by one.
    if (resultSet.readNext(fields)) {
      target = new Target(name);
      fileObjectFields.get(target);
      target.setSuppress(suppressField.get());
      target.setTrimCharacter(trimCharacterField.get());
      target.setCut(cutField.get());
      target.setPadCharacter(padCharacterField.get());
    }
    return target;
  }

  /**
   * Does either insert a new {@link Target} or update
   * an existing one.
   * 
   * @param target
   */
  public static void saveTarget(Target target) {
    String name = target.getName();
    DbStatement statement;
    // The choice between insert and update depends on the in-memory registry, not on the table; a
    // new target is added to the registry before its row is written.
    if (Targets.getTarget(name) == null) {
      Targets.addTarget(target);
      statement = insertTarget;
    } else {
      statement = updateTarget;
    }
    // All fields are set after the statement is chosen, so the insert and the update both send the
    // same full set of column values.
    fileObjectFields.set(target);
    suppressField.set(target.isSuppress());
    trimCharacterField.set(target.getTrimCharacter());
    cutField.set(target.isCut());
    padCharacterField.set(target.getPadCharacter());
    statement.executeUpdate(fields);
  }

  /**
   * Does save the position of a {@link Target}.
   * 
   * @param description
   */
  public static void saveTargetPosition(
      Description description) {
    // Only the name and position are set and sent, so all other stored columns are left unchanged.
    fileObjectFields.set(
        description.getName(), description.getPosition());
    updateTargetPosition.executeUpdate(
        fileObjectFields.getPositionFields());
  }

  /**
   * Does delete a {@link Target}.
   * 
   * @param name
   */
  public static void deleteTarget(String name) {
    // Deletes the row and then removes the entry from the registry.
    targetField.set(name);
    deleteTarget.executeUpdate(targetField);
    Targets.removeTarget(name);
  }

  private TargetsTable() { }
}
