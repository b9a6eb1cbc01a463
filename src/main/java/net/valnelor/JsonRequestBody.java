/*
 * Streams one content object as JSON directly into an HTTP request body, optionally wrapped in a
 * one-field object keyed by rootName. writeTo picks the charset from the content type and chains
 * an OutputStreamWriter, a JsonStreamWriter and a JsonEncoder over the output. It serializes the
 * content through the encoder and flushes at the end. rootName must be set before writeTo runs to
 * take effect.
 */
package net.valnelor;

import encoding.JsonEncoder;

import http.MediaType;

import http.RequestBody;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeMap;

import jsoncore.JsonSerializer;

import stream.JsonStreamWriter;

public final class JsonRequestBody extends RequestBody {
  public final JsonSerializer serializer;
  public final Object content;
  public String rootName;

  public JsonRequestBody(JsonSerializer serializer, Object content) {
    super("application/json; charset=UTF-8");
    this.serializer = Objects.requireNonNull(serializer);
    this.content = Objects.requireNonNull(content);
  }

  @Override
  public void writeTo(OutputStream output) throws IOException {
    MediaType contentType = this.contentType;
    Charset charset;
    // The charset comes from the content type's charset parameter. If that parameter or the whole
    // content type is missing, the fallback is ISO-8859-1, not UTF-8. An unknown charset name
    // makes Charset.forName throw.
    if (contentType != null) {
      TreeMap parameters = contentType.parameters;
      Locale locale = Locale.US;
      String charsetName = (String) parameters.get("charset".toLowerCase(locale));
      charset = null;
      if ((charsetName == null ? null : Charset.forName(charsetName)) != null) {
        String name = (String) parameters.get("charset".toLowerCase(locale));
        if (name != null) {
          charset = Charset.forName(name);
        }
      } else {
        charset = StandardCharsets.ISO_8859_1;
      }
    } else {
      charset = StandardCharsets.ISO_8859_1;
    }
    JsonSerializer serializer = this.serializer;
    Objects.requireNonNull(serializer);

    OutputStreamWriter osw = new OutputStreamWriter(output, charset);
    JsonStreamWriter writer = new JsonStreamWriter(osw);
    JsonEncoder encoder = new JsonEncoder(writer);
    if (rootName != null) {
      writer.writePendingName();
      writer.beforeValue();
      // open the wrapping object named by rootName
      int size = writer.stackSize;
      int[] stack = writer.stack;
      // The scope stack doubles when full before the push; for example, a full stack of length 32
      // grows to 64.
      if (size == stack.length) {
        writer.stack = Arrays.copyOf(stack, size * 2);
      }
      // Scope value 3 is pushed and '{' is written directly, so the wrapper object is open before
      // its field name. closeScope below is called with the same value 3.
      writer.stack[writer.stackSize++] = 3;
      writer.out.write('{');
      encoder.writeFieldName(rootName);
    }
    encoder.serialize(content, false);
    if (rootName != null) {
      // close the wrapping object opened above
      writer.closeScope(3, 5, '}');
    }
    // Without this flush, text still buffered in the writer chain may never reach output.
    encoder.flush();
  }
}
