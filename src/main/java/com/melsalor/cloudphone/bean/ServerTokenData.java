/*
 * Splits a set of per-instance results into successes, each pairing an instance code with a server
 * token, and failures, each pairing an instance code with an error message. Both lists are
 * returned as stored and may be null.
 */
package com.melsalor.cloudphone.bean;

import java.util.List;

public class ServerTokenData extends BaseBean {
    private List<SuccessList> successList;
    private List<ErrorList> errorList;

    public void setSuccessList(List<SuccessList> successList) {
        this.successList = successList;
    }

    public List<SuccessList> getSuccessList() {
        return successList;
    }

    public void setErrorList(List<ErrorList> errorList) {
        this.errorList = errorList;
    }

    public List<ErrorList> getErrorList() {
        return errorList;
    }


    /**
     * SuccessList and ErrorList are non-static inner classes, so creating one needs an enclosing
     * ServerTokenData instance, for example outer.new SuccessList().
     */
    public class SuccessList extends BaseBean {
        private String instanceCode;
        private String serverToken;

        public void setInstanceCode(String instanceCode) {
            this.instanceCode = instanceCode;
        }

        public String getInstanceCode() {
            return optString(instanceCode);
        }

        public void setServerToken(String serverToken) {
            this.serverToken = serverToken;
        }

        public String getServerToken() {
            return optString(serverToken);
        }

    }

    public class ErrorList extends BaseBean {
        private String instanceCode;
        public void setInstanceCode(String instanceCode) {
            this.instanceCode = instanceCode;
        }
        public String getInstanceCode() {
            return optString(instanceCode);
        }

        /**
         * A missing error message reads as an empty string through getErrorMsg.
         */
        private String errorMsg;
        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
        public String getErrorMsg() {
            return optString(errorMsg);
        }

    }

}
