/*
 * Holds a list of welfare options in response, each a dictid and a name string.
 */
package com.android.model;

import java.util.List;

/**
 * 福利列表
 */
public class WelfareModel extends BaseModel {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    public static class ResponseBean {
        /**
         * Kept as a String even when the value looks numeric, so matching it against other ids
         * compares text.
         */
        private String dictid;
        private String name;

        public String getDictid() {
            return dictid;
        }

        public void setDictid(String dictid) {
            this.dictid = dictid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
