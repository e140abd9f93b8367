/*
 * Wraps one response object whose only field is the send time.
 */
package com.android.model;

/**
 * 发送私信的返回：发送时间
 */
public class SendMessageModel extends BaseModel {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {
        /**
         * Kept as the raw string from the response; no parsing to a date happens here.
         */
        private String datetime;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }
    }
}
