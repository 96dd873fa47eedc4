/*
 * Builds a temporary table DBTEST with a name column, an integer position and a long text, and
 * drives the insert, update, position-only update, single-row get, list and delete statements of
 * Db against it. Values pass through the field objects: row sets all three, each statement takes
 * them from there, and readNext fills them back. The table is dropped before it is created, so a
 * table left from an earlier run does not break createTable, and it is dropped again at the end.
 */
package de.bratatra.fl.cc.db.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.bratatra.fl.cc.FLCCTest;
import de.bratatra.fl.cc.db.Db;
import de.bratatra.fl.cc.db.DbResultSet;
import de.bratatra.fl.cc.db.FLDb;
import de.bratatra.fl.cc.db.field.IntegerField;
import de.bratatra.fl.cc.db.field.LongvarcharField;
import de.bratatra.fl.cc.db.field.VarcharField;
import de.bratatra.fl.cc.description.Description;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The SQL that Db builds and the parameter shifts of DbStatement, against the program's Derby.
 */
class DbTest extends FLCCTest {

	private final VarcharField name = new VarcharField( "NAME", 32, false, true );
	private final IntegerField position = new IntegerField( "POSITION" );
	private final LongvarcharField description = new LongvarcharField( "DESCRIPTION" );
	private final DbTable table = new DbTable( "DBTEST", name, position, description );

	@Test
	void insertUpdatePositionUpdateAndDelete() {
		Db.dropTable( table );
		Db.createTable( table );
		// the key column goes last in the insert, so its value must move there
		row( "a", 1, "first" );
		assertEquals( 1, Db.insertStatement( table ).executeUpdate( name, position, description ) );
		row( "b", 2, "second" );
		Db.insertStatement( table ).executeUpdate( name, position, description );
		row( "a", 5, "changed" );
		// The update finds the row by name and writes both position and description of a.
		assertEquals( 1, Db.updateStatement( table ).executeUpdate( name, position, description ) );
		row( "b", 7, "ignored" );
		// Only the position is written, so b's "ignored" never reaches the table, as the read
		// below shows.
		assertEquals( 1, Db.updatePositionStatement( table ).executeUpdate( name, position ) );

		assertEquals( "[a 5 changed, b 7 second]", read() );
		// name still holds b from the last row call, so the query returns b's row.
		DbResultSet one = Db.getStatement( table, name ).executeQuery( name );
		one.readNext( name, position, description );
		assertEquals( "b 7 second", name.get() + " " + position.get() + " " + description.get() );

		// Only the name picks the row to delete; the position and description are placeholders.
		row( "a", 0, "" );
		assertEquals( 1, Db.deleteStatement( table ).executeUpdate( name ) );
		assertEquals( "[b 7 second]", read() );
		Db.dropTable( table );
	}

	private void row( String name, int position, String description ) {
		this.name.set( name );
		this.position.set( position );
		this.description.set( description );
	}

	private String read() {
		List<Description> rows = FLDb.readDescriptions( name, Db.listStatement( table, name ) );
		// Sorted by name, so the comparison does not depend on the order the list query returns.
		rows.sort( ( a, b ) -> a.getName().compareTo( b.getName() ) );
		return rows.stream().map( row -> row.getName() + " " + row.getPosition() + " " + row.getDescription() ).toList().toString();
	}
}
