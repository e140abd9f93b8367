/*
 * Loads one news article by the integer "id" extra and fills the title, time and body views from
 * the first element of the returned JSON array, rendering the body as HTML.
 */
package com.android.xm.controller;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.tools.XMDownloadManage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详细界面
 * 
 */
public class NewsDetailActivity extends XMBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetail);
        // getInt returns 0 when the extra is absent, so the request would then ask for article 0.
        int id = getIntent().getExtras().getInt("id");
        loadingData(id);
        setTitleText("新闻");
    }

    private void loadingData(int id) {
        String link = "http://api.example/news/get_art/?n_id=" + id;
        new XMDownloadManage(this, link) {
            @Override
            public void pullText(String resultString) {
                try {
                    // A reply that is not a JSON array, is empty, or lacks any of the three keys
                    // throws JSONException. The exception is only printed, and the views keep
                    // their layout text.
                    JSONArray array = new JSONArray(resultString);
                    JSONObject obj = array.getJSONObject(0);
                    TextView tv1 = (TextView) findViewById(R.id.news_title);
                    TextView tv2 = (TextView) findViewById(R.id.news_time);
                    TextView tv3 = (TextView) findViewById(R.id.news_content);
                    tv1.setText(obj.getString("n_title"));
                    tv2.setText(obj.getString("n_addtime"));
                    tv3.setText(Html.fromHtml(obj.getString("n_content")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void pullBitmap(Bitmap bitmap, int index) {

            }
        };
    }
}
