/*
 * Mutable holder for a user's profile details, with one private String field and a plain getter
 * and setter for each; nothing is validated, converted or derived, so every value reads back
 * exactly as last set, and null until then.
 */
package com.android.model;

/**
 * Has only the implicit no-argument constructor, so callers create an empty instance and fill it
 * through the setters in any order.
 */
public class MineInformationModel {
    private String m_id;  //id
    private String m_name;   //名字
    private String m_sex;   //性别
    private String m_birth; //生日
    private String m_email;  //邮箱
    private String m_hukou;  //户口 省份
    /**
     * This flag, m_wxshow and m_mailshow are Strings rather than booleans, so the class never
     * decides what counts as shown; callers must agree on the values.
     */
    private String m_qqshow;  //是否展示qq号
    private String m_wxshow;   //是否展示微信号
    private String m_company;  //公司
    private String m_seat;   //岗位 级别
    private String m_mailshow; //是否展示邮箱号
    private String m_weixin;   //微信号
    private String m_chat;    //常用聊天工具
    private String m_signature;      //签名
    private String m_constellation;     //星座
    private String m_marriage;       //婚姻状况
    private String m_interest;       //兴趣爱好
    private String m_edu;           //受教育程度

    public String getM_id() {
        return m_id;
    }

    /**
     * Stores the value as given, including null or an empty string, with no trimming or format
     * check.
     */
    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getM_sex() {
        return m_sex;
    }

    public void setM_sex(String m_sex) {
        this.m_sex = m_sex;
    }

    /**
     * The birth date is kept as text and never parsed, so any ordering or age calculation is up to
     * the caller.
     */
    public String getM_birth() {
        return m_birth;
    }

    public void setM_birth(String m_birth) {
        this.m_birth = m_birth;
    }

    public String getM_email() {
        return m_email;
    }

    public void setM_email(String m_email) {
        this.m_email = m_email;
    }

    public String getM_hukou() {
        return m_hukou;
    }

    public void setM_hukou(String m_hukou) {
        this.m_hukou = m_hukou;
    }

    /**
     * Returns the raw stored string; comparing it with a shown or hidden value is left to the
     * caller.
     */
    public String getM_qqshow() {
        return m_qqshow;
    }

    public void setM_qqshow(String m_qqshow) {
        this.m_qqshow = m_qqshow;
    }

    public String getM_wxshow() {
        return m_wxshow;
    }

    public void setM_wxshow(String m_wxshow) {
        this.m_wxshow = m_wxshow;
    }

    public String getM_company() {
        return m_company;
    }

    public void setM_company(String m_company) {
        this.m_company = m_company;
    }

    public String getM_seat() {
        return m_seat;
    }

    public void setM_seat(String m_seat) {
        this.m_seat = m_seat;
    }

    public String getM_mailshow() {
        return m_mailshow;
    }

    public void setM_mailshow(String m_mailshow) {
        this.m_mailshow = m_mailshow;
    }

    public String getM_weixin() {
        return m_weixin;
    }

    public void setM_weixin(String m_weixin) {
        this.m_weixin = m_weixin;
    }

    public String getM_chat() {
        return m_chat;
    }

    public void setM_chat(String m_chat) {
        this.m_chat = m_chat;
    }

    public String getM_signature() {
        return m_signature;
    }

    public void setM_signature(String m_signature) {
        this.m_signature = m_signature;
    }

    public String getM_constellation() {
        return m_constellation;
    }

    public void setM_constellation(String m_constellation) {
        this.m_constellation = m_constellation;
    }

    public String getM_marriage() {
        return m_marriage;
    }

    public void setM_marriage(String m_marriage) {
        this.m_marriage = m_marriage;
    }

    public String getM_interest() {
        return m_interest;
    }

    public void setM_interest(String m_interest) {
        this.m_interest = m_interest;
    }

    public String getM_edu() {
        return m_edu;
    }

    /**
     * Like every other setter here, this overwrites the previous value, so a second call replaces
     * the first.
     */
    public void setM_edu(String m_edu) {
        this.m_edu = m_edu;
    }
}
