/*
 * Plain data holder for a result carrying four strings: msg, qrid, rcode and status. Each has a
 * getter and setter that just read or write the field. The fields are also public, so callers can
 * read or write them without the accessors.
 */
package com.brivolor.dxauth.c;

public class ResultResponse {

    public String msg;
    public String qrid;
    public String rcode;
    public String status;

    public String getMsg() {
        return msg;
    }

    public String getQrid() {
        return qrid;
    }

    public String getRcode() {
        return rcode;
    }

    public String getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQrid(String qrid) {
        this.qrid = qrid;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
