/*
 * Chooses whether file choosers show an open dialog or a save dialog.
 */
package de.bratatra.fl.cc.ui.window;

public enum FileType {
	OPEN,
	SAVE
}
