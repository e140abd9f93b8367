package com.android.xm.model.data;

/**
 * 热门话题的一项（工友圈首页只保留这个列表，还不读取其中的内容）
 */
public class HotAboutData extends BaseData {
}
