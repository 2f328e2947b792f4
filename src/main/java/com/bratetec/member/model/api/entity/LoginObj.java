/*
 * Login response; Data carries the access token and identity number.
 */
package com.bratetec.member.model.api.entity;

public class LoginObj extends BasicObj {
  public RegisterDataObj Data;

  public static class RegisterDataObj {
    public String AccessToken;
    public String IdNo;
  }
}
