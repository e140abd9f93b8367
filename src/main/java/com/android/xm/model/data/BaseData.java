package com.android.xm.model.data;

/***
 * 数据解析基类
 * 
 */
public class BaseData {

}
