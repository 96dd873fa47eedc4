/*
 * Tells RecordFormat.values whether the source side or the target side is asked for.
 */
package de.bratatra.fl.cc.object;

public enum ObjectType {
	SOURCE,
	TARGET;
}
