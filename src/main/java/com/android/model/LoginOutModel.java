package com.android.model;

/**
 * 退出登录的结果
 */
public class LoginOutModel extends BaseModel {
}
