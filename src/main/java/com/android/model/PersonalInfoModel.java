/*
 * Holds one user record as a flat data object: each attribute lives in its own private field,
 * almost all of them String, and is read and written only through a matching getter and setter
 * pair. None of the accessors parse, validate, trim or convert: a setter overwrites the field with
 * exactly the reference it receives, null included, and the getter hands that same reference back.
 * After construction every String field is null and the single int field is 0, so readers must
 * allow for null on anything a producer did not set. The class implements Serializable and marks
 * no field transient, so default Java serialization writes every field. It does not override
 * equals or hashCode, so two instances with identical values still compare by identity.
 */
package com.android.model;

import java.io.Serializable;

/**
 * 个人信息
 */

public class PersonalInfoModel implements Serializable {


    /**
     * The id is kept as text, so no numeric range applies; any string, including an empty one or
     * null, is accepted by setM_id and returned as is by getM_id.
     */
    private String m_id;// 用户id
    private String m_login;// 用户名
    private String m_pwd;// 密码
    private String m_sendemail;// 发送邮箱
    private String m_question;// 密码问题
    private String m_answer;// 回答
    private String m_typeid;// 用户类型
    /**
     * Stored apart from m_typeid; setting either one leaves the other unchanged, and nothing here
     * checks that a subtype fits its type.
     */
    private String m_subtype;// 用户子类型
    private String m_groupid;// 用户组
    private String m_email;// 邮箱
    /**
     * The show flags are plain strings that this class never interprets; a flag and the value it
     * relates to (here m_email) are set and read independently, so a flag can exist while the
     * value is null, and the reverse.
     */
    private String m_emailshowflag;// 邮箱号码前台是否显示
    private String m_name;// 用户姓名
    private String m_sex;// 性别
    /**
     * Dates are held as raw text in whatever format the producer supplied. Comparing two of them
     * with String.compareTo orders them by characters, which matches time order only when both use
     * the same fixed-width layout: "2019-03-05" sorts before "2019-11-01", but "2019-3-5" sorts
     * after "2019-11-01" because '3' > '1'.
     */
    private String m_birth;// 出生日期
    private String m_cardtype;// 证件类型
    private String m_idcard;// 证件号码
    private String m_marriage;// 婚否
    private String m_polity;// 政治面貌
    private String m_hukou;// 户口状况
    private String m_seat;// 现居住地
    private String m_edu;// 学历
    private String m_address;// 地址
    private String m_post;// 邮编
    private String m_contact;// 联系人
    private String m_chat;// 聊天工具
    private String m_tel;// 联系电话
    private String m_telshowflag;// 联系电话前台是否显示
    private String m_fax;// 传真
    private String m_url;// 个人网站
    private String m_regdate;// 注册时间
    private String m_logindate;// 当前登录时间
    private String m_loginip;// 登录IP
    /**
     * The login count is a String, so any arithmetic on it needs a conversion first;
     * Integer.parseInt would throw NumberFormatException on null, on an empty string or on text
     * such as "12a".
     */
    private String m_loginnum;// 登录次数
    private String m_lastlogindate;// 上次登录时间
    private String m_level;// 会员级别
    /**
     * The balance is kept as text with no rounding or scale, so its precision is whatever the
     * producer sent; converting through double can lose decimal digits, while BigDecimal keeps
     * them.
     */
    private String m_balance;// 账户余额
    private String m_integral;// 积分
    private String m_flag;// 会员标记
    private String m_startdate;// 套餐开始时间
    private String m_enddate;// 套餐结束时间
    /**
     * Every counter in this group is a String like the login count above, and this class does no
     * arithmetic on any of them.
     */
    private String m_resumenums;// 简历数
    /**
     * This field and m_mysendnum further down are two separate fields with their own accessors;
     * writing one never updates the other, so code that reads one spelling will not see values
     * written through the other.
     */
    private String m_mysendnums;
    /**
     * Independent of m_myinterviewnum; the plural and singular names are distinct fields and
     * neither is derived from the other.
     */
    private String m_myinterviewnums;// 面试请求数
    /**
     * Independent of m_myfavoritenum; each spelling has its own getter and setter.
     */
    private String m_myfavoritenums;// 收藏
    private String m_letternums;// 招聘信
    /**
     * Separate from m_hirenum below; a value set on one of them is not visible through the other's
     * getter.
     */
    private String m_hirenums;// 招聘信息数
    private String m_interviewnums;// 面试
    /**
     * Separate from m_expertnum; the two are never synchronised by this class.
     */
    private String m_expertnums;// 专家咨询数
    private String m_comm;// 评论
    /**
     * The start and end values are stored apart, and nothing checks that the start is not greater
     * than the end.
     */
    private String m_commstart;// 评分星
    private String m_commend;// 评分止
    private String m_logo;// 图片
    private String m_logostatus;// 图片状态
    private String m_logoflag;// 图片是否显示
    private String m_logocomm;// 头像屏蔽理由
    /**
     * Pairs with m_logoenddate on the next line, but the two are set independently with no
     * ordering check between them.
     */
    private String m_logostartdate;
    private String m_logoenddate;// 过期时间
    private String m_licence;// 营业执照
    private String m_trade;// 所属行业
    private String m_ecoclass;// 经济类型
    private String m_fund;// 注册资金
    private String m_workers;// 员工数量
    private String m_founddate;// 成立时间
    private String m_introduce;// 企业介绍
    private String m_hits;// 点击率
    private String m_template;// 模板
    private String m_activedate;// 激活时间
    private String m_mobile;// 手机
    private String m_mobileshowflag;// 手机号码前台是否显示
    /**
     * Separate from m_smsnums further down; the same plural/singular split applies to
     * m_recyclenums/m_recyclenum and m_contactnums/m_contactnum.
     */
    private String m_smsnum;// 短信
    private String m_hirenum;// 收到发布招聘信息
    private String m_myinterviewnum;// 面试申请
    private String m_expertnum;// 专家咨询
    private String m_recyclenums;// 简历回收箱
    /**
     * Its own field, unrelated in code to m_recyclenums above.
     */
    private String m_recyclenum;
    private String m_contactnums;// 我的简历联系方式
    /**
     * Its own field, unrelated in code to m_contactnums above.
     */
    private String m_contactnum;
    private String m_smsnums;// 短信列表
    private String m_mysendnum;// 发送简历
    private String m_myfavoritenum;// 收藏夹
    /**
     * Distinct from m_publishhire further down; the class never keeps the two in step.
     */
    private String m_ishire;// 是否允许发布招聘信息
    private String m_operator;// 操作者
    private String m_map;// 地图
    private String m_confirm;// 是否只接受聊天信息
    private String m_inviteid;// 邀请人ID
    private String m_site;// 站点
    private String m_nameshow;// 显示真实姓名
    /**
     * Like every other String field here, these are stored exactly as given and start as null.
     */
    private String m_qzstate;
    private String m_openid;
    private String m_brand;// 所属品牌
    private String m_welfare;// 公司福利
    private String m_otherwelfare;// 其他福利
    private String m_street;// 街道
    private String m_building;// 楼号
    private String m_bold;// 粗体
    private String m_color;// 颜色
    private String m_mobileauth;// 手机验证
    private String m_emailauth;// 邮件验证
    /**
     * Held as text like the other time fields, with no parsing.
     */
    private String m_limit;// 下次登录时间
    private String m_signature;// 个性签名
    private String m_weixin;// 微信
    private String m_wantcity;// 想去的城市
    private String m_company;// 单位
    private String m_constellation;// 星座
    private String m_interest;// 兴趣爱
    private String m_bbsid;// 论坛id
    private String m_qqshow;// QQ是否显示
    private String m_wxshow;// 微信显示
    private String m_mailshow;// 邮箱显示
    /**
     * The id and the path are separate strings; setting m_parentid does not rebuild m_parentpath,
     * and nothing checks that the two agree.
     */
    private String m_parentid;// 父类id
    private String m_parentpath;// 父路
    private String m_companyid;// 对应公司id
    private String m_forumid;// 用户评论
    private String m_isonjob;// 是否在职中
    private String m_onjobdate;// 在职开始时
    private String m_outjobdate;// 上个单位离职时
    /**
     * A single String even if it carries several ids; this class does not split or validate it.
     */
    private String m_managecityid;// 多个城区id
    /**
     * Stored as given, null until set.
     */
    private String m_from;
    private String m_publishhire;// 是否允许发布职位
    /**
     * Starts as null; a reader cannot tell an unregistered token from one that was never copied
     * in.
     */
    private String device_token;// 个推Token
    /**
     * The only primitive field, so an instance that was never given a value reads 0 rather than
     * null; the getter has no way to report that the value is unknown.
     */
    private int is_current_friend;//是否是好友

    /**
     * This no-argument constructor is the only one, so every instance starts empty and is filled
     * through the setters afterwards.
     */
    public PersonalInfoModel() {
        super();
    }

    /**
     * Returns the stored reference unchanged; it is null on an instance whose id was never set.
     */
    public String getM_id() {
        return m_id;
    }

    /**
     * Overwrites any earlier id; passing null clears it.
     */
    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    /**
     * Returns null until setM_login has been called.
     */
    public String getM_login() {
        return m_login;
    }

    public void setM_login(String m_login) {
        this.m_login = m_login;
    }

    public String getM_pwd() {
        return m_pwd;
    }

    /**
     * Stores the argument exactly as passed, with no trimming or transformation.
     */
    public void setM_pwd(String m_pwd) {
        this.m_pwd = m_pwd;
    }

    public String getM_sendemail() {
        return m_sendemail;
    }

    public void setM_sendemail(String m_sendemail) {
        this.m_sendemail = m_sendemail;
    }

    public String getM_question() {
        return m_question;
    }

    public void setM_question(String m_question) {
        this.m_question = m_question;
    }

    public String getM_answer() {
        return m_answer;
    }

    public void setM_answer(String m_answer) {
        this.m_answer = m_answer;
    }

    public String getM_typeid() {
        return m_typeid;
    }

    public void setM_typeid(String m_typeid) {
        this.m_typeid = m_typeid;
    }

    public String getM_subtype() {
        return m_subtype;
    }

    public void setM_subtype(String m_subtype) {
        this.m_subtype = m_subtype;
    }

    public String getM_groupid() {
        return m_groupid;
    }

    public void setM_groupid(String m_groupid) {
        this.m_groupid = m_groupid;
    }

    /**
     * Returns the value as stored; the address format is never checked.
     */
    public String getM_email() {
        return m_email;
    }

    public void setM_email(String m_email) {
        this.m_email = m_email;
    }

    /**
     * Reports the flag only; whether the address itself is present must be checked separately
     * through getM_email.
     */
    public String getM_emailshowflag() {
        return m_emailshowflag;
    }

    public void setM_emailshowflag(String m_emailshowflag) {
        this.m_emailshowflag = m_emailshowflag;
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
     * Returns the raw date text, so callers choose and apply their own format when parsing.
     */
    public String getM_birth() {
        return m_birth;
    }

    public void setM_birth(String m_birth) {
        this.m_birth = m_birth;
    }

    public String getM_cardtype() {
        return m_cardtype;
    }

    public void setM_cardtype(String m_cardtype) {
        this.m_cardtype = m_cardtype;
    }

    public String getM_idcard() {
        return m_idcard;
    }

    public void setM_idcard(String m_idcard) {
        this.m_idcard = m_idcard;
    }

    public String getM_marriage() {
        return m_marriage;
    }

    public void setM_marriage(String m_marriage) {
        this.m_marriage = m_marriage;
    }

    public String getM_polity() {
        return m_polity;
    }

    public void setM_polity(String m_polity) {
        this.m_polity = m_polity;
    }

    public String getM_hukou() {
        return m_hukou;
    }

    public void setM_hukou(String m_hukou) {
        this.m_hukou = m_hukou;
    }

    public String getM_seat() {
        return m_seat;
    }

    public void setM_seat(String m_seat) {
        this.m_seat = m_seat;
    }

    public String getM_edu() {
        return m_edu;
    }

    public void setM_edu(String m_edu) {
        this.m_edu = m_edu;
    }

    public String getM_address() {
        return m_address;
    }

    public void setM_address(String m_address) {
        this.m_address = m_address;
    }

    public String getM_post() {
        return m_post;
    }

    public void setM_post(String m_post) {
        this.m_post = m_post;
    }

    public String getM_contact() {
        return m_contact;
    }

    public void setM_contact(String m_contact) {
        this.m_contact = m_contact;
    }

    public String getM_chat() {
        return m_chat;
    }

    public void setM_chat(String m_chat) {
        this.m_chat = m_chat;
    }

    public String getM_tel() {
        return m_tel;
    }

    public void setM_tel(String m_tel) {
        this.m_tel = m_tel;
    }

    public String getM_telshowflag() {
        return m_telshowflag;
    }

    public void setM_telshowflag(String m_telshowflag) {
        this.m_telshowflag = m_telshowflag;
    }

    public String getM_fax() {
        return m_fax;
    }

    public void setM_fax(String m_fax) {
        this.m_fax = m_fax;
    }

    public String getM_url() {
        return m_url;
    }

    public void setM_url(String m_url) {
        this.m_url = m_url;
    }

    /**
     * Same raw-text rule as the other dates; no conversion to a date type happens here.
     */
    public String getM_regdate() {
        return m_regdate;
    }

    public void setM_regdate(String m_regdate) {
        this.m_regdate = m_regdate;
    }

    public String getM_logindate() {
        return m_logindate;
    }

    public void setM_logindate(String m_logindate) {
        this.m_logindate = m_logindate;
    }

    public String getM_loginip() {
        return m_loginip;
    }

    public void setM_loginip(String m_loginip) {
        this.m_loginip = m_loginip;
    }

    /**
     * Returns the count as text; null on an instance where it was never set.
     */
    public String getM_loginnum() {
        return m_loginnum;
    }

    public void setM_loginnum(String m_loginnum) {
        this.m_loginnum = m_loginnum;
    }

    public String getM_lastlogindate() {
        return m_lastlogindate;
    }

    public void setM_lastlogindate(String m_lastlogindate) {
        this.m_lastlogindate = m_lastlogindate;
    }

    public String getM_level() {
        return m_level;
    }

    public void setM_level(String m_level) {
        this.m_level = m_level;
    }

    /**
     * Returns the text exactly as stored, so "10", "10.0" and "10.00" stay distinct strings even
     * though they denote the same amount.
     */
    public String getM_balance() {
        return m_balance;
    }

    public void setM_balance(String m_balance) {
        this.m_balance = m_balance;
    }

    public String getM_integral() {
        return m_integral;
    }

    public void setM_integral(String m_integral) {
        this.m_integral = m_integral;
    }

    public String getM_flag() {
        return m_flag;
    }

    public void setM_flag(String m_flag) {
        this.m_flag = m_flag;
    }

    /**
     * Returns the start time as text; it is not compared with m_enddate anywhere in this class.
     */
    public String getM_startdate() {
        return m_startdate;
    }

    public void setM_startdate(String m_startdate) {
        this.m_startdate = m_startdate;
    }

    /**
     * Returns the end time as text, independent of the start time above.
     */
    public String getM_enddate() {
        return m_enddate;
    }

    public void setM_enddate(String m_enddate) {
        this.m_enddate = m_enddate;
    }

    /**
     * Returns the resume count as text; a caller wanting a number must convert it and handle null.
     */
    public String getM_resumenums() {
        return m_resumenums;
    }

    public void setM_resumenums(String m_resumenums) {
        this.m_resumenums = m_resumenums;
    }

    /**
     * Reads only m_mysendnums; a value stored through setM_mysendnum is not returned here.
     */
    public String getM_mysendnums() {
        return m_mysendnums;
    }

    public void setM_mysendnums(String m_mysendnums) {
        this.m_mysendnums = m_mysendnums;
    }

    public String getM_myinterviewnums() {
        return m_myinterviewnums;
    }

    public void setM_myinterviewnums(String m_myinterviewnums) {
        this.m_myinterviewnums = m_myinterviewnums;
    }

    public String getM_myfavoritenums() {
        return m_myfavoritenums;
    }

    public void setM_myfavoritenums(String m_myfavoritenums) {
        this.m_myfavoritenums = m_myfavoritenums;
    }

    public String getM_letternums() {
        return m_letternums;
    }

    public void setM_letternums(String m_letternums) {
        this.m_letternums = m_letternums;
    }

    /**
     * Reads only m_hirenums, never m_hirenum.
     */
    public String getM_hirenums() {
        return m_hirenums;
    }

    public void setM_hirenums(String m_hirenums) {
        this.m_hirenums = m_hirenums;
    }

    public String getM_interviewnums() {
        return m_interviewnums;
    }

    public void setM_interviewnums(String m_interviewnums) {
        this.m_interviewnums = m_interviewnums;
    }

    public String getM_expertnums() {
        return m_expertnums;
    }

    public void setM_expertnums(String m_expertnums) {
        this.m_expertnums = m_expertnums;
    }

    public String getM_comm() {
        return m_comm;
    }

    public void setM_comm(String m_comm) {
        this.m_comm = m_comm;
    }

    public String getM_commstart() {
        return m_commstart;
    }

    public void setM_commstart(String m_commstart) {
        this.m_commstart = m_commstart;
    }

    /**
     * Returns the end value independently of getM_commstart.
     */
    public String getM_commend() {
        return m_commend;
    }

    public void setM_commend(String m_commend) {
        this.m_commend = m_commend;
    }

    public String getM_logo() {
        return m_logo;
    }

    public void setM_logo(String m_logo) {
        this.m_logo = m_logo;
    }

    public String getM_logostatus() {
        return m_logostatus;
    }

    public void setM_logostatus(String m_logostatus) {
        this.m_logostatus = m_logostatus;
    }

    public String getM_logoflag() {
        return m_logoflag;
    }

    public void setM_logoflag(String m_logoflag) {
        this.m_logoflag = m_logoflag;
    }

    public String getM_logocomm() {
        return m_logocomm;
    }

    public void setM_logocomm(String m_logocomm) {
        this.m_logocomm = m_logocomm;
    }

    /**
     * Returns the start of the logo period, set independently of getM_logoenddate.
     */
    public String getM_logostartdate() {
        return m_logostartdate;
    }

    public void setM_logostartdate(String m_logostartdate) {
        this.m_logostartdate = m_logostartdate;
    }

    public String getM_logoenddate() {
        return m_logoenddate;
    }

    public void setM_logoenddate(String m_logoenddate) {
        this.m_logoenddate = m_logoenddate;
    }

    public String getM_licence() {
        return m_licence;
    }

    public void setM_licence(String m_licence) {
        this.m_licence = m_licence;
    }

    public String getM_trade() {
        return m_trade;
    }

    public void setM_trade(String m_trade) {
        this.m_trade = m_trade;
    }

    public String getM_ecoclass() {
        return m_ecoclass;
    }

    public void setM_ecoclass(String m_ecoclass) {
        this.m_ecoclass = m_ecoclass;
    }

    public String getM_fund() {
        return m_fund;
    }

    public void setM_fund(String m_fund) {
        this.m_fund = m_fund;
    }

    public String getM_workers() {
        return m_workers;
    }

    public void setM_workers(String m_workers) {
        this.m_workers = m_workers;
    }

    public String getM_founddate() {
        return m_founddate;
    }

    public void setM_founddate(String m_founddate) {
        this.m_founddate = m_founddate;
    }

    public String getM_introduce() {
        return m_introduce;
    }

    public void setM_introduce(String m_introduce) {
        this.m_introduce = m_introduce;
    }

    public String getM_hits() {
        return m_hits;
    }

    public void setM_hits(String m_hits) {
        this.m_hits = m_hits;
    }

    public String getM_template() {
        return m_template;
    }

    public void setM_template(String m_template) {
        this.m_template = m_template;
    }

    public String getM_activedate() {
        return m_activedate;
    }

    public void setM_activedate(String m_activedate) {
        this.m_activedate = m_activedate;
    }

    public String getM_mobile() {
        return m_mobile;
    }

    public void setM_mobile(String m_mobile) {
        this.m_mobile = m_mobile;
    }

    /**
     * Returns the flag text only; the number itself comes from getM_mobile.
     */
    public String getM_mobileshowflag() {
        return m_mobileshowflag;
    }

    public void setM_mobileshowflag(String m_mobileshowflag) {
        this.m_mobileshowflag = m_mobileshowflag;
    }

    /**
     * Reads only m_smsnum; m_smsnums is returned by a different getter.
     */
    public String getM_smsnum() {
        return m_smsnum;
    }

    public void setM_smsnum(String m_smsnum) {
        this.m_smsnum = m_smsnum;
    }

    public String getM_hirenum() {
        return m_hirenum;
    }

    public void setM_hirenum(String m_hirenum) {
        this.m_hirenum = m_hirenum;
    }

    public String getM_myinterviewnum() {
        return m_myinterviewnum;
    }

    public void setM_myinterviewnum(String m_myinterviewnum) {
        this.m_myinterviewnum = m_myinterviewnum;
    }

    public String getM_expertnum() {
        return m_expertnum;
    }

    public void setM_expertnum(String m_expertnum) {
        this.m_expertnum = m_expertnum;
    }

    public String getM_recyclenums() {
        return m_recyclenums;
    }

    public void setM_recyclenums(String m_recyclenums) {
        this.m_recyclenums = m_recyclenums;
    }

    /**
     * Reads only m_recyclenum, not m_recyclenums.
     */
    public String getM_recyclenum() {
        return m_recyclenum;
    }

    public void setM_recyclenum(String m_recyclenum) {
        this.m_recyclenum = m_recyclenum;
    }

    public String getM_contactnums() {
        return m_contactnums;
    }

    public void setM_contactnums(String m_contactnums) {
        this.m_contactnums = m_contactnums;
    }

    /**
     * Reads only m_contactnum, not m_contactnums.
     */
    public String getM_contactnum() {
        return m_contactnum;
    }

    public void setM_contactnum(String m_contactnum) {
        this.m_contactnum = m_contactnum;
    }

    public String getM_smsnums() {
        return m_smsnums;
    }

    public void setM_smsnums(String m_smsnums) {
        this.m_smsnums = m_smsnums;
    }

    /**
     * Counterpart of getM_mysendnums for the other field; the two can hold different values at
     * once.
     */
    public String getM_mysendnum() {
        return m_mysendnum;
    }

    public void setM_mysendnum(String m_mysendnum) {
        this.m_mysendnum = m_mysendnum;
    }

    public String getM_myfavoritenum() {
        return m_myfavoritenum;
    }

    public void setM_myfavoritenum(String m_myfavoritenum) {
        this.m_myfavoritenum = m_myfavoritenum;
    }

    /**
     * Returns this flag alone; getM_publishhire reads a different field.
     */
    public String getM_ishire() {
        return m_ishire;
    }

    public void setM_ishire(String m_ishire) {
        this.m_ishire = m_ishire;
    }

    public String getM_operator() {
        return m_operator;
    }

    public void setM_operator(String m_operator) {
        this.m_operator = m_operator;
    }

    public String getM_map() {
        return m_map;
    }

    public void setM_map(String m_map) {
        this.m_map = m_map;
    }

    public String getM_confirm() {
        return m_confirm;
    }

    public void setM_confirm(String m_confirm) {
        this.m_confirm = m_confirm;
    }

    public String getM_inviteid() {
        return m_inviteid;
    }

    public void setM_inviteid(String m_inviteid) {
        this.m_inviteid = m_inviteid;
    }

    public String getM_site() {
        return m_site;
    }

    public void setM_site(String m_site) {
        this.m_site = m_site;
    }

    public String getM_nameshow() {
        return m_nameshow;
    }

    public void setM_nameshow(String m_nameshow) {
        this.m_nameshow = m_nameshow;
    }

    public String getM_qzstate() {
        return m_qzstate;
    }

    public void setM_qzstate(String m_qzstate) {
        this.m_qzstate = m_qzstate;
    }

    public String getM_openid() {
        return m_openid;
    }

    public void setM_openid(String m_openid) {
        this.m_openid = m_openid;
    }

    public String getM_brand() {
        return m_brand;
    }

    public void setM_brand(String m_brand) {
        this.m_brand = m_brand;
    }

    public String getM_welfare() {
        return m_welfare;
    }

    public void setM_welfare(String m_welfare) {
        this.m_welfare = m_welfare;
    }

    public String getM_otherwelfare() {
        return m_otherwelfare;
    }

    public void setM_otherwelfare(String m_otherwelfare) {
        this.m_otherwelfare = m_otherwelfare;
    }

    public String getM_street() {
        return m_street;
    }

    public void setM_street(String m_street) {
        this.m_street = m_street;
    }

    public String getM_building() {
        return m_building;
    }

    public void setM_building(String m_building) {
        this.m_building = m_building;
    }

    public String getM_bold() {
        return m_bold;
    }

    public void setM_bold(String m_bold) {
        this.m_bold = m_bold;
    }

    public String getM_color() {
        return m_color;
    }

    public void setM_color(String m_color) {
        this.m_color = m_color;
    }

    public String getM_mobileauth() {
        return m_mobileauth;
    }

    public void setM_mobileauth(String m_mobileauth) {
        this.m_mobileauth = m_mobileauth;
    }

    public String getM_emailauth() {
        return m_emailauth;
    }

    public void setM_emailauth(String m_emailauth) {
        this.m_emailauth = m_emailauth;
    }

    public String getM_limit() {
        return m_limit;
    }

    public void setM_limit(String m_limit) {
        this.m_limit = m_limit;
    }

    public String getM_signature() {
        return m_signature;
    }

    public void setM_signature(String m_signature) {
        this.m_signature = m_signature;
    }

    public String getM_weixin() {
        return m_weixin;
    }

    public void setM_weixin(String m_weixin) {
        this.m_weixin = m_weixin;
    }

    public String getM_wantcity() {
        return m_wantcity;
    }

    public void setM_wantcity(String m_wantcity) {
        this.m_wantcity = m_wantcity;
    }

    public String getM_company() {
        return m_company;
    }

    public void setM_company(String m_company) {
        this.m_company = m_company;
    }

    public String getM_constellation() {
        return m_constellation;
    }

    public void setM_constellation(String m_constellation) {
        this.m_constellation = m_constellation;
    }

    public String getM_interest() {
        return m_interest;
    }

    public void setM_interest(String m_interest) {
        this.m_interest = m_interest;
    }

    public String getM_bbsid() {
        return m_bbsid;
    }

    public void setM_bbsid(String m_bbsid) {
        this.m_bbsid = m_bbsid;
    }

    /**
     * The QQ, WeChat and mail show flags are three independent strings, each set through its own
     * setter.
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

    /**
     * @param m_mailshow the m_mailshow to set
     */
    public void setM_mailshow(String m_mailshow) {
        // Independent of m_emailshowflag; setting this flag leaves that one unchanged, so the two
        // can disagree.
        this.m_mailshow = m_mailshow;
    }

    /**
     * @return the m_mailshow
     */
    public String getM_mailshow() {
        // Returns null until setM_mailshow has been called.
        return m_mailshow;
    }

    public String getM_parentid() {
        return m_parentid;
    }

    public void setM_parentid(String m_parentid) {
        this.m_parentid = m_parentid;
    }

    public String getM_parentpath() {
        return m_parentpath;
    }

    /**
     * Overwrites the path only; m_parentid keeps its earlier value.
     */
    public void setM_parentpath(String m_parentpath) {
        this.m_parentpath = m_parentpath;
    }

    public String getM_companyid() {
        return m_companyid;
    }

    /**
     * Stored as text with no link to m_id or m_parentid checked here.
     */
    public void setM_companyid(String m_companyid) {
        this.m_companyid = m_companyid;
    }

    public String getM_forumid() {
        return m_forumid;
    }

    public void setM_forumid(String m_forumid) {
        this.m_forumid = m_forumid;
    }

    public String getM_isonjob() {
        return m_isonjob;
    }

    public void setM_isonjob(String m_isonjob) {
        this.m_isonjob = m_isonjob;
    }

    public String getM_onjobdate() {
        return m_onjobdate;
    }

    /**
     * Start date as raw text; not compared with m_outjobdate.
     */
    public void setM_onjobdate(String m_onjobdate) {
        this.m_onjobdate = m_onjobdate;
    }

    public String getM_outjobdate() {
        return m_outjobdate;
    }

    /**
     * Stored independently of m_onjobdate and m_isonjob.
     */
    public void setM_outjobdate(String m_outjobdate) {
        this.m_outjobdate = m_outjobdate;
    }

    public String getM_managecityid() {
        return m_managecityid;
    }

    /**
     * Stores the whole string; any list inside it stays as one value.
     */
    public void setM_managecityid(String m_managecityid) {
        this.m_managecityid = m_managecityid;
    }

    public String getM_from() {
        return m_from;
    }

    public void setM_from(String m_from) {
        this.m_from = m_from;
    }

    public String getM_publishhire() {
        return m_publishhire;
    }

    /**
     * Writes m_publishhire only; m_ishire is unaffected.
     */
    public void setM_publishhire(String m_publishhire) {
        this.m_publishhire = m_publishhire;
    }

    public String getDevice_token() {
        return device_token;
    }

    /**
     * Overwrites the stored token; null clears it.
     */
    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    /**
     * Returns 0 on a fresh instance because int fields default to zero.
     */
    public int getIs_current_friend() {
        return is_current_friend;
    }

    /**
     * Accepts any int, negative values included; no range check is applied.
     */
    public void setIs_current_friend(int is_current_friend) {
        this.is_current_friend = is_current_friend;
    }
}
