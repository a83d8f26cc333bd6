/*
 * Serializable page of withdrawal records: an int total plus a list of RowsBean entries, each
 * holding an account string, a boxed amount, an int pay state and a creation time kept as text.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of withdrawals.
 */
public class IncomeWithdraw implements Serializable {

    /**
     * Stored apart from rows, so nothing here keeps it equal to rows.size().
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * payState 1 is paid out, 0 is pending.
     */
    public static class RowsBean implements Serializable {

        private String payAccount;
        /**
         * A boxed Double, so it may be null; unboxing it to double then throws
         * NullPointerException.
         */
        private Double payAmount;
        /**
         * A primitive int, so a record whose state was never set reads as 0, the same value as
         * pending.
         */
        private int payState;
        /**
         * Held as text and never parsed in this class.
         */
        private String createTime;

        public String getPayAccount() {
            return payAccount;
        }

        public void setPayAccount(String payAccount) {
            this.payAccount = payAccount;
        }

        public Double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(Double payAmount) {
            this.payAmount = payAmount;
        }

        public int getPayState() {
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
