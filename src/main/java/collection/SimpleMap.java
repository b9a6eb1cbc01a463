package collection;

import androidx.collection.SimpleArrayMap;

/**
 * collection's SimpleArrayMap.
 */
public class SimpleMap extends SimpleArrayMap {
}
