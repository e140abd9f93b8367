/*
 * Parses a login response JSON object into user fields through jiexi, and exposes those fields
 * through getters and setters. A response that carries errorcode fills only errorString. Otherwise
 * the name, id, phone and login values are read, isLogin becomes true, and the optional logo and
 * alias data follow. Values missing from the JSON keep their field defaults.
 */
package com.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录返回的用户信息
 */
public class UserInfoModel {
  
   private boolean isLogin = false;
   private String userName = "";
   private int userId = 0;
   private String userZhanghu = "";
   private String password = "";
   private String phone = "";
   private int m_jifen = 0;
   private String m_groupid = "";
   private String m_hukou = "";
   private String m_seat = "";
   private String user_image; 
   private List<Alias> list = new ArrayList<Alias>();
   private String errorString = "";

   
   /**
    * Returns true only on the path without an errorcode, after every required key has been read.
    * Any exception, from bad text or a missing key, is caught: isLogin becomes false and false is
    * returned, but fields already assigned keep their new values. For example, if m_name and m_id
    * are present but m_mobile is missing, userName and userId are set, phone is unchanged and the
    * result is false.
    */
   public boolean jiexi(String json) {
      boolean success = false;
      try {
         JSONObject jsonObject = new JSONObject(json);
         // isNull is true both for an absent key and for a JSON null, so "errorcode": null takes
         // the success path. On the error path isLogin is left as it was.
         if(!jsonObject.isNull("errorcode")){
        	 errorString = jsonObject.getString("errorcode");
         } else {
	         userName = jsonObject.getString("m_name");
	         userId= jsonObject.getInt("m_id");
	         phone= jsonObject.getString("m_mobile");
	         userZhanghu = jsonObject.getString("m_login");
	         // Set before the optional reads, so a failure in the alias loop still ends with
	         // isLogin false through the catch.
	         isLogin = true;
	         if(!jsonObject.isNull("m_logo")){
	        	 user_image = jsonObject.getString("m_logo");
	         }
	         if(!jsonObject.isNull("alias")){
	        	 JSONArray jsonArray=jsonObject.getJSONArray("alias");
	        	 // Appends to the existing list without clearing it, so a second successful call
	        	 // on the same object doubles the aliases. Each element needs both alias and
	        	 // alias_type.
	        	 for (int i = 0; i < jsonArray.length(); i++) 
	        	 {
	        		 Alias alias0 = new Alias();
	        		 alias0.setAlias(jsonArray.getJSONObject(i).getString("alias"));
                     alias0.setAlias_type(jsonArray.getJSONObject(i).getString("alias_type")); 
                     list.add(alias0);
	        	 }
	         }
	         success = true;
         }
      } catch (Exception e) {
         System.err.println(e.toString());
         isLogin = false;
         success = false;
      }
      return success;
   }

   public String getErrorString() {
	   return errorString;
   }

   public void setErrorString(String errorString) {
	   this.errorString = errorString;
   }

   public boolean isLogin() {
      return isLogin;
   }

   public void setLogin(boolean isLogin) {
      this.isLogin = isLogin;
   }

   public String getUserName() {
      return userName;
   }

   public void setUserName(String userName) {
      this.userName = userName;
   }

   public int getUserId() {
      return userId;
   }

   public void setUserId(int userId) {
      this.userId = userId;
   }

   public String getUserZhanghu() {
      return userZhanghu;
   }

   public void setUserZhanghu(String userZhanghu) {
      this.userZhanghu = userZhanghu;
   }

   public String getPassword() {
      return password;
   }

   /**
    * jiexi never sets password, m_jifen, m_groupid, m_hukou or m_seat; they change only through
    * their setters.
    */
   public void setPassword(String password) {
      this.password = password;
   }

   public String getPhone() {
      return phone;
   }

   public void setPhone(String phone) {
      this.phone = phone;
   }

public int getM_jifen() {
	return m_jifen;
}

public void setM_jifen(int m_jifen) {
	this.m_jifen = m_jifen;
}

public String getM_groupid() {
	return m_groupid;
}

public void setM_groupid(String m_groupid) {
	this.m_groupid = m_groupid;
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

/**
 * Returns the live list, so entries added by a caller sit beside those from jiexi.
 */
public List<Alias> getList() {
	return list;
}

public void setList(List<Alias> list) {
	this.list = list;
}

public String getUser_image() {
	return user_image;
}

public void setUser_image(String user_image) {
	this.user_image = user_image;
}
}
