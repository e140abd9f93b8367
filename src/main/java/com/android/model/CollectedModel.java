package com.android.model;

/**
 * 收藏、点赞、分享等操作的结果
 */
public class CollectedModel extends BaseModel {
}
