/*
 * Common response envelope; isSuccess is true only when Status equals "Success" exactly,
 * case-sensitively.
 */
package com.bratetec.member.model.api.entity;

import android.text.TextUtils;

public class BasicObj {
  public String Status; // 成功的狀態為Success
  public String Message;

  public boolean isSuccess() {
    return TextUtils.equals("Success", Status);
  }
}
