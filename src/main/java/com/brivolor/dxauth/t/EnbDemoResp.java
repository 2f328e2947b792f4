/*
 * Mutable holder for a response's result code, message, system name, system action and qrid; each
 * field is public and also has a getter and a setter.
 */
package com.brivolor.dxauth.t;

public class EnbDemoResp {

    public String rcode;
    public String msg;
    public String sysname;
    public String sysaction;
    public String qrid;

    public void setQrid(String qrid) {
        this.qrid = qrid;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSysaction(String sysaction) {
        this.sysaction = sysaction;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    /**
     * Leaves all five fields null until a setter or direct assignment fills them.
     */
    public EnbDemoResp() {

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

    public String getSysaction() {
        return sysaction;
    }

    public String getSysname() {
        return sysname;
    }

}
