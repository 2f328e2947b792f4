/*
 * Plain mutable holder for a response's result code, message, data payload and qrid; the fields
 * are public and also reachable through matching getters and setters, so it can be filled either
 * way.
 */
package com.brivolor.dxauth.n;

public class RequestResponse {



    public String rcode;
    public String msg;
    public String data;
    public String qrid;


    public RequestResponse() {

    }


    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getQrid() {
        return qrid;
    }

    public String getRcode() {
        return rcode;
    }

    public void setData(String data) {
        this.data = data;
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


}
