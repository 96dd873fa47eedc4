/*
 * Checks what selecting a project shows: the content of each flow box, the description and the
 * full command line of the stored project Test, and that a text target under a compression mode
 * that cannot take it is reported. An error counts only as a Text node filled with Color.RED that
 * is shown.
 */
package de.bratatra.fl.cc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.bratatra.fl.cc.object.RecordFormat;
import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;

import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

import org.junit.jupiter.api.Test;

class SelectProjectTest extends FLCCTest {

	@Test
	void selectingTestShowsItsFlowDescriptionAndCommandLine() {
		selectProject( "Test" );
		assertEquals( "Test", flowContent( "Source" ) );
		assertEquals( "none", flowContent( "Conversion" ) );
		assertEquals( "ADC", flowContent( "Compression" ) );
		assertEquals( "none", flowContent( "Encryption" ) );
		assertEquals( "Test", flowContent( "Target" ) );
		assertTrue( isShown( "TEST\n\na test project" ) );
		// The whole string is compared, including the space after each option, so any change in
		// option order or spacing fails here.
		assertEquals( "flam4.exe -compress -flamin=C:\\test\\test.dat -flamfile=C:\\test\\test.flam -mode=adc "
				+ "-maxrecords=4095 -cryptmode=none -secureinfo=yes -attributes=none -flamcode=ascii "
				+ "-inrecformat=undefined -inrecsize=512 -recformat=fix -recsize=512 -show=all ", command() );
		assertFalse( errorShown() );
	}

	@Test
	void textTargetWithCompressionThatCannotTakeItShowsError() {
		newProject( "SP text", Platform.WINDOWS, Function.COMPRESS );
		openFlow( "Target" );
		click( "add..." );
		type( "name", "SP text" );
		choose( "record format", RecordFormat.TEXT );
		click( "Save and select" );
		// The message holds line breaks and must match exactly.
		assertEquals( "target record format 'text'\nis not compatible to\ncompression mode", errorText() );
		assertTrue( errorShown() );
	}

	private boolean errorShown() {
		// The fill is compared by identity, so only a node filled with the Color.RED constant
		// itself counts as an error.
		return lookup( ( Node node ) -> node instanceof Text && ( (Text) node ).getFill() == Color.RED ).match( FLCCTest::shown ).tryQuery().isPresent();
	}

	private String errorText() {
		return ( (Text) lookup( ( Node node ) -> node instanceof Text && ( (Text) node ).getFill() == Color.RED && shown( node ) ).query() ).getText();
	}
}
