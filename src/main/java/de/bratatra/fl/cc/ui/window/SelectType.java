/*
 * Kind of selection window: processes or objects.
 */
package de.bratatra.fl.cc.ui.window;

public enum SelectType {

	PROCESS,
	OBJECT

}
