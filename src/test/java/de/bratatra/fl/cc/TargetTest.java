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
		assertTrue( command().contains( " -recformat=text -inrecdelim=0d0a -recdelim=0a -recsize=80 " ), command() );

		for ( int edit = 0; edit < 2; edit++ ) {
			openFlow( "Target" );
			clickTile( "TA new", "edit..." );
			assertEquals( RecordFormat.TEXT, this.<ChoiceBox<RecordFormat>>control( "record format" ).getValue() );
			click( "Save Target" );
			click( "Cancel" );
		}
		selectProject( "Test" );
		selectProject( "TA p" );
		assertTrue( command().contains( " -recformat=text " ), command() );
	}

	@Test
	void decompressTargetWithCutPadSuppressAndTrim() {
		newProject( "TA d", Platform.WINDOWS, Function.DECOMPRESS );
		openFlow( "Target" );
		click( "add..." );
		type( "name", "TA dec" );
		type( "file name", "/tmp/ta/out.txt" );
		choose( "record format", RecordFormat.TEXT );
		settle();
		click( "suppress" );
		settle();
		type( "trim character\n(hexadecimal)", "2e" );
		click( "cut" );
		type( "pad character\n(hexadecimal)", "30" );
		click( "Save and select" );
		assertTrue( command().contains( " -flamout=/tmp/ta/out.txt " ), command() );
		assertTrue( command().contains( " -cut -padchar=30 " ), command() );
		assertTrue( command().contains( " -outrecformat=text " ), command() );
		assertTrue( command().contains( " -suppress -trimchar=2e " ), command() );
	}
}
