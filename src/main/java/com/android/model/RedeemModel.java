/*
 * Holds one redeemable gift record as plain strings with matching getters and setters; nothing
 * here parses or checks a value. Every field starts null, so a getter returns null until its
 * setter has run.
 */
package com.android.model;

/**
 * 兑换礼品model
 */
public class RedeemModel {
   /**
    * 商品id
    */
   private String g_id;

   /**
    * 商品名称
    */
   private String g_name;

   /**
    * 商品兑换所需积分
    */
   private String g_integrals;

   /**
    * 商品总数
    */
   private String g_totalNum;

   /**
    * 商品剩余数
    */
   private String g_surplusNum;

   /**
    * 商品图片地址
    */
   private String g_imgUrl;

   /**
    * 商品简述
    */
	private String g_particular;
   /**
    *商品兑换的截止日期
    */
   private String g_datetime;

   
   public String getG_id() {
      return g_id;
   }

   public void setG_id(String g_id) {
      this.g_id = g_id;
   }

   public String getG_name() {
      return g_name;
   }

   public void setG_name(String g_name) {
      this.g_name = g_name;
   }

   public String getG_totalNum() {
      return g_totalNum;
   }

   public void setG_totalNum(String g_totalNum) {
      this.g_totalNum = g_totalNum;
   }

   public String getG_surplusNum() {
      return g_surplusNum;
   }

   public void setG_surplusNum(String g_surplusNum) {
      this.g_surplusNum = g_surplusNum;
   }

   public String getG_imgUrl() {
      return g_imgUrl;
   }

   public void setG_imgUrl(String g_imgUrl) {
      this.g_imgUrl = g_imgUrl;
   }

   public String getG_particular() {
	return g_particular;
}

public void setG_particular(String g_particular) {
	this.g_particular = g_particular;
}

public String getG_datetime() {
	return g_datetime;
}

/**
 * Stored as given; nothing compares it with the current date or rejects a date that has passed.
 */
public void setG_datetime(String g_datetime) {
	this.g_datetime = g_datetime;
}
/**
 * Points, total and remaining are all Strings, so comparing points with a balance, or remaining
 * with total, needs parsing by the caller.
 */
public String getG_integrals() {
	return g_integrals;
}

public void setG_integrals(String g_integrals) {
	this.g_integrals = g_integrals;
}
}
