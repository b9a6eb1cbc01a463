package stream;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes JSON tokens to out. The stack holds the open scopes: 1 empty array, 2 array, 3 empty
 * object, 4 a name waiting for its value, 5 object, 6 empty document, 7 document.
 */
public final class JsonStreamWriter {
  public final Writer out;
  /**
   * Room for 32 nested scopes; open() doubles it when full, for example to 64.
   */
  public int[] stack = new int[32];
  public int stackSize;
  public String pendingName;

  public JsonStreamWriter(Writer out) {
    this.out = out;
    // The bottom entry is the document: 6 until its single top-level value is written, then 7.
    stack[stackSize++] = 6;
  }

  /** Writes the name set for the next value, with the comma before it. */
  public void writePendingName() throws IOException {
    if (pendingName != null) {
      int top = stack[stackSize - 1];
      // 5 means a member is already written, so a comma goes first. 3 means this is the first
      // name.
      if (top == 5) {
        out.write(',');
      } else if (top != 3) {
        throw new IllegalStateException("Nesting problem.");
      }
      // 4 makes the next beforeValue write the colon.
      stack[stackSize - 1] = 4;
      writeString(pendingName);
      pendingName = null;
    }
  }

  /** Writes the separator a value needs in the open scope and marks the scope as not empty. */
  public void beforeValue() throws IOException {
    switch (stack[stackSize - 1]) {
      case 1:
        stack[stackSize - 1] = 2;
        break;
      case 2:
        out.write(',');
        break;
      case 4:
        out.write(':');
        stack[stackSize - 1] = 5;
        break;
      // After this the document is 7, so a second top-level value throws.
      case 6:
        stack[stackSize - 1] = 7;
        break;
      default:
        throw new IllegalStateException("Nesting problem.");
    }
  }

  public void open(int empty, char open) throws IOException {
    writePendingName();
    beforeValue();
    if (stackSize == stack.length) {
      stack = java.util.Arrays.copyOf(stack, stackSize * 2);
    }
    stack[stackSize++] = empty;
    out.write(open);
  }

  /** Closes the open scope, which must be of the kind empty or nonempty. */
  public void closeScope(int empty, int nonempty, char close) throws IOException {
    int top = stack[stackSize - 1];
    if ((top != nonempty && top != empty) || pendingName != null) {
      throw new IllegalStateException("Nesting problem.");
    }
    stackSize--;
    out.write(close);
  }

  public void writeString(String value) throws IOException {
    out.write('"');
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Only quote, backslash and characters below 0x20 are escaped. A newline is written as
      // backslash, u, 000a.
      if (c == '"' || c == '\\') {
        out.write('\\');
        out.write(c);
      } else if (c < 0x20) {
        out.write(String.format("\\u%04x", (int) c));
      } else {
        out.write(c);
      }
    }
    out.write('"');
  }
}
