package androidx.activity;

import app.dispatch.DataSource;

import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;

import java.io.IOException;

/**
 * The Drive credential's request handler that DataSource kind 9 installs; k is the DataSource
 * whose token goes on each request.
 */
public final class o_2 implements HttpExecuteInterceptor {
  public Object k;

  @Override
  public void intercept(HttpRequest request) throws IOException {
    request.getHeaders().setAuthorization("Bearer " + ((DataSource) k).uploadBackup());
  }
}
