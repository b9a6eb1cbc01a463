package http;

import java.io.IOException;
import java.io.OutputStream;

/** The content of an HTTP request, with its content type. */
public abstract class RequestBody {
  public MediaType contentType;

  public RequestBody(String contentType) {
    // A null content type stays null and is not parsed.
    this.contentType = contentType == null ? null : new MediaType(contentType);
  }

  public abstract void writeTo(OutputStream output) throws IOException;
}
