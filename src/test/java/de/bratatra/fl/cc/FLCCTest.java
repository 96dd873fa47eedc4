package de.bratatra.fl.cc;

import de.bratatra.fl.cc.ui.FLCC;
import de.bratatra.fl.cc.ui.ProjectPane;

import java.util.concurrent.TimeUnit;

import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextArea;

import org.junit.jupiter.api.BeforeAll;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.matcher.control.LabeledMatchers;
import org.testfx.util.WaitForAsyncUtils;

/**
 * Starts the real program once per test run and drives it as a user would.
 */
public abstract class FLCCTest extends FxRobot {

	private static boolean started = false;

	@BeforeAll
	static void startProgram() throws Exception {
		if ( !started ) {
			FxToolkit.registerPrimaryStage();
			FxToolkit.setupApplication( FLCC.class );
			WaitForAsyncUtils.waitFor( 120, TimeUnit.SECONDS,
					() -> new FxRobot().lookup( ".flamselectable" ).tryQuery().isPresent() );
			started = true;
		}
	}

	/** The visible labeled node with this text. */
	protected Labeled labeled( String text ) {
		return lookup( LabeledMatchers.hasText( text ) ).match( Node::isVisible ).queryLabeled();
	}

	/** Clicks the project row and waits until the pane shows it. */
	protected void selectProject( String name ) {
		clickOn( projectRow( name ) );
		WaitForAsyncUtils.waitForFxEvents();
	}

	protected Node projectRow( String name ) {
		return lookup( ".flamselectable" ).match( LabeledMatchers.hasText( name ) ).query();
	}

	protected String command() {
		return lookup( ".flamcommand" ).queryAs( TextArea.class ).getText();
	}

	protected ProjectPane projectPane() {
		return Main.getProjectPane();
	}
}
