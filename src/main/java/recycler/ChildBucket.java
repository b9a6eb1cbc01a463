package recycler;

import java.util.BitSet;

/**
 * One bit per raw child position: set when that child is hidden.
 */
public final class ChildBucket {
  private final BitSet bits = new BitSet();

  public boolean get(int index) {
    return bits.get(index);
  }

  public int countOnesBefore(int index) {
    return bits.get(0, index).cardinality();
  }

  @Override
  public String toString() {
    return bits.toString();
  }
}
