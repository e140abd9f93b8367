package com.android.model;

/**
 * 发表动态的结果
 */
public class PostDynamicModel extends BaseModel {
}
