package drive;

import android.content.Context;

import java.io.IOException;

/**
 * The Google Drive credential's token fetch (DataSource kind 9). Google account services are not
 * part of this build: the Drive backup (J27) supplies its stand-in.
 */
public final class DriveBackup {
  public static String upload(Context context, String accountName, String scope) throws IOException {
    throw new IOException("No Google account service for " + accountName);
  }
}
