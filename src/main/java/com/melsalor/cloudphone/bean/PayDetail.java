/*
 * Serializable page of commission payments: an int total and a list of RowsBean entries, each a
 * phone string, a boxed cash amount and a creation time kept as text.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of commission payments.
 */
public class PayDetail implements Serializable {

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

    public static class RowsBean implements Serializable {

        private String quataUserPhone;
        /**
         * A boxed Double that may be null; unboxing it then throws NullPointerException.
         */
        private Double cash;
        /**
         * Held as text and never parsed here.
         */
        private String createTime;

        public String getQuataUserPhone() {
            return quataUserPhone;
        }

        public void setQuataUserPhone(String quataUserPhone) {
            this.quataUserPhone = quataUserPhone;
        }

        public Double getCash() {
            return cash;
        }

        public void setCash(Double cash) {
            this.cash = cash;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
