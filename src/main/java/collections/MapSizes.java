package collections;

/**
 * The initial capacity of a hash map or set that will hold the given number of entries.
 */
public final class MapSizes {
  public static int mapCapacity(int expectedSize) {
    // Example: 12 entries give 12 / 0.75 + 1 = 17, so they fit under the 0.75 load factor.
    return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75F + 1.0F);
  }
}
