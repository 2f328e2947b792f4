/*
 * Describes one request and response exchange for notification history. The req* fields and cardNo
 * form the request, and the resp* fields plus notifyMsgList carry the reply. Each NotifyMsg stores
 * its content as Base64 text, and getMsg turns that text into a Msg with a notification part
 * (title, body) and a data part (category, target page, button text, image).
 */
package com.bratetec.member.model.api.entity;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class NotifyHistoryObj {
    public String reqDate;
    public String reqTime;
    public String cardNo;
    public ArrayList<NotifyMsg> notifyMsgList;

    public static class NotifyMsg {
        public String notifyDate;
        public String notifyTime;
        public String notifyMsg;
        public String status;

        // notifyMsg holds Base64-encoded JSON of a Msg
        public Msg getMsg() {
            Gson gson = new Gson();
            // The Base64 text is decoded to bytes, read as UTF-8 and parsed by Gson each time this
            // is called, with no caching. Invalid Base64 makes Base64.decode throw
            // IllegalArgumentException, and JSON keys missing from the payload leave the matching
            // Msg fields null.
            Msg msg = gson.fromJson(new String(Base64.decode(notifyMsg, Base64.DEFAULT), StandardCharsets.UTF_8), Msg.class);
            return msg;
        }

    }

    public static class Msg {
        public MsgNotification notification;
        public MsgDetail data;
        public String to;
    }

    public static class MsgNotification {
        public String body;
        public String title;
    }

    public static class MsgDetail {
        public String category;
        public String msgTitle;
        public String msgBody;
        public String intentPage;
        public String intentMethod;
        public String frame;
        public String buttonText;
        public String msgBodyImg;
    }

    public String respCode;
    public String respMessage;
    public String respDate;
    public String respTime;
}
