/*
 * Holds the withdrawal accounts as a list in response; each entry keeps id, type, name, account
 * and bank as strings, with plain getters and setters.
 */
package com.android.model;

import java.util.List;

/**
 * 提现账户列表：type 为 bank 或 alipay
 */
public class WithdrawalsModel extends BaseModel {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    public static class ResponseBean {
        private String id;
        /**
         * A free String: setType accepts any value, so keeping to the two values named above is up
         * to whoever fills it.
         */
        private String type;
        private String name;
        private String account;
        /**
         * Set and read independently of type; nothing here clears it or requires it for either
         * kind of account.
         */
        private String bank;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }
    }
}
