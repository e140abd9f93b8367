/*
 * A two-string payload for one uploaded image. It does not extend BaseModel, so it carries no
 * result or error fields.
 */
package com.android.model;

/**
 * 上传的一张图片：Base64 内容与扩展名
 */
public class ImageviewModel {
    private String portrait;
    private String extension;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
