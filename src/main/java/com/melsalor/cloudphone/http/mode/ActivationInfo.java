/*
 * Mirrors a batch activation response: a top-level code and message wrap DataDTO, which holds the
 * success and failure counts and a VoListDTO list pairing activation codes with their result
 * messages. The classes have only plain getters and setters, with no logic. A field that is never
 * set keeps its Java default: zero for the ints, null for the strings and the list.
 */
package com.melsalor.cloudphone.http.mode;

import java.util.List;

/**
 * 批量激活结果 {code, msg, data:{totalSuccess, totalFalse, voList:[{activationCode, msg}]}}
 */
public class ActivationInfo {
    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Payload found under data. totalSuccess and totalFalse are stored apart from voList, and
     * nothing here checks that they add up to the list's size.
     */
    public static class DataDTO {
        /**
         * 成功数量
         */
        private int totalSuccess;
        /**
         * 失败数量
         */
        private int totalFalse;
        /**
         * Stays null until it is set, and the getter returns it as is, with no fallback to an
         * empty list.
         */
        private List<VoListDTO> voList;

        public int getTotalSuccess() {
            return totalSuccess;
        }

        public void setTotalSuccess(int totalSuccess) {
            this.totalSuccess = totalSuccess;
        }

        public int getTotalFalse() {
            return totalFalse;
        }

        public void setTotalFalse(int totalFalse) {
            this.totalFalse = totalFalse;
        }

        public List<VoListDTO> getVoList() {
            return voList;
        }

        public void setVoList(List<VoListDTO> voList) {
            this.voList = voList;
        }

        public static class VoListDTO {
            /**
             * 激活码
             */
            private String activationCode;
            /**
             * 激活结果
             */
            private String msg;

            public String getActivationCode() {
                return activationCode;
            }

            public void setActivationCode(String activationCode) {
                this.activationCode = activationCode;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
