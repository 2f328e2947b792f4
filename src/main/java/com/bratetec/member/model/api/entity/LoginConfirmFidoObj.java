/*
 * Login confirmation response; Data carries the access token and identity number.
 */
package com.bratetec.member.model.api.entity;

public class LoginConfirmFidoObj {
  public String Status;

  public String Message;

  public Data Data;

  public class Data {
    public String AccessToken;

    public String IdNo;
  }
}
