/*
 * A withdrawal-record reply: response holds a total count and one list of rows. Each row has
 * account, price, apply time and handled state, and all values are kept as strings.
 */
package com.android.model;

import java.util.List;

/**
 * 提现记录；is_handled 为 1 时已处理
 */
public class AppliesModel extends BaseModel {
    private ResponseEntity response;

    public ResponseEntity getResponse() {
        return response;
    }

    public void setResponse(ResponseEntity response) {
        this.response = response;
    }

    public static class ResponseEntity {
        /**
         * The total arrives as a string, so callers must parse it before doing arithmetic.
         */
        private String count;
        /**
         * Null until set, so check it before iterating.
         */
        private List<RowsEntity> rows;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        /**
         * Static nested, so a row can be created without an enclosing ResponseEntity.
         */
        public static class RowsEntity {
            private String account;
            private String price;
            private String time_apply;
            /**
             * Test the handled state by comparing against the string "1", not a number.
             */
            private String is_handled;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTime_apply() {
                return time_apply;
            }

            public void setTime_apply(String time_apply) {
                this.time_apply = time_apply;
            }

            public String getIs_handled() {
                return is_handled;
            }

            public void setIs_handled(String is_handled) {
                this.is_handled = is_handled;
            }
        }
    }
}
