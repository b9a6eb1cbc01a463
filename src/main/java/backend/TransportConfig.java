package backend;

import widget.DataEncoder;

/**
 * datatransport's CCT backend: the read timeout of its requests and its JSON encoder.
 */
public class TransportConfig {
  public int readTimeout;
  public DataEncoder encoder;
}
