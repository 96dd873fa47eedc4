/*
 * Checks three rules without going through the windows: OwnDescriptions keeps each position for at
 * most one description and moves an entry whose position is taken or missing after the highest
 * one, RecordFormat.values gives the formats allowed per platform, function and object side, and
 * ParameterName resolves a mixed-case name in a freshly loaded copy of the enum. The names helper
 * joins the descriptions in position order, so one string comparison checks the whole order.
 */
package de.bratatra.fl.cc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import de.bratatra.fl.cc.description.Description;
import de.bratatra.fl.cc.description.OwnDescriptions;
import de.bratatra.fl.cc.object.ObjectType;
import de.bratatra.fl.cc.object.RecordFormat;
import de.bratatra.fl.cc.product.FLFunction;
import de.bratatra.fl.cc.product.Function;
import de.bratatra.fl.cc.product.Platform;
import de.bratatra.fl.cc.product.Product;
import de.bratatra.fl.cc.product.Versions;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: description positions, record formats, parameter names.
 */
class RulesTest extends FLCCTest {

	@Test
	void descriptionsKeepPositionsUnique() {
		OwnDescriptions descriptions = new OwnDescriptions();
		// Worked through: a takes 1, b asks for the taken 1 and gets 2, c has none and gets 3, d
		// takes 9, e takes 0, which gives the order e a b c d.
		descriptions.put( new Description( "a", "A", 1 ) );
		descriptions.put( new Description( "b", "B", 1 ) ); // taken: goes after the highest
		descriptions.put( new Description( "c", "C", null ) ); // missing: goes after the highest
		descriptions.put( new Description( "d", "D", 9 ) );
		// The standard name in the batch is not kept: highestPos stays 9 rather than 20, and
		// contains reports false for it below.
		descriptions.put( Arrays.asList( new Description( Main.getStandardName(), "", 20 ), new Description( "e", "E", 0 ) ) );
		assertEquals( "e a b c d", names( descriptions ) );
		assertEquals( 9, descriptions.highestPos() );
		assertEquals( "c", descriptions.getName( 3 ) );
		// Position 4 is free, and getName answers with an empty string rather than null.
		assertEquals( "", descriptions.getName( 4 ) );
		assertFalse( descriptions.contains( Main.getStandardName() ) );

		assertEquals( "b", descriptions.getNextName( "a" ) );
		assertEquals( "a", descriptions.getNextName( "e" ) );
		// d is last, so no name follows it and the answer is an empty string.
		assertEquals( "", descriptions.getNextName( "d" ) );
		// an entry moved off a taken or missing place is found at its new one
		assertEquals( "c", descriptions.getNextName( "b" ) );
		descriptions.remove( "d" );
		// With d gone, c at 3 is the highest.
		assertEquals( 3, descriptions.highestPos() );
		// putting a name again replaces it and frees its old place
		descriptions.put( new Description( "a", "A2", 4 ) );
		// a moves from 1 to 4, which gives the order e(0) b(2) c(3) a(4).
		assertEquals( "e b c a", names( descriptions ) );
		assertEquals( "A2", descriptions.getDescription( "a" ) );
		assertEquals( "", descriptions.getName( 1 ) );
		descriptions.remove( "c" );
		assertEquals( "e b a", names( descriptions ) );
	}

	@Test
	void recordFormatsPerPlatformFunctionAndObject() {
		FLFunction unixCompress = new FLFunction( Product.FLAM, Platform.UNIX, Versions.getVersion( "4", "2" ), Function.COMPRESS );
		FLFunction unixDecompress = new FLFunction( Product.FLAM, Platform.UNIX, Versions.getVersion( "4", "2" ), Function.DECOMPRESS );
		FLFunction windowsCompress = new FLFunction( Product.FLAM, Platform.WINDOWS, Versions.getVersion( "4", "1" ), Function.COMPRESS );
		FLFunction windowsDecompress = new FLFunction( Product.FLAM, Platform.WINDOWS, Versions.getVersion( "4", "1" ), Function.DECOMPRESS );
		// The decompress target lists below are the same arrays as the compress source lists of
		// the same platform, and the compress target list is the same on both platforms.
		RecordFormat[] unixSource = { RecordFormat.EAF, RecordFormat.FIXED, RecordFormat.STREAM, RecordFormat.UNDEFINED, RecordFormat.VARIABLE,
				RecordFormat.VARIABLEDATA, RecordFormat.VARIABLE4BYTES, RecordFormat.VARIABLEASCII, RecordFormat.VARIABLEEBCDIC };
		RecordFormat[] windowsSource = { RecordFormat.FIXED, RecordFormat.VARIABLE, RecordFormat.TEXT, RecordFormat.DTEXT,
				RecordFormat.VARIABLE4BYTES, RecordFormat.VARIABLEASCII, RecordFormat.VARIABLEEBCDIC, RecordFormat.UNDEFINED };
		RecordFormat[] target = { RecordFormat.FIXED, RecordFormat.VARIABLEDATA, RecordFormat.TEXT };
		assertArrayEquals( unixSource, RecordFormat.values( unixCompress, ObjectType.SOURCE ) );
		assertArrayEquals( target, RecordFormat.values( unixCompress, ObjectType.TARGET ) );
		assertArrayEquals( unixSource, RecordFormat.values( unixDecompress, ObjectType.TARGET ) );
		assertArrayEquals( windowsSource, RecordFormat.values( windowsCompress, ObjectType.SOURCE ) );
		assertArrayEquals( target, RecordFormat.values( windowsCompress, ObjectType.TARGET ) );
		assertArrayEquals( windowsSource, RecordFormat.values( windowsDecompress, ObjectType.TARGET ) );
	}

	@Test
	void parameterNamesAreKnownAsSoonAsTheEnumIsLoaded() throws Exception {
		// a fresh copy of the enum, loaded off the FX thread, answers at once
		URL classes = Paths.get( "target", "classes" ).toUri().toURL();
		// The loader defines the classes of the parameter package itself from target/classes, so
		// the enum gets a new Class with its own static setup in this loader; every other class is
		// handed to the test's own loader.
		try ( URLClassLoader loader = new URLClassLoader( new URL[] { classes }, getClass().getClassLoader() ) {
			@Override
			protected Class<?> loadClass( String name, boolean resolve ) throws ClassNotFoundException {
				if ( !name.startsWith( "de.bratatra.fl.cc.parameter." ) ) return super.loadClass( name, resolve );
				// Same per-name lock as ClassLoader uses, and findLoadedClass returns a class
				// already defined here, because defining the same name twice in one loader throws.
				synchronized ( getClassLoadingLock( name ) ) {
					Class<?> loaded = findLoadedClass( name );
					return loaded != null ? loaded : findClass( name );
				}
			}
		} ) {
			// The copy is a different Class from the one the test imports, so it can only be
			// reached by reflection; invoke with null calls the static method.
			Class<?> parameterName = loader.loadClass( "de.bratatra.fl.cc.parameter.ParameterName" );
			Object modeAdc = parameterName.getMethod( "getParameterName", String.class ).invoke( null, "MODEadc" );
			assertNotNull( modeAdc );
			// The mixed-case input "MODEadc" must come back as the constant whose text is MODEADC.
			assertEquals( "MODEADC", modeAdc.toString() );
		}
	}

	private static String names( OwnDescriptions descriptions ) {
		return Arrays.stream( descriptions.getDescriptionsByPosition() ).map( Description::getName ).collect( Collectors.joining( " " ) );
	}
}
