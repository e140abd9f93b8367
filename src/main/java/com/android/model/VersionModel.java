/*
 * Wraps one response object that holds the latest version and the package url, both as strings.
 */
package com.android.model;

/**
 * 最新版本号与安装包地址
 */
public class VersionModel extends BaseModel {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {
        /**
         * Text only, so comparing it with the installed version is up to the caller; plain string
         * order would put "10" before "9".
         */
        private String version;
        private String url;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
