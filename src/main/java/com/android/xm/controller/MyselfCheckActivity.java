/*
 * Shows one of several per-user record lists (resumes, favourites, applications, points,
 * invitations, recommendations), chosen by the "type" string extra. onCreate sets the three column
 * headers, the title and a request URL built from the logged-in user's id or login name.
 * loadingData then fetches that URL, and its pullText parses the reply into the list for the same
 * type and binds a matching adapter. The type field and the per-type lists are shared with
 * itemClickListener, which maps a tapped row back to its record by position and opens a detail
 * screen.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.controller.adapter.BaomingCheckAdapter;
import com.android.xm.controller.adapter.CollectAdapter;
import com.android.xm.controller.adapter.JianliAdapter;
import com.android.xm.controller.adapter.JifenCheckAdapter;
import com.android.xm.controller.adapter.YaoqingCheckAdapter;
import com.android.xm.model.data.BaoMingData;
import com.android.xm.model.data.CollectData;
import com.android.xm.model.data.JianliData;
import com.android.model.JifenCheckData;
import com.android.model.YaoqingCheckData;
import com.android.xm.tools.XMDownloadManage;

import java.util.ArrayList;

/**
 * 我的——查阅
 * 
 */
public class MyselfCheckActivity extends XMBaseActivity {

    /**
     * Holds the rows for whichever type was requested. It has no adapter until the reply is
     * parsed, so a row can only be tapped once its backing list exists.
     */
    private ListView listview = null;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myselfcheck);
        listview = (ListView) findViewById(R.id.check_list);
        TextView tv1 = (TextView) findViewById(R.id.jifencheck_title);
        TextView tv2 = (TextView) findViewById(R.id.jifencheck_content);
        TextView tv3 = (TextView) findViewById(R.id.jifencheck_time);
        String link = "";
        // The extras bundle and its "type" string must be present. The value selects every branch
        // here, in pullText and in the click listener; a value that matches no branch leaves link
        // empty and the headers unchanged.
        type = getIntent().getExtras().getString("type");
        if (type.equals("jianli")) {
            tv1.setText("简历编号");
            tv2.setText("简历名称");
            tv3.setText("查看次数");
            // The resume and both referral lists query by numeric user id, while favourites,
            // applications and points query by login name.
            link = "http://api.example/zhongxin/get_jianli/?m_id="
                    + XMAPPData.userInfo.getUserId();
            setTitleText("我的简历");
        } else if (type.equals("collect")) {
            // Favourite rows have no column headers, so all three header views are removed from
            // the layout.
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            setTitleText("我的收藏");
            link = "http://api.example/zhongxin/get_shoucang/?m_login="
                    + XMAPPData.userInfo.getUserZhanghu();
        } else if (type.equals("baoming")) {
            tv1.setText("应聘职位");
            tv2.setText("公司名称");
            tv3.setText("投递时间");
            setTitleText("我的报名");
            link = "http://api.example/zhongxin/get_baoming/?m_login="
                    + XMAPPData.userInfo.getUserZhanghu();
        } else if (type.equals("jifen")) {
            tv1.setText("积分");
            tv2.setText("描述");
            tv3.setText("时间");
            setTitleText("积分记录");
            link = "http://api.example/zhongxin/get_jifen/?m_login="
                    + XMAPPData.userInfo.getUserZhanghu();
        } else if (type.equals("redeem")) {
            // Only the title is set here. The link stays empty, and neither pullText nor the click
            // listener has a "redeem" case, so the list never gets an adapter.
            setTitleText("积分兑换记录");
        } else if (type.equals("yaoqing")) {
            tv1.setText("手机号");
            tv2.setText("是否注册");
            tv3.setText("推荐时间");
            link = "http://api.example/zhongxin/get_register/?m_id="
                    + XMAPPData.userInfo.getUserId();
            setTitleText("邀请注册记录");
        }else if (type.equals("tuijian")) {
            tv1.setText("手机号码");
            tv2.setText("推荐岗位名称");
            tv3.setText("推荐时间");
            link = "http://api.example/zhongxin/get_tuijian/?m_id="
                    + XMAPPData.userInfo.getUserId();
            setTitleText("推荐工作记录");
        }
        // Looked up before loadingData so that pullText can hide it, or replace its text, once the
        // reply arrives.
        loadng = (TextView) findViewById(R.id.loading_tv);
        loadingData(type, link);
        listview.setOnItemClickListener(itemClickListener);
    }

    /**
     * Written in onCreate and read again by the click listener to know which list the tapped
     * position belongs to.
     */
    private String type = "";
    private JianliAdapter jianliAdapter = null;
    /**
     * Each list below is replaced by a fresh instance on every reply and filled by its data
     * class's jiexi. Only the list matching type is ever set.
     */
    private ArrayList<JianliData> jianlidata = null;
    private JifenCheckAdapter jifenAdapter = null;
    private ArrayList<JifenCheckData> jifendata = null;
    private YaoqingCheckAdapter yaoqingAdapter = null;
    private ArrayList<YaoqingCheckData> yaoqingdata = null;
    private CollectAdapter collectAdataper = null;
    private ArrayList<CollectData> collectdata = null;
    private BaomingCheckAdapter baomingAdapter = null;
    private ArrayList<BaoMingData> baomingdata = null;
    /**
     * Loading indicator. It is hidden when the parsed list has rows; otherwise its text becomes
     * "暂无数据".
     */
    private TextView loadng = null;

    /**
     * Starts the request by constructing an anonymous XMDownloadManage subclass. The response text
     * arrives in pullText, which dispatches on the same type string that chose the URL.
     */
    private void loadingData(final String type, final String link) {
        new XMDownloadManage(this, link) {
            @Override
            public void pullText(String resultString) {
                if (type.equals("jianli")) {
                    jianlidata = new ArrayList<JianliData>();
                    // jiexi fills the list passed to it, so the list is created first and handed
                    // to the adapter afterwards.
                    JianliData.jiexi(resultString, jianlidata);
                    jianliAdapter = new JianliAdapter(MyselfCheckActivity.this,
                            jianlidata);
                    listview.setAdapter(jianliAdapter);
                    if (jianlidata != null && jianlidata.size() > 0) {
                        loadng.setVisibility(View.GONE);
                    } else {
                        loadng.setText("暂无数据");
                    }
                } else if (type.equals("collect")) {
                    collectdata = new ArrayList<CollectData>();
                    CollectData.jiexi(resultString, collectdata);
                    collectAdataper = new CollectAdapter(
                            MyselfCheckActivity.this, collectdata);
                    listview.setAdapter(collectAdataper);
                    if (collectdata != null && collectdata.size() > 0) {
                        loadng.setVisibility(View.GONE);
                    } else {
                        loadng.setText("暂无数据");
                    }
                } else if (type.equals("baoming")) {
                    baomingdata = new ArrayList<BaoMingData>();
                    BaoMingData.jiexi(resultString, baomingdata);
                    baomingAdapter = new BaomingCheckAdapter(
                            MyselfCheckActivity.this, baomingdata);
                    listview.setAdapter(baomingAdapter);
                    if (baomingdata != null && baomingdata.size() > 0) {
                        loadng.setVisibility(View.GONE);
                    } else {
                        loadng.setText("暂无数据");
                    }
                } else if (type.equals("jifen")) {
                    jifendata = new ArrayList<JifenCheckData>();
                    JifenCheckData.jiexi(resultString, jifendata);
                    jifenAdapter = new JifenCheckAdapter(
                            MyselfCheckActivity.this, jifendata);
                    listview.setAdapter(jifenAdapter);
                    // The points header is refreshed from the first record's count when that count
                    // is non-empty. For example, a count of "120" turns the header into "积分(120)";
                    // an empty count leaves "积分" as set in onCreate.
                    TextView tv = (TextView) findViewById(R.id.jifencheck_title);
                    if (jifendata != null && jifendata.size() > 0) {
                        if(jifendata.get(0).getCount().length()>0){
                        	tv.setText("积分(" + jifendata.get(0).getCount() + ")");
                        }
                        loadng.setVisibility(View.GONE);
                    } else {
                        loadng.setText("暂无数据");
                    }
                } else if (type.equals("yaoqing")) {
                    yaoqingdata = new ArrayList<YaoqingCheckData>();
                    YaoqingCheckData.jiexi(resultString, yaoqingdata);
                    yaoqingAdapter = new YaoqingCheckAdapter(
                            MyselfCheckActivity.this, yaoqingdata);
                    listview.setAdapter(yaoqingAdapter);
                    if (yaoqingdata != null && yaoqingdata.size() > 0) {
                        loadng.setVisibility(View.GONE);
                    } else {
                        loadng.setText("暂无数据");
                    }
            }else if (type.equals("tuijian")) {
                // Recommendation records are parsed with the invitation format. They reuse
                // YaoqingCheckData, its adapter and the yaoqingdata field, so the click listener
                // reads tuijian rows from yaoqingdata.
                yaoqingdata = new ArrayList<YaoqingCheckData>();
                YaoqingCheckData.jiexi(resultString, yaoqingdata);
                yaoqingAdapter = new YaoqingCheckAdapter(
                        MyselfCheckActivity.this, yaoqingdata);
                listview.setAdapter(yaoqingAdapter);
                if (yaoqingdata != null && yaoqingdata.size() > 0) {
                    loadng.setVisibility(View.GONE);
                } else {
                    loadng.setText("暂无数据");
                }
        }
            }

            @Override
            public void pullBitmap(Bitmap bitmap, int index) {

            }
        };
    }

    /**
     * Turns a tapped row into an Intent for the current type. Types without a case, such as points
     * and invitations, leave intent null, so the tap does nothing.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            Intent intent = null;
            if (type.equals("jianli")) {
                intent = new Intent(MyselfCheckActivity.this,
                        XMWebActivity.class);
                intent.putExtra("title", "我的简历");
                // The resume page opens in the in-app web view, addressed by the record id.
                intent.putExtra("tolink",
                        "http://web.example/viewresume.php?id="
                                + jianlidata.get(position).getId());
            } else if (type.equals("collect")) {
                // typeid picks the target: 1 opens a job detail, 2 a forum post and 3 a forum
                // board. Any other value leaves intent null.
                if (collectdata.get(position).getTypeid() == 1) {
                    intent = new Intent(MyselfCheckActivity.this,
                            WorkDetailActivity.class);
                    intent.putExtra("id", collectdata.get(position).getFhid()
                            + "");
                    intent.putExtra("name", collectdata.get(position)
                            .getComname());
                } else if (collectdata.get(position).getTypeid() == 2) {
                    intent = new Intent(MyselfCheckActivity.this,
                            ForumDetailActivity.class);
                    intent.putExtra("tid", collectdata.get(position).getFhid()
                            + "");
                    intent.putExtra("title", collectdata.get(position)
                            .getPlace());
                } else if (collectdata.get(position).getTypeid() == 3) {
                    intent = new Intent(MyselfCheckActivity.this,
                            ForumActivity.class);
                    intent.putExtra("title", collectdata.get(position)
                            .getPlace());
                    // A relative endpoint with the fid appended is passed as "url". Unlike the
                    // other ids, "id" here is put in without string conversion, so the receiver
                    // must read it with the matching type.
                    intent.putExtra("url", "get_content/?fid="
                            + collectdata.get(position).getFhid());
                    intent.putExtra("id", collectdata.get(position).getFhid());
                }
            } else if (type.equals("baoming")) {
                intent = new Intent(MyselfCheckActivity.this,
                        WorkDetailActivity.class);
                // Applications open the job detail keyed by the record id, converted to a string
                // as in the favourite case.
                intent.putExtra("id", baomingdata.get(position).getId() + "");
                intent.putExtra("name", baomingdata.get(position).getComname());
            } else if (type.equals("jifen")) {

            } else if (type.equals("yaoqing")) {

            } else if (type.equals("tuijian")) {
            	 intent = new Intent(MyselfCheckActivity.this,
                         WorkDetailActivity.class);
                 // Recommendation rows open the job detail using the recommended post's fid and
                 // hiring name.
                 intent.putExtra("id", yaoqingdata.get(position).getFid() + "");
                 intent.putExtra("name", yaoqingdata.get(position).getHirename());
			}
            // A null intent covers the types and typeids that have no destination.
            if (intent != null) {
                startActivity(intent);
            }
        }
    };

}
