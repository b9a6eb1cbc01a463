/*
 * Makes a reflective field accessible and assigns the value, rethrowing an access failure as an
 * unchecked IllegalArgumentException.
 */
package fields;

import java.lang.reflect.Field;

/**
 * Sets a field by reflection.
 */
public final class FieldWriter {
  public static void set(Field field, Object target, Object value) {
    try {
      field.setAccessible(true);
      field.set(target, value);
    } catch (IllegalAccessException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
