/*
 * Serializable list of product spec rows, each holding a screen width and a screen height as
 * strings.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Product specs; a row's weigh and high are the screen width and height.
 */
public class Product implements Serializable {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean implements Serializable {

        /**
         * Both are strings, so callers must parse them, as Integer.parseInt("1080") gives 1080;
         * null or non-numeric text throws NumberFormatException.
         */
        private String weigh;
        private String high;

        public String getWeigh() {
            return weigh;
        }

        public void setWeigh(String weigh) {
            this.weigh = weigh;
        }

        public String getHigh() {
            return high;
        }

        public void setHigh(String high) {
            this.high = high;
        }
    }
}
