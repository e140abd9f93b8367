/*
 * Shows one saved post in detail, with its comment list below it, and lets the user comment, like,
 * share the post or remove it from the saved list. In onCreate the post bean is loaded from the
 * intent or the saved state, setContent fills a header view from it, the header goes onto a
 * pull-to-refresh list, and page 1 of the comments is requested. Every request goes through
 * downHttpsData with an integer flag. getJsonData puts the reply in a Message whose what is that
 * flag, and handleMessage branches on the flag: it parses the JSON with Gson and updates rowsBean,
 * the header counters and listdata. The page counter and listdata are shared between the refresh
 * listener and the handler.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.adapter.WorkFriendDynamicAdapter;
import com.android.model.CollectedModel;
import com.android.model.CommentModel;
import com.android.model.WorkFriendModel;
import com.android.pullrefresh.PullToRefreshBase;
import com.android.pullrefresh.PullToRefreshListView;
import com.android.util.CommonTools;
import com.android.util.MyDialog;
import com.android.util.SoftKeyBoardListener;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fields and helpers used without a declaration here are inherited from the BaseActivity chain,
 * for example baseContext, myApp, inflater, progressDialog, bundle, downHttpsData and toast.
 */
public class MyCollectionDetail extends BaseActivity {
    private ImageView headImageview;
    private ImageView myCollectionSexImage;
    private TextView myCollectionNameText;
    private TextView myCollectionPostDate;
    private TextView myCollectionPostContent;
    private LinearLayout myCollectionPostImage;
    private TextView myCollectionDetailShare;
    private TextView myCollectionDetailLike;
    private TextView myCollectionDetailComment;
    private TextView cancelCollection;
    private ImageView videoImage;
    private TextView videoTimeText;
    /**
     * This is the same list instance handed to the adapter, so the handler changes it in place and
     * then calls notifyDataSetChanged.
     */
    private List<CommentModel.ResponseBean.RowsBean> listdata = new ArrayList<>();
    private WorkFriendDynamicAdapter workFriendDynamicAdapter;
    private View headView;
    @Bind(R.id.edit_reply)
    EditText editReply;
    @Bind(R.id.comment_prlv)
    PullToRefreshListView commentPrlv;
    @Bind(R.id.reply_edit_layout)
    LinearLayout replyEditLayout;
    /**
     * Month-day hour:minute pattern, used only for the last-updated label of the pull-to-refresh
     * list.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * One-based comment page. Pull-down resets it to 1. Pull-up increments it before sending the
     * request, and a failed load-more decrements it again.
     */
    private int page = 1;
    @Bind(R.id.workfriend_dynamic_relativelayout)
    RelativeLayout workfriendDynamicRelativelayout;
    /**
     * The post being shown. Its counters are held as strings, and the handler parses and
     * increments them after each successful like, share or comment.
     */
    private WorkFriendModel.ResponseBean.RowsBean rowsBean = new WorkFriendModel.ResponseBean.RowsBean();
    /**
     * Placeholder shown when the first page comes back empty. The reference is kept so the old
     * placeholder can be removed before a new one is added, or once comments arrive.
     */
    private TextView emptyText;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same key the intent uses, so onCreate can restore the post when the
        // intent yields nothing.
        outState.putSerializable("detaildata", rowsBean);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be added before ButterKnife.bind, because binding looks up required
        // views and throws if they are absent.
        addOurView(R.layout.activity_workfriend_dynamic);
        ButterKnife.bind(this);
        titleTextView.setText("详情");
        doImageViewRight.setVisibility(View.GONE);

        Intent intent = getIntent();
        // The intent takes precedence. Saved state is only consulted when the intent produced a
        // null bean.
        if (intent != null) {
            rowsBean = (WorkFriendModel.ResponseBean.RowsBean) intent.getExtras().getSerializable("detaildata");
        }
        if (rowsBean == null && savedInstanceState != null) {
            rowsBean = (WorkFriendModel.ResponseBean.RowsBean) savedInstanceState.getSerializable("detaildata");
        }
        // The header is inflated without a parent, and its views are looked up by hand because the
        // binder only covers views in the activity's own layout.
        headView = inflater.inflate(R.layout.activity_mycollection_detail_head, null);

        headImageview = headView.findViewById(R.id.head_imageview);
        myCollectionSexImage = headView.findViewById(R.id.my_collection_sex_image);
        myCollectionNameText = headView.findViewById(R.id.my_collection_name_text);
        myCollectionPostDate = headView.findViewById(R.id.my_collection_post_date);
        myCollectionPostContent = headView.findViewById(R.id.my_collection_post_content);
        myCollectionPostImage = headView.findViewById(R.id.my_collection_post_image);
        myCollectionDetailShare = headView.findViewById(R.id.my_collection_detail_share);
        myCollectionDetailLike = headView.findViewById(R.id.my_collection_detail_like);
        myCollectionDetailComment = headView.findViewById(R.id.my_collection_detail_comment);
        videoTimeText = headView.findViewById(R.id.video_time_text);
        videoImage = headView.findViewById(R.id.video_image);
        cancelCollection = headView.findViewById(R.id.cancel_collection);


        // This has to run after rowsBean is loaded and the header views are found, because it
        // reads the former and writes into the latter.
        setContent();

        // The pull-up gesture is turned off; with scroll loading on, reaching the end of the list
        // triggers onPullUpToRefresh instead.
        commentPrlv.setPullLoadEnabled(false);
        commentPrlv.setScrollLoadEnabled(true);
        ListView listView = commentPrlv.getRefreshableView();
        workFriendDynamicAdapter = new WorkFriendDynamicAdapter(baseContext, listdata);
        // The header is added as not selectable and before the adapter is set, so the header
        // appears above the comment rows.
        listView.addHeaderView(headView, null, false);
        listView.setAdapter(workFriendDynamicAdapter);
        listView.setDivider(null);
        commentPrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Flag 2 routes the reply to the branch that replaces the whole list.
                page = 1;
                down(2, page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Flag 3 routes the reply to the branch that appends, and that branch undoes this
                // increment on failure.
                page++;
                down(3, page);
            }
        });
        setLastUpdateTime(commentPrlv);
        // The dialog is dismissed by whichever handler branch receives the reply.
        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
        progressDialog.setCancelable(true);
        // The first load uses flag 2, so it shares the pull-down branch, including the empty-list
        // placeholder.
        down(2, page);
        configPlatforms();
    }

    /**
     * Builds alternating key/value pairs for the comment list request; the flag only chooses which
     * handler branch gets the reply. For page 2 the pairs are p_id=id, page=2, page_size=15. The
     * size of 15 matches the under-15 checks in the handler that end paging.
     */
    public void down(int flag, int page) {
        //post-comment-lists
        String[] strings = {"p_id", rowsBean.getId(), "page", page + "", "page_size", "15"};
        downHttpsData(flag, -1, "post-comment-lists", 3, strings);
    }

    private void setLastUpdateTime(PullToRefreshListView prlv) {
        String text = formatDateTime(System.currentTimeMillis());
        prlv.setLastUpdatedLabel(text);
    }

    /**
     * A time of zero gives an empty label instead of a date.
     */
    private String formatDateTime(long time) {
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    /**
     * Lays out the post images three per row and then fills the author, text, type and counter
     * views. The number of rows is size/3+1. For 4 images that gives 2 rows (3 and 1). For 3
     * images it gives 2 rows, the second one empty. With no images one empty row is still added.
     * getImages must not be null.
     */
    public void setContent() {
        myCollectionPostImage.removeAllViews();
        for (int i = 0; i < rowsBean.getImages().size() / 3 + 1; i++) {
            LinearLayout linearLayout = new LinearLayout(baseContext);
            int x = (int) baseContext.getResources().getDimension(R.dimen.space_120);
            // Square cells are a third of the screen width less the space_120 dimension. For
            // example, a 1080 px screen with a 120 px inset gives 320 px cells. One params object
            // is shared by every cell in the row.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((myApp.screenWidth - x) / 3, (myApp.screenWidth - x) / 3);
            for (int j = 0; j < 3; j++) {
                if (i * 3 + j < rowsBean.getImages().size()) {
                    // The flat index is copied into a final local so the click listener can pass
                    // it as the selected position.
                    final int id = i * 3 + j;
                    ImageView imageView = new ImageView(baseContext);
                    // An empty URL shows the default image directly instead of going through
                    // Picasso.
                    if (!TextUtils.isEmpty(rowsBean.getImages().get(i * 3 + j))) {
                        Picasso.with(baseContext)
                                .load(rowsBean.getImages().get(i * 3 + j))
                                .resize(((myApp.screenWidth - x) / 3), ((myApp.screenWidth - x) / 3))
                                .centerCrop()
                                .error(R.mipmap.def)
                                .into(imageView);
                    } else {
                        imageView.setImageResource(R.mipmap.def);
                    }
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast only works if getImages returns an ArrayList instance;
                            // otherwise the tap throws ClassCastException.
                            bundle.putStringArrayList("imageUrl", (ArrayList<String>) rowsBean.getImages());
                            bundle.putInt("selected", id);
                            jumpIntoOtherUI(ShowWebImageActivity.class);
                        }
                    });
                    layoutParams2.setMargins(0, (int) baseContext.getResources().getDimension(R.dimen.space_10), (int) baseContext.getResources().getDimension(R.dimen.space_10), 0);
                    linearLayout.addView(imageView, layoutParams2);
                }
            }
            myCollectionPostImage.addView(linearLayout);
        }

        // A non-empty logo is loaded at space_50 size with 50 dp rounded corners. Otherwise the
        // default user image is shown.
        if (!isEmpty(rowsBean.getM_logo())) {
            Transformation transformation = new RoundedTransformationBuilder().cornerRadiusDp(50).oval(false).build();
            Picasso.with(baseContext).load(rowsBean.getM_logo()).error(R.mipmap.def).resizeDimen(R.dimen.space_50, R.dimen.space_50).transform(transformation).into(headImageview);
        } else {
            headImageview.setImageResource(R.mipmap.userimage_default);
        }
        // "1" shows the boy icon and "2" the girl icon; any other value hides it.
        if ("1".equals(rowsBean.getM_sex())) {
            myCollectionSexImage.setVisibility(View.VISIBLE);
            myCollectionSexImage.setImageResource(R.mipmap.friend_sex_boy);
        } else if ("2".equals(rowsBean.getM_sex())) {
            myCollectionSexImage.setVisibility(View.VISIBLE);
            myCollectionSexImage.setImageResource(R.mipmap.friend_sex_girl);
        } else {
            myCollectionSexImage.setVisibility(View.GONE);
        }
        myCollectionNameText.setText(rowsBean.getM_login());
        myCollectionPostDate.setText(CommonTools.formatData(rowsBean.getCreated()));
        myCollectionPostContent.setText(rowsBean.getContent());
        // Only the type "POST" hides the video views. Any other type shows them, together with the
        // formatted begin time.
        if ("POST".equals(rowsBean.getType())) {
            videoTimeText.setVisibility(View.GONE);
            videoImage.setVisibility(View.GONE);
        } else {
            videoTimeText.setVisibility(View.VISIBLE);
            videoImage.setVisibility(View.VISIBLE);
            videoTimeText.setText(CommonTools.formatData(rowsBean.getBegin_time()) + "开始直播");
        }
        // The handler rewrites these labels in the same format after each successful increment.
        myCollectionDetailShare.setText("分享（" + rowsBean.getShare_number() + "）");
        myCollectionDetailLike.setText("点赞（" + rowsBean.getSupport_number() + "）");
        myCollectionDetailComment.setText("评论（" + rowsBean.getComment_number() + "）");
        // A status of "0" shows the plain like icon, and any other value shows the red one. The
        // like click separately refuses a repeat only when the status is "1".
        if ("0".equals(rowsBean.getSupport_status())) {
            CommonTools.setDrawableLeft(baseContext, myCollectionDetailLike, R.mipmap.workfriend_like);
        } else {
            CommonTools.setDrawableLeft(baseContext, myCollectionDetailLike, R.mipmap.workfriend_like_red);
        }
        // All five header controls share one listener, which tells them apart by view identity.
        cancelCollection.setOnClickListener(onClickListener);
        myCollectionDetailShare.setOnClickListener(onClickListener);
        myCollectionDetailLike.setOnClickListener(onClickListener);
        myCollectionDetailComment.setOnClickListener(onClickListener);
        videoImage.setOnClickListener(onClickListener);
    }


    /**
     * As a field initializer this is assigned during construction, so it already exists when
     * onCreate calls setContent.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == cancelCollection) {
                // Cancelling asks for confirmation first. Its request uses flag 7, and on success
                // the handler closes this screen.
                new MyDialog(baseContext, "是否取消收藏？") {
                    @Override
                    public void confirmButton(View v, int flag) {
                        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                        progressDialog.setCancelable(true);
                        String[] strings = {"p_id", rowsBean.getId()};
                        downHttpsData(7, -1, "post-collect-cancel", 3, strings);
                    }
                }.show();
            } else if (v == myCollectionDetailShare) {
                // The first image is used as the share picture when there are any images;
                // otherwise an empty string is passed. A completed share comes back through
                // shareSuccess.
                if (!isEmpty(rowsBean.getImages())) {
                    setShareContent("", rowsBean.getContent(), "http://wap.example/", 0, rowsBean.getImages().get(0));
                } else {
                    setShareContent("", rowsBean.getContent(), "http://wap.example/", 0, "");
                }
            } else if (v == myCollectionDetailLike) {
                // A status of "1" blocks a second like. Any other value sends the like request,
                // whose reply is handled under flag 5.
                if ("1".equals(rowsBean.getSupport_status())) {
                    toast("已点过赞了！");
                } else {
                    progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                    progressDialog.setCancelable(true);
                    String[] strings = {"substation_id", myApp.workCityId, "p_id", rowsBean.getId()};
                    downHttpsData(5, -1, "post-support", 3, strings);
                }
            } else if (v == videoImage) {
                toast("直播功能暂未开启!");
            }
        }
    };

    @Override
    public void shareSuccess(String shareName) {
        super.shareSuccess(shareName);
        String[] strings3 = {"substation_id", myApp.workCityId, "p_id", rowsBean.getId(), "to", shareName};
        downHttpsData(6, -1, "post-share", 3, strings3);
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, the main
     * thread, so every branch below can touch views.
     */
    Handler handler = new Handler() {
        @Override
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Flag 1, comment posted. On success the input is cleared, the comment count is parsed
            // and bumped ("4" becomes "5"), and page 1 is reloaded. parseInt throws if the stored
            // count is not numeric.
            if (msg.what == 1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // msg.obj must be non-null for toString. An empty reply only dismisses the dialog.
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CollectedModel collectedModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    if ("success".equals(collectedModel.getResult())) {
                        // Sets the static change flag on MyApp, as every successful change in this
                        // handler does.
                        MyApp.MyCollectionChange = true;
                        editReply.setText("");
                        rowsBean.setComment_number(Integer.parseInt(rowsBean.getComment_number()) + 1 + "");
                        myCollectionDetailComment.setText("评论（" + rowsBean.getComment_number() + "）");
                        toast("评论成功！");
                        page = 1;
                        down(2, page);
                    } else {
                        toast(collectedModel.getError());
                    }
                }
            } else if (msg.what == 2) {//下拉刷新
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                boolean isCanLoad = true;
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CommentModel commentModel = gson.fromJson(msg.obj.toString(), CommentModel.class);
                    if ("success".equals(commentModel.getResult())) {
                        List<CommentModel.ResponseBean.RowsBean> list = commentModel.getResponse().getRows();
                        // With no rows, a placeholder is sized to fill the space below the header.
                        // Control then continues to the common code below, which still clears
                        // listdata. For example, screen 1920, header top 300, header 900 and reply
                        // bar 150 give a height of 570.
                        if (isEmpty(list)) {
                            if (emptyText != null) {
                                workfriendDynamicRelativelayout.removeView(emptyText);
                            }
                            emptyText = new TextView(baseContext);
                            emptyText.setTextColor(getResources().getColor(R.color.text_999999));
                            emptyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            emptyText.setBackgroundColor(Color.WHITE);
                            emptyText.setGravity(Gravity.CENTER);
                            emptyText.setText("还没有评论哦，就等你了!");
                            // getLocationOnScreen fills x then y, and only the y value is used in
                            // the height calculations.
                            int[] item = new int[2];
                            headView.getLocationOnScreen(item);
                            emptyText.setHeight(myApp.screenHeight - item[1] - headView.getHeight() - replyEditLayout.getHeight());
                            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Bottom alignment plus a bottom margin equal to the reply bar's
                            // height keeps the placeholder just above the input area.
                            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            rl.setMargins(0, 0, 0, replyEditLayout.getHeight());
                            emptyText.setLayoutParams(rl);
                            workfriendDynamicRelativelayout.addView(emptyText);
                            // While the keyboard is up, its height is subtracted from the
                            // placeholder. A negative result falls back to space_30, and the text
                            // is cleared so the hint is not squeezed. For example, 570 - 800 =
                            // -230 gives space_30. Hiding the keyboard restores the text and the
                            // full height.
                            SoftKeyBoardListener.setListener(MyCollectionDetail.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                                @Override
                                public void keyBoardShow(int height) {
                                    int h = myApp.screenHeight - item[1] - headView.getHeight() - replyEditLayout.getHeight() - height;
                                    if (h < 0) {
                                        h = (int) getResources().getDimension(R.dimen.space_30);
                                    }
                                    emptyText.setHeight(h);
                                    emptyText.setText("");
                                }

                                @Override
                                public void keyBoardHide(int height) {
                                    emptyText.setText("还没有评论哦，就等你了!");
                                    emptyText.setHeight(myApp.screenHeight - item[1] - headView.getHeight() - replyEditLayout.getHeight());
                                }
                            });

                            commentPrlv.setHasMoreData(false);
                            commentPrlv.onPullDownRefreshComplete();
                            workFriendDynamicAdapter.notifyDataSetChanged();
                        } else {
                            // When rows are present, any earlier placeholder is removed so it does
                            // not cover the list.
                            if (emptyText != null) {
                                workfriendDynamicRelativelayout.removeView(emptyText);
                            }
                        }
                        // A page of fewer than 15 rows is taken as the last page. 14 rows stop
                        // scroll loading, while 15 keep it on.
                        if (list.size() < 15) {
                            isCanLoad = false;
                        }
                        listdata.clear();
                        listdata.addAll(list);
                        commentPrlv.setHasMoreData(isCanLoad);
                        commentPrlv.onPullDownRefreshComplete();
                        workFriendDynamicAdapter.notifyDataSetChanged();
                    } else {
                        // On a server error the list is left unchanged, and only the refresh
                        // indicator is stopped.
                        toast(commentModel.getError());
                        commentPrlv.onPullDownRefreshComplete();
                    }
                } else {
                    commentPrlv.onPullDownRefreshComplete();
                }
            } else if (msg.what == 3) {//上拉加载
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                boolean isCanLoad = true;
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CommentModel commentModel = gson.fromJson(msg.obj.toString(), CommentModel.class);
                    if ("success".equals(commentModel.getResult())) {
                        List<CommentModel.ResponseBean.RowsBean> list = commentModel.getResponse().getRows();
                        // An empty page ends scroll loading. The page counter is kept as it is on
                        // this path.
                        if (isEmpty(list)) {
                            commentPrlv.onPullUpRefreshComplete();
                            commentPrlv.setHasMoreData(false);
                            workFriendDynamicAdapter.notifyDataSetChanged();
                        } else {
                            if (list.size() < 15) {
                                isCanLoad = false;
                            }
                            for (int i = 0; i < list.size(); i++) {
                                listdata.add(list.get(i));
                            }
                            commentPrlv.onPullUpRefreshComplete();
                            commentPrlv.setHasMoreData(isCanLoad);
                            workFriendDynamicAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(commentModel.getError());
                        // The failed page is given back, so the next scroll asks for the same page
                        // again.
                        page--;
                        commentPrlv.onPullUpRefreshComplete();
                    }
                } else {
                    page--;
                    commentPrlv.onPullUpRefreshComplete();
                }
            } else if (msg.what == 5) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CollectedModel collectedModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    if ("success".equals(collectedModel.getResult())) {
                        MyApp.MyCollectionChange = true;
                        rowsBean.setSupport_number(Integer.parseInt(rowsBean.getSupport_number()) + 1 + "");
                        myCollectionDetailLike.setText("点赞（" + rowsBean.getSupport_number() + "）");
                        CommonTools.setDrawableLeft(baseContext, myCollectionDetailLike, R.mipmap.workfriend_like_red);
                        toast("点赞成功！");
                    } else {
                        toast(collectedModel.getError());
                    }
                }
            } else if (msg.what == 6) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CollectedModel collectedModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    if ("success".equals(collectedModel.getResult())) {
                        MyApp.MyCollectionChange = true;
                        rowsBean.setShare_number(Integer.parseInt(rowsBean.getShare_number()) + 1 + "");
                        myCollectionDetailShare.setText("分享（" + rowsBean.getShare_number() + "）");
                    } else {
                        toast(collectedModel.getError());
                    }
                }
            } else if (msg.what == 7) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CollectedModel collectedModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    if ("success".equals(collectedModel.getResult())) {
                        MyApp.MyCollectionChange = true;
                        toast("取消收藏成功！");
                        finish();
                    } else {
                        toast(collectedModel.getError());
                    }
                }
            }
        }
    };

    @Override
    public void getJsonData(String jsonData, int flag) {
        Message message = new Message();
        message.obj = jsonData;
        message.what = flag;
        handler.sendMessage(message);
    }

    @Override
    public void popClick(int flag) {

    }

    /**
     * Bound to the reply text through the view binder. A user who is not logged in is sent to
     * LoginActivity. Blank trimmed input only shows a toast. Otherwise the trimmed text is sent
     * with flag 1.
     */
    @OnClick(R.id.tv_reply_text)
    public void onClick() {
        if (MyApp.userInfoModel.isLogin()) {
            if (isEmpty(editReply.getText().toString().trim())) {
                toast("请输入评论内容！");
            } else {
                progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                progressDialog.setCancelable(true);
                String[] strings = {"substation_id", myApp.workCityId, "p_id", rowsBean.getId(), "content", editReply.getText().toString().trim()};
                downHttpsData(1, -1, "post-comment", 3, strings);
            }
        } else {
            //未登陆跳转至登陆
            jumpIntoOtherUI(LoginActivity.class);
        }
    }
}
