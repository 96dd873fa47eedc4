/*
 * Specializes ClassUtils to DbField; DbField.concatArrays delegates to an instance.
 */
package de.bratatra.fl.cc.db.field;

import de.bratatra.fl.cc.util.ClassUtils;

public class DbFieldUtils extends ClassUtils<DbField>{

}
