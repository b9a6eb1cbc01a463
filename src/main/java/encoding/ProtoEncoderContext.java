/*
 * Bundles the output stream with the object-encoder map, the value-encoder map and a fallback
 * object encoder; the four references are set once in the constructor and never reassigned.
 */
package encoding;

import encoders.ObjectEncoder;

import java.io.OutputStream;
import java.util.Map;

/**
 * The protobuf encoder context: the output stream and the encoders by class.
 */
public final class ProtoEncoderContext {
  public final OutputStream output;
  public final Map objectEncoders;
  public final Map valueEncoders;
  public final ObjectEncoder fallbackEncoder;

  public ProtoEncoderContext(OutputStream output, Map objectEncoders, Map valueEncoders,
      ObjectEncoder fallbackEncoder) {
    this.output = output;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }
}
