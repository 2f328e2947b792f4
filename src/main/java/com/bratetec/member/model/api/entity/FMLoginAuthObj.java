/*
 * Login authorisation response whose TKey holds a URI; the getters parse it on every call and
 * return the token and returnurl query parameters, or null when a parameter is absent.
 */
package com.bratetec.member.model.api.entity;

import android.net.Uri;

public class FMLoginAuthObj extends BasicObj {
  public String Result;
  public String RtnCode;

  public String RtnDesc;
  public String TKey;

  public Uri parseUri() {
    return Uri.parse(TKey);
  }

  public String getToken() {
    Uri uri = parseUri();
    return uri.getQueryParameter("token");
  }

  public String getReturnUrl() {
    Uri uri = parseUri();
    return uri.getQueryParameter("returnurl");
  }
}
