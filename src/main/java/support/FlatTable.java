package support;

import java.nio.ByteBuffer;

/**
 * A flatbuffers table: the buffer, the table's position and its vtable.
 */
public class FlatTable {
  public Object buffer;
  public int position;
  public int vtableStart;
  public int vtableSize;

  /**
   * The offset of the field at vtableOffset, or 0 when the table lacks it.
   */
  public int offset(int vtableOffset) {
    // An offset at or past vtableSize is a field the vtable does not list, so it reads as 0.
    return vtableOffset < vtableSize ? ((ByteBuffer) buffer).getShort(vtableStart + vtableOffset) : 0;
  }
}
