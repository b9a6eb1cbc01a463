package fonts;

import androidx.core.provider.FontsContractCompat;

/**
 * A font fetched from a font provider (core's FontInfo), with its result code and file uri as
 * fields.
 */
public class FontResult extends FontsContractCompat.FontInfo {
  public final android.net.Uri uri;
  public final int resultCode;

  public FontResult(FontsContractCompat.FontInfo info) {
    super(info.getUri(), info.getTtcIndex(), info.getWeight(), info.isItalic(), info.getResultCode());
    // uri and resultCode repeat values from info so they can be read as plain fields.
    this.uri = info.getUri();
    this.resultCode = info.getResultCode();
  }
}
