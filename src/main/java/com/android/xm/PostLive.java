/*
 * Lets the user write a live post, choose its start and end times, pick tags and a visibility, and
 * publish it. onCreate binds the views, requests the tag list from "post-tags" under type 1, and
 * fills both time fields with defaults: now, and midnight on December 31 of next year. Replies
 * come in through getJsonData, which posts them to handler; for tags it fills list and
 * postTagsModel, and creatLabel builds tappable labels whose selection is kept in selectTagsId.
 * onClick drives the date pickers and the visibility toggle, and after its checks sends the
 * publish request under type 3, whose reply handler turns into a toast and, on success, finish.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.datepicker.WheelMain;
import com.android.model.PostDynamicModel;
import com.android.model.PostTagsModel;
import com.android.util.CommonTools;
import com.android.util.MyDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/************************发表直播页面*************************/
public class PostLive extends BaseActivity {
    @Bind(R.id.post_live_content)
    EditText postLiveContent;
    @Bind(R.id.post_live_start_time)
    TextView postLiveStartTime;
    @Bind(R.id.post_live_end_time)
    TextView postLiveEndTime;
    @Bind(R.id.post_live_label)
    LinearLayout postLiveLabel;
    @Bind(R.id.post_live_visiable_all)
    TextView postLiveVisiableAll;
    @Bind(R.id.post_live_visiable_friend)
    TextView postLiveVisiableFriend;
    /**
     * Tag names in response order; an index into this list is also an index into postTagsModel's
     * response, which the label click handlers rely on.
     */
    private List<String> list = new ArrayList<String>();
    private PostTagsModel postTagsModel;
    /**
     * Ids of the currently selected tags, kept free of duplicates by the label handlers and sent
     * as tag_ids on publish.
     */
    private List<String> selectTagsId = new ArrayList<String>();
    /**
     * Holds "OPEN" or "FRIEND", set by the two visibility options and sent unchanged.
     */
    private String visibility="OPEN";//隐私设置
    /**
     * Both date strings use the "yyyy-MM-dd HH:mm" form that the publish checks parse.
     */
    private String date_begin="";//开始时间
    private String date_end="";//结束时间
    /**
     * The now fields are read once in onCreate and stay fixed; they set the earliest date and the
     * opening moment of the start picker, with the month stored as 1 to 12.
     */
    private int nowYear;//现在年份
    private int nowMonth;//现在月份
    private int nowDay;//今天
    private int nowHour;//现在小时
    private int nowMinute;//现在分钟
    /**
     * The start fields hold the last confirmed start, parsed back from the picker text; the end
     * picker opens at this moment and cannot go earlier.
     */
    private int startYear;//开始年份
    private int startMonth;//开始月份
    private int startDay;//开始日
    private int startHour;//开始小时
    private int startMinute;//开始分钟
    /**
     * End year, month and day cap the start picker; they begin at December 31 of next year and
     * follow each confirmed end date.
     */
    private int endYear;//结束年份
    private int endMonth;//结束月份
    private int endDay;//结束日
    private int endHour;//结束小时
    private int endMinute;//结束分钟
    /**
     * One shared picker model: each dialog sets its range on it before opening and reads getTime
     * from it on confirm.
     */
    private WheelMain wheelMain=new WheelMain();//时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.activity_post_live);
        ButterKnife.bind(this);
        titleTextView.setText("直播");
        doImageViewRight.setVisibility(View.GONE);
        // A cancelable progress dialog covers the tag request; handler dismisses it when the type
        // 1 reply arrives.
        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
        progressDialog.setCancelable(true);//调动返回键或点击dialog以外取消dialog
        String[] params = new String[] {};
        // Request type 1 matches the branch in handler that parses tags; no parameters are sent.
        downHttpsData(1, -1, "post-tags",
                3, params);

        Calendar calendar=Calendar.getInstance();
        nowYear=calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12 for display and for the
        // picker.
        nowMonth=calendar.get(Calendar.MONTH)+1;
        nowDay=calendar.get(Calendar.DAY_OF_MONTH);
        nowHour=calendar.get(Calendar.HOUR_OF_DAY);
        nowMinute=calendar.get(Calendar.MINUTE);
        startYear=nowYear;
        startMonth=nowMonth;
        startDay=nowDay;
        startHour=nowHour;
        startMinute=nowMinute;
        // The default end is midnight on December 31 of the following year, so creating the post
        // in year Y gives "(Y+1)-12-31 00:00".
        endYear=nowYear+1;
        endMonth=12;
        endDay=31;
        // Builds "yyyy-MM-dd HH:mm" with zero padding so it matches the pattern the publish checks
        // use; for example, month 3, day 7 and 9:05 give "-03-07 09:05" after the year.
        String dataTemp=nowYear+"-";
        if(nowMonth<10){
            dataTemp=dataTemp+"0"+nowMonth+"-";
        }else{
            dataTemp=dataTemp+nowMonth+"-";
        }
        if(nowDay<10){
            dataTemp=dataTemp+"0"+nowDay;
        }else{
            dataTemp=dataTemp+nowDay;
        }
        if(nowHour<10){
            dataTemp=dataTemp+" 0"+nowHour;
        }else{
            dataTemp=dataTemp+" "+nowHour;
        }
        if(nowMinute<10){
            dataTemp=dataTemp+":0"+nowMinute;
        }else{
            dataTemp=dataTemp+":"+nowMinute;
        }
        postLiveStartTime.setText(dataTemp);
        // No padding is needed here, since month 12 and day 31 already have two digits.
        postLiveEndTime.setText(endYear+"-"+endMonth+"-"+endDay+" 00:00");
        // Both strings are stored so publishing works even if the user never opens a picker.
        date_begin=dataTemp;
        date_end=postLiveEndTime.getText().toString().trim();
    }

    @OnClick({R.id.post_live_start_time, R.id.post_live_end_time, R.id.post_live_visiable_all
            , R.id.post_live_visiable_friend, R.id.post_live_text})
    public void onClick(View view) {
        // Handles all five bound views by id. Publishing validates content, then start, then end,
        // and stops at the first failing check with a toast.
        switch (view.getId()) {
            case R.id.post_live_start_time://开始时间
                // The start picker ranges from today to the current end date and opens at the
                // current moment, not at the last chosen start.
                wheelMain.setSTART_YEAR(nowYear);
                wheelMain.setSTART_MONTH(nowMonth);
                wheelMain.setStartDay(nowDay);
                wheelMain.setEND_YEAR(endYear);
                wheelMain.setEND_MONTH(endMonth);
                wheelMain.setEndDay(endDay);
                new MyDialog(baseContext, wheelMain, PostLive.this, nowYear, nowMonth, nowDay, nowHour, nowMinute) {
                    @Override
                    public void confirmButton(View dialogView, int type) {
                        // getTime is read as date and time separated by a space, with the date
                        // split on "-" and the time on ":"; parseInt drops zero padding, so
                        // "09:05" gives hour 9 and minute 5.
                        postLiveStartTime.setText(wheelMain.getTime());
                        date_begin=wheelMain.getTime();
                        String str[]=wheelMain.getTime().split(" ");
                        startYear=Integer.parseInt(str[0].split("-")[0]);
                        startMonth=Integer.parseInt(str[0].split("-")[1]);
                        startDay=Integer.parseInt(str[0].split("-")[2]);
                        startHour=Integer.parseInt(str[1].split(":")[0]);
                        startMinute=Integer.parseInt(str[1].split(":")[1]);
                    }
                }.show();
                break;
            case R.id.post_live_end_time://结束时间
                // The end picker is bounded by the confirmed start and by December 31 of the year
                // after it, and opens at the start moment.
                wheelMain.setSTART_YEAR(startYear);
                wheelMain.setSTART_MONTH(startMonth);
                wheelMain.setStartDay(startDay);
                wheelMain.setEND_YEAR(startYear+1);
                wheelMain.setEND_MONTH(12);
                wheelMain.setEndDay(31);
                new MyDialog(baseContext, wheelMain, PostLive.this, startYear, startMonth, startDay, startHour, startMinute) {
                    @Override
                    public void confirmButton(View dialogView, int type) {
                        postLiveEndTime.setText(wheelMain.getTime());
                        date_end=wheelMain.getTime();
                        String str[]=wheelMain.getTime().split(" ");
                        // Only the date parts are stored back; they become the start picker's
                        // upper bound the next time it opens.
                        endYear=Integer.parseInt(str[0].split("-")[0]);
                        endMonth=Integer.parseInt(str[0].split("-")[1]);
                        endDay=Integer.parseInt(str[0].split("-")[2]);
                    }
                }.show();
                break;
            case R.id.post_live_visiable_all://全部可见
                // Choosing a visibility swaps the blue and white backgrounds and the text colors
                // so that only the chosen option looks selected.
                visibility="OPEN";
				postLiveVisiableAll.setBackgroundResource(R.drawable.textview_button_blue_bg_20);
				postLiveVisiableAll.setTextColor(getResources().getColor(R.color.white));
				postLiveVisiableFriend.setBackgroundResource(R.drawable.textview_button_white_bg_20);
				postLiveVisiableFriend.setTextColor(getResources().getColor(R.color.button_color));
                break;
            case R.id.post_live_visiable_friend://仅好友可见
                visibility="FRIEND";
                postLiveVisiableAll.setBackgroundResource(R.drawable.textview_button_white_bg_20);
                postLiveVisiableAll.setTextColor(getResources().getColor(R.color.button_color));
                postLiveVisiableFriend.setBackgroundResource(R.drawable.textview_button_blue_bg_20);
                postLiveVisiableFriend.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.post_live_text://发表
                // The content must be non-empty after trimming.
                if (isEmpty(postLiveContent.getText().toString().trim())) {
                    toast("请输入发表内容！");
                }else if (CommonTools.judgeAfterData(date_begin,"yyyy-MM-dd HH:mm")){
                    toast("开始时间应晚于当前时间！");
                }else if (CommonTools.judgeTwoData(date_end,date_begin,"yyyy-MM-dd HH:mm")){
                    toast("结束时间应晚于开始时间！");
                } else {
                    // Publishing shows a new progress dialog, which handler dismisses on the type
                    // 3 reply.
                    progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                    progressDialog.setCancelable(true);//调动返回键或点击dialog以外取消dialog
                    Map<String,Object> map=new HashMap<String, Object>();
                    map.put("substation_id",myApp.workCityId);
                    map.put("content",postLiveContent.getText().toString().trim());
                    // Dashes in the dates become slashes only in the request, so "Y-03-07 09:05"
                    // is sent as "Y/03/07 09:05"; the stored strings keep their dashes for the
                    // checks.
                    map.put("begin_time",date_begin.replace("-","/"));
                    map.put("end_time",date_end.replace("-","/"));
                    // The selected tag ids are sent as an array.
                    map.put("tag_ids",selectTagsId.toArray());
                    map.put("visibility",visibility);

                    // The JSON form is only printed to standard output; the map itself is what
                    // goes to downHttpsData.
                    Gson gson=new GsonBuilder().create();
                    System.out.println("json---"+gson.toJson(map));

                    // Type 3 routes the reply to the publish branch of handler.
                    downHttpsData(3, -1, "post-channel-publish",
                            3, map);
                }
                break;
        }
    }

    /**
     * Rebuilds the tag area from list as rows of four equal-width labels and builds only the first
     * two rows. The loop runs list.size()/4+1 times: 5 tags give two passes with 4 and 1 labels,
     * while 10 tags give three passes, but only two rows are built, so tags 8 and 9 get no label.
     */
    private void creatLabel() {
        postLiveLabel.removeAllViews();
        for (int j = 0; j < list.size() / 4 + 1; j++) {
            if(j < 2){
                LinearLayout viewLinear = new LinearLayout(baseContext);
                int height = (int) getResources().getDimension(R.dimen.space_37);
                int line_space = (int) getResources().getDimension(R.dimen.space_24);
                // Each cell's width is the screen width minus one space_24 spacing, divided by
                // four.
                int width = (int) (myApp.screenWidth - line_space) / 4;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        width, height);
                for (int i = 0; i < 4; i++) {
                    if (j * 4 + i < list.size()) {
                        View search_view = inflater.inflate(
                                R.layout.hot_search, null);
                        TextView label_name = (TextView) search_view
                                .findViewById(R.id.hot_search_text);
                        LinearLayout.LayoutParams lparamsTv  = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,(int) getResources().getDimension(R.dimen.space_25));
                        lparamsTv.setMargins((int) getResources().getDimension(R.dimen.space_6),(int) getResources().getDimension(R.dimen.space_6),(int) getResources().getDimension(R.dimen.space_6),(int) getResources().getDimension(R.dimen.space_6));
                        label_name.setLayoutParams(lparamsTv);
                        label_name.setText(list.get(j * 4 + i));
                        // The view tag stores the label's index in list, which equals its index in
                        // postTagsModel's response, so the click handler can find the model entry.
                        label_name.setTag(j * 4 + i);
                        label_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap toggles the entry's selected flag and the label's look.
                                // The id is added only if missing and removed only if present, so
                                // selectTagsId holds each id at most once.
                                if(!postTagsModel.getResponse().get((Integer) v.getTag()).isSelected()){
                                    v.setBackgroundResource(R.drawable.textview_button_blue_bg_20);
                                    ((TextView)v).setTextColor(getResources().getColor(R.color.white));
                                    if(!selectTagsId.contains(postTagsModel.getResponse().get((Integer) v.getTag()).getId())){
                                        selectTagsId.add(postTagsModel.getResponse().get(
                                                (Integer) v.getTag()).getId());
                                    }
                                    postTagsModel.getResponse().get((Integer) v.getTag()).setSelected(true);
                                }else{
                                    v.setBackgroundResource(R.drawable.textview_button_white_bg_20);
                                    ((TextView)v).setTextColor(getResources().getColor(R.color.button_color));
                                    if(selectTagsId.contains(postTagsModel.getResponse().get((Integer) v.getTag()).getId())){
                                        selectTagsId.remove(postTagsModel.getResponse().get(
                                                (Integer) v.getTag()).getId());
                                    }
                                    postTagsModel.getResponse().get((Integer) v.getTag()).setSelected(false);
                                }
                            }
                        });
                        viewLinear.addView(search_view, params);
                    }
                }
                postLiveLabel.addView(viewLinear);
            }
        }
    }

    @SuppressWarnings("deprecation")
    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Type 1 is the tag reply: on "success" each tag name is appended to list in response
            // order and the labels are rebuilt; otherwise the server's error text is shown.
            if (msg.what == 1) {//标签数据
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    postTagsModel = gson.fromJson(msg.obj.toString(), PostTagsModel.class);
                    if ("success".equals(postTagsModel.getResult())) {
                        for(int i=0;i<postTagsModel.getResponse().size();i++){
                            list.add(postTagsModel.getResponse().get(i).getTag());
                        }
                        creatLabel();
                    } else {
                        toast(postTagsModel.getError());
                    }
                }
            }else if (msg.what == 3) {//发表
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (msg.obj != null && !isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    PostDynamicModel postLiveModel = gson.fromJson(msg.obj.toString(), PostDynamicModel.class);
                    if ("success".equals(postLiveModel.getResult())) {
                        toast("发表成功！");
                        finish();
                    } else {
                        toast(postLiveModel.getError());
                    }
                }
            }
        }
    };

    @Override
    public void getJsonData(String str, int type) {
        // msg.what carries the type so that handler's branches can tell tag replies from publish
        // replies.
        Message msg = new Message();
        msg.obj = str;
        msg.what = type;
        handler.sendMessage(msg);
    }

    @Override
    public void popClick(int index) {
    }
}
