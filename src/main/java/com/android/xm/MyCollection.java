/*
 * Shows the user's collected posts in a pull-to-refresh list and lets them cancel a collection,
 * like, share or open a post. Each server request goes through downHttpsData with a numeric code,
 * and getJsonData hands the JSON reply to the handler with that code as msg.what. The codes are 1
 * for cancel, 3 for reloading page 1, 4 for appending the next page, 5 for like and 6 for share. A
 * click stores its row index in a field until the reply arrives, and the handler acts on that
 * stored index. Pages are requested 15 rows at a time, and a shorter page turns off loading more.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.adapter.MyCollectionAdapter;
import com.android.model.CollectedModel;
import com.android.model.WorkFriendModel;
import com.android.pullrefresh.PullToRefreshBase;
import com.android.pullrefresh.PullToRefreshListView;
import com.android.util.MyDialog;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCollection extends BaseActivity {

    @Bind(R.id.my_collection_prlv)
    PullToRefreshListView myCollectionPrlv;
    @Bind(R.id.noMyCollectionData)
    TextView noMyCollectionData;

    private MyCollectionAdapter myCollectionAdapter;
    /**
     * Mutated in place with clear, addAll, add and remove and never reassigned, so the object
     * handed to the adapter in onCreate stays the one being updated.
     */
    private List<WorkFriendModel.ResponseBean.RowsBean> listdata = new ArrayList<>();
    private int selectCancelCollection; // 选中要取消收藏的数据
    /**
     * Produces month-day hour:minute, e.g. "03-07 14:05", for the list's last-updated label.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private int sharePosition; // 选中要分享的信息
    /**
     * Pull-down and resume reset it to 1, pull-up raises it before requesting, and the what=4
     * branch lowers it again when that request fails or the reply is empty.
     */
    private int page = 1;  //初始页码
    private int likePosition;// 要点赞的数据

    /**
     * Created as an activity field, so it is tied to the thread that builds the activity, and
     * every list and adapter change below runs in handleMessage.
     */
    Handler handler =new Handler(){
        @TargetApi(19)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){ //取消收藏结果
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                // Cleared here so the next onResume does not reload the list; the row removal
                // below updates it locally instead.
                MyApp.MyCollectionChange = false;
                // On an empty reply only the dialog is closed, and nothing is shown to the user.
                if (!isEmpty(msg.obj.toString())){
                    Gson gson = new Gson();
                    CollectedModel collectedModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    if ("success".equals(collectedModel.getResult())){
                        // Removes the row that was stored in cancelCollection before the confirm
                        // dialog was shown.
                        listdata.remove(selectCancelCollection);
                        myCollectionAdapter.notifyDataSetChanged();
                        toast("取消收藏成功！");
                    }else{
                        toast(collectedModel.getError());
                    }
                }
            }else if(msg.what == 3){// 下拉刷新完成处理请求数据
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                // Every path of this branch calls onPullDownRefreshComplete, including failure and
                // an empty reply.
                if (!isEmpty(msg.obj.toString())){
                    Gson gson = new Gson();
                    WorkFriendModel myCollectionModel = gson.fromJson(msg.obj.toString(), WorkFriendModel.class);
                    if ("success".equals(myCollectionModel.getResult())){
                        List<WorkFriendModel.ResponseBean.RowsBean> list = myCollectionModel.getResponse().getRows();
                        if (isEmpty(list)){// 无数据
                            myCollectionPrlv.setHasMoreData(false);
                            myCollectionPrlv.onPullDownRefreshComplete();
                            myCollectionAdapter.notifyDataSetChanged();
                        }else{
                            boolean hasMoreData = true; // 判断是否显示拉加载更多
                            // 15 matches the page_size sent by down; e.g. 12 rows means this was
                            // the last page, so hasMoreData becomes false.
                            if (list.size() < 15){// 少于请求的数量
                                hasMoreData = false;
                            }
                            // A reload replaces the whole list with page 1 instead of appending to
                            // it.
                            listdata.clear();
                            listdata.addAll(list);
                            myCollectionPrlv.setHasMoreData(hasMoreData);
                            myCollectionPrlv.onPullDownRefreshComplete();
                            myCollectionAdapter.notifyDataSetChanged();
                        }
                    }else{
                        toast(myCollectionModel.getError());
                        myCollectionPrlv.onPullDownRefreshComplete();
                    }
                }else{
                    myCollectionPrlv.onPullDownRefreshComplete();
                }
            }else if(msg.what == 4){ // 上拉刷新
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())){
                    Gson gson = new Gson();
                    WorkFriendModel myCollectionModel = gson.fromJson(msg.obj.toString(), WorkFriendModel.class);
                    if ("success".equals(myCollectionModel.getResult())){
                        List<WorkFriendModel.ResponseBean.RowsBean> list = myCollectionModel.getResponse().getRows();
                        if (isEmpty(list)){// 无数据
                            myCollectionPrlv.onPullUpRefreshComplete();
                            myCollectionPrlv.setHasMoreData(false);
                            myCollectionAdapter.notifyDataSetChanged();
                        }else{
                            boolean hasMoreData = true; // 判断是否显示拉加载更多
                            if (list.size() < 15){// 少于请求的数量
                                hasMoreData = false;
                            }
                            // Appends after the rows already loaded, so earlier pages stay in
                            // place.
                            for (int i=0;i<list.size() ; i++) {
                                listdata.add(list.get(i));
                            }
                            myCollectionPrlv.onPullUpRefreshComplete();
                            myCollectionPrlv.setHasMoreData(hasMoreData);
                            myCollectionAdapter.notifyDataSetChanged();
                        }
                    }else{
                        toast(myCollectionModel.getError());
                        // Undoes the increment from onPullUpToRefresh, e.g. a failed request for
                        // page 3 puts page back to 2 so the next pull-up asks for page 3 again.
                        page--;
                        myCollectionPrlv.onPullUpRefreshComplete();
                    }
                }else{
                    page--;
                    myCollectionPrlv.onPullUpRefreshComplete();
                }
            }else if(msg.what ==5){ //点赞结果
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())){
                    Gson gson = new Gson();
                    CollectedModel supportModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    if ("success".equals(supportModel.getResult())){
                        MyApp.workFriendChange = true;
                        // The count is a numeric string, so "7" becomes "8"; status "1" then makes
                        // likeClick refuse a second like of this row.
                        listdata.get(likePosition).setSupport_number(""+(Integer.parseInt(listdata.get(likePosition).getSupport_number())+1));
                        listdata.get(likePosition).setSupport_status("1");
                        myCollectionAdapter.notifyDataSetChanged();
                        toast("点赞成功！");
                    }else{
                        toast(supportModel.getError());
                    }
                }
            }else if(msg.what==6){ // 分享结果
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())){
                    Gson gson = new Gson();
                    CollectedModel shareModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    if ("success".equals(shareModel.getResult())){
                        MyApp.workFriendChange = true;
                        // Same string increment as for likes, applied to the row stored in
                        // sharePosition by shareClick.
                        listdata.get(sharePosition).setShare_number(""+(Integer.parseInt(listdata.get(sharePosition).getShare_number())+1));
                        myCollectionAdapter.notifyDataSetChanged();
                    }else{
                        toast(shareModel.getError());
                    }
                }
            }
        }
    };

    /**
     * 分享成功
     */
    @Override
    public void shareSuccess(String shareName){
        super.shareSuccess(shareName);
        // Reports the finished share for the row chosen in shareClick, with shareName sent as the
        // "to" value; the array is a flat list of key-value pairs, and the reply arrives as what
        // 6.
        String [] strings=
                {"substation_id",myApp.workCityId,
                        "p_id",listdata.get(sharePosition).getId(),
                        "to",shareName
                };
        downHttpsData(6,-1,"post-share",3,strings);
    }

    @Override
    public void popClick(int whichOne) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOurView(R.layout.actiity_my_collection);
        ButterKnife.bind(this);
        titleTextView.setText("我的收藏");
        doImageViewRight.setVisibility(View.GONE);

        // Each override stores or uses the clicked row's index into listdata, the list that was
        // passed to the adapter.
        myCollectionAdapter=new MyCollectionAdapter(baseContext,listdata,myApp) {
            @Override
            public void cancelCollection(View view, final int position) { // 取消收藏
                // Stored before the dialog opens so the what=1 reply removes this same row.
                selectCancelCollection=position;
                new MyDialog(baseContext,"是否取消收藏？") {
                    @Override
                    public void confirmButton(View view, int flag) {
                        // The dialog is cancelable, and the handler closes it when any reply
                        // arrives.
                        progressDialog= ProgressDialog.show(baseContext,null,progressString,true);
                        progressDialog.setCancelable(true);
                        String [] strings = {"p_id",listdata.get(position).getId()};
                        downHttpsData(1,-1,"post-collect-cancel",3,strings);
                    }
                }.show();
            }

            @Override
            public void shareClick(View view, int position) {
                sharePosition = position;
                // The first image becomes the share picture when the row has images; otherwise an
                // empty string is passed.
                if(!MyCollection.this.isEmpty(listdata.get(position).getImages())){
                    setShareContent("",listdata.get(position).getContent(),"http://wap.example/",0,listdata.get(position).getImages().get(0));
                }else{
                    setShareContent("",listdata.get(position).getContent(),"http://wap.example/",0,"");
                }
            }

            @Override
            public void likeClick(View view, int position) { // 点赞
                likePosition = position;
                // Status "1" means the row is already liked, and then no request is sent.
                if("1".equals(listdata.get(position).getSupport_status())){
                    toast("已点过赞了！");
                }else{
                    progressDialog= ProgressDialog.show(baseContext,null,progressString,true);
                    progressDialog.setCancelable(true);
                    String[] strings= {"substation_id",myApp.workCityId,
                            "p_id",listdata.get(position).getId()};
                    downHttpsData(5,-1,"post-support",3,strings);
                }
            }

            @Override
            public void imageClick(View view, int position, int selectImagePosition) {
                // The cast requires getImages to return an ArrayList; bundle carries these values
                // to ShowWebImageActivity.
                bundle.putStringArrayList("imageUrl", (ArrayList<String>) listdata.get(position).getImages()); // 把图片的地址集合作为参数传过去
                bundle.putInt("selected", selectImagePosition); // 把选择的图片下标传过去
                jumpIntoOtherUI(ShowWebImageActivity.class);
            }
        };
        myCollectionPrlv.setPullLoadEnabled(false);
        myCollectionPrlv.setScrollLoadEnabled(true);
        ListView listView=myCollectionPrlv.getRefreshableView();
        listView.setAdapter(myCollectionAdapter);
        // noMyCollectionData is shown in place of the list while the adapter has no rows.
        listView.setEmptyView(noMyCollectionData);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the row object to be Serializable so it can go into the bundle
                // for MyCollectionDetail.
                bundle.putSerializable("detaildata",(Serializable) listdata.get(position));
                jumpIntoOtherUI(MyCollectionDetail.class);
            }
        });
        myCollectionPrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                page = 1;// 下拉刷新从第一页开始请求数据
                down(3,page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Page advances before the request and is rolled back if the request fails.
                page ++;// 上拉刷新加载下一页
                down(4,page);
            }
        });
        setLastUpdateTime(myCollectionPrlv);
        // onCreate sends no request itself; setting this flag makes the onResume that follows
        // perform the first load.
        MyApp.MyCollectionChange = true;
        configPlatforms(); // 配置分享
    }


    @Override
    protected void onResume() {
        super.onResume();
        // True after onCreate and after any other code that sets it; the what=1 branch sets it
        // false.
        if(MyApp.MyCollectionChange){
            progressDialog= ProgressDialog.show(baseContext,null,progressString,true);
            progressDialog.setCancelable(true);
            // Restarts paging from page 1 and clears the flag so later resumes keep loaded pages.
            page = 1;
            down(3,page);
            MyApp.MyCollectionChange = false;
        }
    }

    /**
     * what picks the handler branch, 3 for a reload and 4 for an append; keywords and tag_ids are
     * sent empty, and page_size 15 is the size the handler's checks compare against.
     */
    public void down(int what,int page){ // 下载收藏的信息
        String [] strings = {"substation_id",myApp.workCityId,"keywords","",
                "tag_ids","","page",""+page,"page_size","15"};
        downHttpsData(what,-1,"post-collect-lists",3,strings);
    }

    /**
     * Called once in onCreate, so the label shows the time the screen was created.
     */
    private void setLastUpdateTime(PullToRefreshListView ptlv) {
        String text = formatDateTime(System.currentTimeMillis());
        ptlv.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A time of 0 gives an empty label instead of a formatted date.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    @Override
    public void getJsonData(String jsonData, int what) {
        // Carries the reply and its request code to handleMessage, so all view and list updates
        // happen there.
        Message message=new Message();
        message.obj=jsonData;
        message.what=what;
        handler.sendMessage(message);
    }
}
