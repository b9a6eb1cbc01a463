package recycler;

import java.util.BitSet;

/**
 * One bit per raw child position: set when that child is hidden.
 */
public final class ChildBucket {
  private BitSet bits = new BitSet();

  public boolean get(int index) {
    return bits.get(index);
  }

  public int countOnesBefore(int index) {
    // Counts the hidden children before index. For example, bits {1,3} with index 3 give 1.
    return bits.get(0, index).cardinality();
  }

  /**
   * Inserts a bit at index, moving the later ones up by one.
   */
  public void insert(int index, boolean value) {
    BitSet moved = new BitSet();
    // Bits below index stay in place and the rest shift up. For example, inserting false at 2 into
    // {1,3} gives {1,4}.
    for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1)) {
      moved.set(i < index ? i : i + 1);
    }
    moved.set(index, value);
    bits = moved;
  }

  /**
   * Removes the bit at index, moving the later ones down by one; returns whether it was set.
   */
  public boolean remove(int index) {
    boolean was = bits.get(index);
    BitSet moved = new BitSet();
    // The removed bit is dropped and later bits shift down. For example, removing 3 from {1,3,5}
    // gives {1,4}.
    for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1)) {
      if (i != index) {
        moved.set(i < index ? i : i - 1);
      }
    }
    bits = moved;
    return was;
  }

  @Override
  public String toString() {
    return bits.toString();
  }
}
