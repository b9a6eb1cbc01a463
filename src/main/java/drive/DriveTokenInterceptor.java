package drive;

import app.dispatch.DataSource;

import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;

import java.io.IOException;

/**
 * The Drive credential's request handler that DataSource kind 9 installs; tokenSource is the
 * DataSource whose token goes on each request.
 */
public final class DriveTokenInterceptor implements HttpExecuteInterceptor {
  public Object tokenSource;

  @Override
  public void intercept(HttpRequest request) throws IOException {
    // A token is fetched for every request. tokenSource is null until set, and anything but a
    // DataSource fails the cast.
    request.getHeaders().setAuthorization("Bearer " + ((DataSource) tokenSource).fetchDriveToken());
  }
}
