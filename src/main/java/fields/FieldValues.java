package fields;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * The values collected for one array field, all of one component type.
 */
public final class FieldValues {
  public final Class type;
  public final ArrayList values = new ArrayList();

  public FieldValues(Class type) {
    this.type = type;
  }

  /**
   * The values as an array of the component type.
   */
  public Object toArray() {
    // Also works for primitive types, because Array.set unwraps boxed values; int gives an int[].
    Object array = Array.newInstance(type, values.size());
    for (int i = 0; i < values.size(); i++) {
      Array.set(array, i, values.get(i));
    }
    return array;
  }
}
