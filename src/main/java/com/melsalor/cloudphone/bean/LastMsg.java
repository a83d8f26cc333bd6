/*
 * Holds a message summary: a total unread count and a list of message entries, each with a head
 * image address, company and worker names, the last message text, its time, a send state and its
 * own unread count. The total is stored as given and is not summed from the entries. Sorting the
 * entries by their natural order puts the highest time value first.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the other beans here, this outer class neither extends BaseBean nor implements
 * Serializable, so its getters return raw values, null included.
 */
public class LastMsg {

    private int unreadTotalNum;
    private List<MsgListBean> msgList;

    public int getUnreadTotalNum() {
        return unreadTotalNum;
    }

    public void setUnreadTotalNum(int unreadTotalNum) {
        this.unreadTotalNum = unreadTotalNum;
    }

    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgListBean> msgList) {
        this.msgList = msgList;
    }

    public static class MsgListBean implements Serializable, Comparable<MsgListBean> {

        private String arg;
        private String headUrl;
        private String companyName;
        private int unreadNum;
        private String msg;
        private String time;
        private String sendState;
        private String workerName;

        /**
         * The only constructor takes all eight fields, so there is no no-argument way to create an
         * entry.
         */
        public MsgListBean(String arg, String headUrl, String companyName, int unreadNum, String msg, String time, String sendState, String workerName) {
            this.arg = arg;
            this.headUrl = headUrl;
            this.companyName = companyName;
            this.unreadNum = unreadNum;
            this.msg = msg;
            this.time = time;
            this.sendState = sendState;
            this.workerName = workerName;
        }

        public String getArg() {
            return arg;
        }

        public void setArg(String arg) {
            this.arg = arg;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSendState() {
            return sendState;
        }

        public void setSendState(String sendState) {
            this.sendState = sendState;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        // Newest messages first
        @Override
        public int compareTo(MsgListBean temp) {
            // Both time strings are parsed as base-10 longs, so a time that is null or not a
            // number throws NumberFormatException during sorting. Example: with this.time "200"
            // and temp's time "100", Long.compare(100, 200) is -1, so the 200 entry sorts first.
            return Long.compare(Long.valueOf(temp.getTime()), Long.valueOf(this.time));
        }
    }
}
