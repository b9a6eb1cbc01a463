package com.google.android.gms.internal.auth;

import java.net.URL;

/**
 * datatransport's CCT backend HTTP response: status code, redirect location (or null) and the
 * wait the server asked for before the next request.
 */
public final class h0 {
  public final int code;
  /**
   * Null unless the response redirected.
   */
  public final URL redirectUrl;
  /**
   * The wait is in milliseconds and comes from the server.
   */
  public final long nextRequestMillis;

  public h0(int code, URL redirectUrl, long nextRequestMillis) {
    this.code = code;
    this.redirectUrl = redirectUrl;
    this.nextRequestMillis = nextRequestMillis;
  }
}
