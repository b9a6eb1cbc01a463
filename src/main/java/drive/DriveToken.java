package drive;

import android.content.Context;

import app.auth.AuthExceptionWrapper;
import app.auth.WrappedAuthException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

/**
 * The Google Drive credential's token fetch (DataSource kind 9): GoogleAuthUtil's token, its
 * failures as the IOExceptions the Drive calls throw.
 */
public final class DriveToken {
  public static String fetch(Context context, String accountName, String scope) throws IOException {
    try {
      return GoogleAuthUtil.getToken(context, accountName, scope);
    } catch (UserRecoverableAuthException e) {
      throw new AuthExceptionWrapper(e);
    } catch (GoogleAuthException e) {
      throw new WrappedAuthException(e);
    }
  }
}
