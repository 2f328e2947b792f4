/*
 * Verification-code response with status and message but no success helper.
 */
package com.bratetec.member.model.api.entity;

public class GetVerifyCodeObj {
  public String Status;
  public String Message;
}
