/*
 * Exercises the target flow: choosing a stored target with the append, attributes, code and
 * comment options, adding a text-format target and editing it again, switching it to variable
 * data, renaming a stored target, and a decompress target with cut, pad, suppress and trim. Each
 * step is checked through the command line it produces and, after reopening, through the values
 * the edit window shows again.
 */
package de.bratatra.fl.cc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.bratatra.fl.cc.object.RecordFormat;
import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.project.Attributes;
import de.bratatra.fl.cc.project.Code;

import javafx.scene.control.ChoiceBox;

import org.junit.jupiter.api.Test;

class TargetTest extends FLCCTest {

	@Test
	void chooseAStoredTargetWithAppendAttributesCodeAndComment() {
		newProject( "TA choose", Platform.WINDOWS, Function.COMPRESS );
		openFlow( "Target" );
		click( "append" );
		choose( "attributes", Attributes.COMMON );
		choose( "flamcode", Code.EBCDIC );
		type( "comment", "hello" );
		clickTile( "Test2", "Test2" );
		assertEquals( "Test2", flowContent( "Target" ) );
		assertTrue( command().contains( " -flamfile=C:\\test\\test2.flam " ), command() );
		// The three options must appear next to each other in this order.
		assertTrue( command().contains( " -add -attributes=common -flamcode=ebcdic " ), command() );
		assertTrue( command().contains( " -label=hello " ), command() );
	}

	@Test
	void addAndEditATargetTwiceKeepsItsRecordFormat() {
		newProject( "TA p", Platform.WINDOWS, Function.COMPRESS );
		openFlow( "Target" );
		click( "add..." );
		type( "name", "TA new" );
		choose( "record format", RecordFormat.TEXT );
		type( "record delimiter", "0a" );
		type( "record size", "80" );
		click( "Save and select" );
		// Only the target delimiter 0a and the size 80 are typed here; -inrecdelim=0d0a is still
		// expected between recformat and recdelim, so it does not come from these fields.
		assertTrue( command().contains( " -recformat=text -inrecdelim=0d0a -recdelim=0a -recsize=80 " ), command() );

		// Two rounds, so the record format must survive a repeated edit and save, not only the
		// first one.
		for ( int edit = 0; edit < 2; edit++ ) {
			openFlow( "Target" );
			clickTile( "TA new", "edit..." );
			assertEquals( RecordFormat.TEXT, this.<ChoiceBox<RecordFormat>>control( "record format" ).getValue() );
			click( "Save Target" );
			click( "Cancel" );
		}
		// Switching away and back rebuilds the command from the stored project, so the check below
		// sees the saved format and not a value left over in the window.
		selectProject( "Test" );
		selectProject( "TA p" );
		assertTrue( command().contains( " -recformat=text " ), command() );

		// the variable format of a compression target gives var
		openFlow( "Target" );
		clickTile( "TA new", "edit..." );
		choose( "record format", RecordFormat.VARIABLEDATA );
		click( "Save Target" );
		clickTile( "TA new", "TA new" );
		// The variable-data format of a compression target gives var, and the size of 80 saved
		// earlier stays.
		assertTrue( command().contains( " -recformat=var -recsize=80 " ), command() );

		// a renamed target stays with the projects that use it, opened yet or not
		openFlow( "Target" );
		clickTile( "Test3", "edit..." );
		type( "name", "TA Test3" );
		click( "Save Target" );
		click( "Cancel" );
		// Test3 is selected only after the rename, and it still finds its target under the new
		// name with the same file.
		selectProject( "Test3" );
		assertEquals( "TA Test3", flowContent( "Target" ) );
		assertTrue( command().contains( " -flamfile=C:\\test\\test3.flam " ), command() );
	}

	@Test
	void decompressTargetWithCutPadSuppressAndTrim() {
		newProject( "TA d", Platform.WINDOWS, Function.DECOMPRESS );
		openFlow( "Target" );
		click( "add..." );
		type( "name", "TA dec" );
		type( "file name", "/tmp/ta/out.txt" );
		choose( "record format", RecordFormat.TEXT );
		// settle runs after choosing text and after clicking suppress, so the fields these choices
		// reveal are there before they are typed into.
		settle();
		click( "suppress" );
		settle();
		type( "trim character\n(hexadecimal)", "2e" );
		click( "cut" );
		type( "pad character\n(hexadecimal)", "30" );
		click( "Save and select" );
		assertTrue( command().contains( " -flamout=/tmp/ta/out.txt " ), command() );
		assertTrue( command().contains( " -cut -padchar=30 " ), command() );
		// For decompress the record format goes out as -outrecformat, not as the -recformat of the
		// compress target at 579.
		assertTrue( command().contains( " -outrecformat=text " ), command() );
		assertTrue( command().contains( " -suppress -trimchar=2e " ), command() );

		// reopened, also after a target without them, its delimiter, suppress and trim show again
		openFlow( "Target" );
		clickTile( "TA dec", "edit..." );
		assertTrue( isShown( "suppress" ) );
		click( "Save Target" );
		// Editing a target without these options in between checks that it does not leave the
		// fields hidden when TA dec is opened again.
		clickTile( "Test decom", "edit..." );
		click( "Save Target" );
		clickTile( "TA dec", "edit..." );
		assertTrue( isControlShown( "record delimiter" ) );
		assertTrue( isShown( "suppress" ) );
		assertTrue( isControlShown( "trim character\n(hexadecimal)" ) );
		click( "Save Target" );
		click( "Cancel" );
	}
}
