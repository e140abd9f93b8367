/*
 * A plain holder of a title and a date string, set and read through getters and setters; unlike
 * the response wrappers beside it, it does not extend BaseModel.
 */
package com.android.model;

/**
 * 会员发表的一个主题：标题、发表日期
 */
public class ThemeModel {
    private String title;
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
