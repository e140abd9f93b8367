/*
 * Shows one workmate post with its comment list and handles the actions on it: comment, like,
 * share, collect and report. onCreate takes the post bean from the intent, or from saved state,
 * and fills a list header with it in setContent. It then loads the first page of comments through
 * down. Every server request goes through downHttpsData with a numeric flag. getJsonData turns
 * each reply into a Message whose what is that flag, and the handler's branch for that flag parses
 * the JSON and updates the views, the counters and the page number. The header's triangle opens a
 * popup menu whose entries come from CreateData; changPopState, the dismiss listener and the item
 * listener share the window, items and isOpenPop state.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.adapter.CustomSimpleAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkFriendDynamicDetail extends BaseActivity {
    /**
     * Backing list shared with the adapter. The handler clears and refills it on page 1 and
     * appends to it on later pages, then calls notifyDataSetChanged.
     */
    private List<CommentModel.ResponseBean.RowsBean> listdata = new ArrayList<>();
    @Bind(R.id.edit_reply)
    EditText editReply;
    @Bind(R.id.tv_reply_text)
    TextView tvReplyText;
    @Bind(R.id.comment_prlv)
    PullToRefreshListView commentPrlv;
    @Bind(R.id.workfriend_dynamic_relativelayout)
    RelativeLayout workfriendDynamicRelativelayout;
    @Bind(R.id.reply_edit_layout)
    LinearLayout replyEditLayout;
    private ListView listView;
    private WorkFriendDynamicAdapter workFriendDynamicAdapter;
    private ImageView headImageview;
    private ImageView triangleLeft;
    private ImageView workfriendSexImage;
    private TextView workfriendNameText;
    private TextView workfriendPostDate;
    private TextView workfriendPostContent;
    private LinearLayout workfriendPostImage;
    private TextView workfriendDetailShare;
    private TextView workfriendDetailLike;
    private TextView workfriendDetailComment;
    private TextView emptyText;
    /**
     * Used only by formatDateTime for the pull-to-refresh "last updated" label.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Comment page to request next. It is reset to 1 on refresh and after a new comment, raised
     * before a scroll load, and lowered again when that load fails.
     */
    private int page = 1;
    /**
     * The post being shown. Its counters and statuses are strings, and the handler rewrites them
     * in place after successful actions.
     */
    private WorkFriendModel.ResponseBean.RowsBean rowsBean = new WorkFriendModel.ResponseBean.RowsBean();
    private View headView;
    private Animation rotation_clockwise;
    private Animation rotation_counter_clockwise;
    private TextView videoTimeText;
    private ImageView videoImage;

    /**
     * Saves the post under the same key the intent uses, so onCreate can restore it when the
     * intent gives no bean.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("detaildata", rowsBean);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after the layout is added, or the bound views are not found.
        addOurView(R.layout.activity_workfriend_dynamic);
        ButterKnife.bind(this);
        titleTextView.setText("详情");
        doImageViewRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        // The intent's bean wins. Saved state is read only when the intent yields null.
        if (intent != null)
            rowsBean = (WorkFriendModel.ResponseBean.RowsBean) intent.getExtras().getSerializable("detaildata");
        if (rowsBean == null && savedInstanceState != null) {
            rowsBean = (WorkFriendModel.ResponseBean.RowsBean) savedInstanceState.getSerializable("detaildata");
        }
        // The header views must be found before setContent, which writes into all of them.
        headView = inflater.inflate(R.layout.activity_workfriend_detail_head, null);
        headImageview = (ImageView) headView.findViewById(R.id.head_imageview);
        triangleLeft = (ImageView) headView.findViewById(R.id.triangle_left);
        workfriendSexImage = (ImageView) headView.findViewById(R.id.workfriend_sex_image);
        workfriendNameText = (TextView) headView.findViewById(R.id.workfriend_name_text);
        workfriendPostDate = (TextView) headView.findViewById(R.id.workfriend_post_date);
        workfriendPostContent = (TextView) headView.findViewById(R.id.workfriend_post_content);
        workfriendPostImage = (LinearLayout) headView.findViewById(R.id.workfriend_post_image);
        workfriendDetailShare = (TextView) headView.findViewById(R.id.workfriend_detail_share);
        workfriendDetailLike = (TextView) headView.findViewById(R.id.workfriend_detail_like);
        workfriendDetailComment = (TextView) headView.findViewById(R.id.workfriend_detail_comment);
        videoTimeText = (TextView) headView.findViewById(R.id.video_time_text);
        videoImage = (ImageView) headView.findViewById(R.id.video_image);
        setContent();
        // Pull-down refresh and pull-up loading are turned off and only scroll loading is on, so
        // new pages load through onPullUpToRefresh.
        commentPrlv.setPullLoadEnabled(false);
        commentPrlv.setScrollLoadEnabled(true);
        commentPrlv.setPullRefreshEnabled(false);
        listView = commentPrlv.getRefreshableView();
        workFriendDynamicAdapter = new WorkFriendDynamicAdapter(baseContext, listdata);
        // Added with isSelectable false, so the post header is not a clickable list row. It is
        // added before setAdapter so that the ListView wraps the adapter with the header.
        listView.addHeaderView(headView, null, false);
        listView.setAdapter(workFriendDynamicAdapter);
        listView.setDivider(null);
        commentPrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Refresh always restarts at page 1 with flag 2, which replaces the list.
                page = 1;
                down(2, page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request. Handler branch 3 lowers it again on
                // failure, so the same page is retried next time.
                page++;
                down(3, page);
            }
        });
        setLastUpdateTime(commentPrlv);
        rotation_clockwise = AnimationUtils.loadAnimation(baseContext, R.anim.rotation_clockwise_90);
        rotation_counter_clockwise = AnimationUtils.loadAnimation(baseContext, R.anim.rotation_counter_clockwise_90);
        rotation_clockwise.setFillAfter(true);
        rotation_counter_clockwise.setFillAfter(true);

        // Setting a listener replaces the one the view binder attached, so a tap on the reply text
        // sends the comment text.
        tvReplyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment(editReply);
            }
        });
        // The first load shows a cancelable progress dialog, which handler branch 2 dismisses.
        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
        progressDialog.setCancelable(true);
        down(2, page);
        configPlatforms();
    }

    /**
     * Sends alternating key/value pairs: post id, page number and a page size of 15. The handler
     * uses that 15 to tell whether more pages exist. Flag 2 replaces the list and flag 3 appends
     * to it.
     */
    public void down(int flag, int page) {
        String[] strings = {"p_id", rowsBean.getId(), "page", page + "", "page_size", "15"};
        downHttpsData(flag, -1, "post-comment-lists", 3, strings);
    }

    /**
     * Users who are not logged in go to the login screen. Blank or whitespace-only text only shows
     * a toast. Otherwise the trimmed text is posted with flag 1, together with the work city id
     * and the post id.
     */
    public void comment(EditText editText) {
        if (MyApp.userInfoModel.isLogin()) {
            if (isEmpty(editText.getText().toString().trim())) {
                toast("请输入评论内容！");
            } else {
                progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                progressDialog.setCancelable(true);
                String[] strings = {"substation_id", myApp.workCityId, "p_id", rowsBean.getId(), "content", editText.getText().toString().trim()};
                downHttpsData(1, -1, "post-comment", 3, strings);
            }
        } else {
            jumpIntoOtherUI(LoginActivity.class);
        }
    }

    private void setLastUpdateTime(PullToRefreshListView prlv) {
        String text = formatDateTime(System.currentTimeMillis());
        prlv.setLastUpdatedLabel(text);
    }

    /**
     * A time of 0 gives an empty label. Any other time prints as month-day and hour:minute, for
     * example "03-05 14:07" in the MM-dd HH:mm pattern.
     */
    private String formatDateTime(long time) {
        return (0 == time) ? "" : mDateFormat.format(new Date(time));
    }

    /**
     * Rebuilds the whole header from rowsBean. Old image rows are removed first, so calling it
     * again does not stack duplicates.
     */
    public void setContent() {
        workfriendPostImage.removeAllViews();
        // Builds size/3 + 1 rows of up to three images each. For example, 5 images give 5/3 + 1 =
        // 2 rows: indices 0–2 go in the first row and 3–4 in the second.
        for (int i = 0; i < rowsBean.getImages().size() / 3 + 1; i++) {
            LinearLayout linearLayout = new LinearLayout(baseContext);
            int x = (int) baseContext.getResources().getDimension(R.dimen.space_120);
            // Each cell is a square one third of the screen width minus the space_120 dimension.
            // If that difference is 720 px, each cell is 240 px. One params object is shared by a
            // row's images.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((myApp.screenWidth - x) / 3,
                    (myApp.screenWidth - x) / 3);
            for (int j = 0; j < 3 && i * 3 + j < rowsBean.getImages().size(); j++) {
                // The flat index of this image, captured by the click listener so the viewer opens
                // on the tapped image.
                int id = i * 3 + j;
                ImageView imageView = new ImageView(baseContext);
                // An empty URL shows the default picture without a request. A failed load falls
                // back to the same picture through error().
                if (!TextUtils.isEmpty(rowsBean.getImages().get(i * 3 + j))) {
                    Picasso.with(baseContext).load(rowsBean.getImages().get(i * 3 + j)).resize((myApp.screenWidth - x) / 3,
                            (myApp.screenWidth - x) / 3).centerCrop().error(R.mipmap.def).into(imageView);
                } else {
                    imageView.setImageResource(R.mipmap.def);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The image list and the tapped index go into the shared bundle before
                        // jumpIntoOtherUI opens the image viewer.
                        bundle.putStringArrayList("imageUrl", (ArrayList<String>) rowsBean.getImages());
                        bundle.putInt("selected", id);
                        jumpIntoOtherUI(ShowWebImageActivity.class);
                    }
                });
                params.setMargins(0, (int) baseContext.getResources().getDimension(R.dimen.space_10),
                        (int) baseContext.getResources().getDimension(R.dimen.space_10), 0);
                linearLayout.addView(imageView, params);
            }
            workfriendPostImage.addView(linearLayout);
        }
        // A present avatar URL is loaded rounded at space_50 size. A missing one, or a failed
        // load, shows the default user image.
        if (!isEmpty(rowsBean.getM_logo())) {
            Transformation transformation = new RoundedTransformationBuilder().cornerRadiusDp(50)
                    .oval(false).build();
            Picasso.with(baseContext).load(rowsBean.getM_logo()).error(R.mipmap.userimage_default).resizeDimen
                    (R.dimen.space_50, R.dimen.space_50).transform(transformation).into(headImageview);
        } else {
            headImageview.setImageResource(R.mipmap.userimage_default);
        }
        // Code "1" shows the boy icon and "2" the girl icon. Any other value hides the icon.
        if ("1".equals(rowsBean.getM_sex())) {
            workfriendSexImage.setVisibility(View.VISIBLE);
            workfriendSexImage.setImageResource(R.mipmap.friend_sex_boy);
        } else if ("2".equals(rowsBean.getM_sex())) {
            workfriendSexImage.setVisibility(View.VISIBLE);
            workfriendSexImage.setImageResource(R.mipmap.friend_sex_girl);
        } else {
            workfriendSexImage.setVisibility(View.GONE);
        }
        workfriendNameText.setText(rowsBean.getM_login());
        // The creation time goes through CommonTools.formatData, with a suffix appended.
        workfriendPostDate.setText(CommonTools.formatData(rowsBean.getCreated()) + "发表");
        workfriendPostContent.setText(rowsBean.getContent());
        // Only type "POST" hides the live-video time and icon. Any other type shows them with the
        // formatted begin time.
        if ("POST".equals(rowsBean.getType())) {
            videoTimeText.setVisibility(View.GONE);
            videoImage.setVisibility(View.GONE);
        } else {
            videoTimeText.setVisibility(View.VISIBLE);
            videoImage.setVisibility(View.VISIBLE);
            videoTimeText.setText(CommonTools.formatData(rowsBean.getBegin_time()) + "开始直播");
        }
        // The share, like and comment labels put the string counters in full-width brackets.
        // Handler branches 1, 5 and 6 rewrite these labels with the same pattern.
        workfriendDetailShare.setText("分享（" + rowsBean.getShare_number() + "）");
        workfriendDetailLike.setText("点赞（" + rowsBean.getSupport_number() + "）");
        workfriendDetailComment.setText("评论（" + rowsBean.getComment_number() + "）");
        // Only support_status "0" shows the plain like icon. Any other value shows the red one.
        if ("0".equals(rowsBean.getSupport_status())) {
            CommonTools.setDrawableLeft(baseContext, workfriendDetailLike, R.mipmap.workfriend_like);
        } else {
            CommonTools.setDrawableLeft(baseContext, workfriendDetailLike, R.mipmap.workfriend_like_red);
        }
        // All header taps go through one listener, which tells them apart by comparing the view.
        triangleLeft.setOnClickListener(onClickListener);
        workfriendDetailShare.setOnClickListener(onClickListener);
        workfriendDetailLike.setOnClickListener(onClickListener);
        workfriendDetailComment.setOnClickListener(onClickListener);
        videoImage.setOnClickListener(onClickListener);
    }

    /**
     * Runs after the parent's share handling and reports the share to the server with the platform
     * name as "to". Handler branch 6 then raises the share counter.
     */
    @Override
    public void shareSuccess(String shareName) {
        super.shareSuccess(shareName);
        String[] strings = {"substation_id", myApp.workCityId, "p_id", rowsBean.getId(), "to", shareName};
        downHttpsData(6, -1, "post-share", 3, strings);

    }

    /**
     * Dispatches by view identity: the triangle toggles the popup menu, share prepares share
     * content, like posts a like, and the video icon only shows a toast.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == triangleLeft) {
                changPopState(v);
            } else if (v == workfriendDetailShare) {
                // The first image, when there is one, becomes the share image. With no images an
                // empty string is passed.
                if (!isEmpty(rowsBean.getImages())) {
                    setShareContent("", rowsBean.getContent(), "http://wap.shareapp.example/", 0, rowsBean
                            .getImages().get(0));
                } else {
                    setShareContent("", rowsBean.getContent(), "http://wap.shareapp.example/", 0, "");
                }
            } else if (v == workfriendDetailLike) {
                // A status of "1" means the post is already liked, so no request is sent. Any
                // other value posts the like with flag 5.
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
    /**
     * Created on the activity's thread, so every reply that getJsonData posts here updates the
     * views on that thread. Each branch dismisses the progress dialog and parses the JSON. A
     * result other than "success" shows the server's error text.
     */
    Handler handler = new Handler() {
        @Override
        @TargetApi(19)
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Flag 1, a posted comment: clears the input, raises the comment counter and reloads
            // page 1 so the new comment appears.
            if (msg.what == 1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CollectedModel collectedModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    if ("success".equals(collectedModel.getResult())) {
                        MyApp.workFriendChange = true;
                        editReply.setText("");
                        // The counter is a string, so it is parsed, increased and turned back into
                        // a string: "12" becomes "13".
                        rowsBean.setComment_number(Integer.parseInt(rowsBean.getComment_number()) + 1 + "");
                        workfriendDetailComment.setText("评论（" + rowsBean.getComment_number() + "）");
                        toast("评论成功！");
                        page = 1;
                        down(2, page);
                    } else {
                        toast(collectedModel.getError());
                    }
                }

            } else if (msg.what == 2) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CommentModel commentModel = gson.fromJson(msg.obj.toString(), CommentModel.class);
                    if ("success".equals(commentModel.getResult())) {
                        boolean hasMoreData = true;
                        List<CommentModel.ResponseBean.RowsBean> list = commentModel.getResponse().getRows();
                        // An empty first page adds a placeholder text view above the reply bar and
                        // turns off further loading. It then falls through to the common code
                        // below, which clears the list.
                        if (isEmpty(list)) {
                            emptyText = new TextView(baseContext);
                            emptyText.setTextColor(getResources().getColor(R.color.text_999999));
                            emptyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            emptyText.setBackgroundColor(Color.WHITE);
                            emptyText.setGravity(Gravity.CENTER);
                            emptyText.setText("还没有评论哦，就等你了!");
                            final int[] item = new int[2];
                            headView.getLocationOnScreen(item);
                            // The placeholder fills the space below the header. For example, a
                            // 1920 px screen, header top at 200, header height 900 and a 120 px
                            // reply bar give 700 px.
                            emptyText.setHeight(myApp.screenHeight - item[1] - headView.getHeight() - replyEditLayout.getHeight());
                            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout
                                    .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            params.setMargins(0, 0, 0, replyEditLayout.getHeight());
                            emptyText.setLayoutParams(params);
                            workfriendDynamicRelativelayout.addView(emptyText);
                            SoftKeyBoardListener.setListener(WorkFriendDynamicDetail.this, new SoftKeyBoardListener
                                    .OnSoftKeyBoardChangeListener() {
                                @Override
                                public void keyBoardShow(int height) {
                                    // When the keyboard opens, its height is subtracted as well.
                                    // If the result is negative, the space_30 height is used and
                                    // the text is blanked so it does not crowd the input.
                                    int h = myApp.screenHeight - item[1] - headView.getHeight() - replyEditLayout
                                            .getHeight() - height;
                                    if (h < 0)
                                        h = (int) getResources().getDimension(R.dimen.space_30);
                                    emptyText.setHeight(h);
                                    emptyText.setText("");
                                }

                                @Override
                                public void keyBoardHide(int height) {
                                    emptyText.setText("还没有评论哦，就等你了!");
                                    emptyText.setHeight(myApp.screenHeight - item[1] - headView.getHeight() - replyEditLayout
                                            .getHeight());
                                }
                            });
                            commentPrlv.setHasMoreData(false);
                            commentPrlv.onPullDownRefreshComplete();
                            workFriendDynamicAdapter.notifyDataSetChanged();
                        } else {
                            // Comments exist, so a placeholder from an earlier empty load is
                            // removed.
                            if (emptyText != null) {
                                workfriendDynamicRelativelayout.removeView(emptyText);
                            }
                        }
                        // A page shorter than the 15 rows requested is the last one. For example,
                        // 14 rows turn loading off and 15 keep it on.
                        if (list.size() < 15) {
                            hasMoreData = false;
                        }
                        // Flag 2 replaces the list, so a refresh never leaves old rows behind.
                        listdata.clear();
                        listdata.addAll(list);
                        commentPrlv.setHasMoreData(hasMoreData);
                        commentPrlv.onPullDownRefreshComplete();
                        workFriendDynamicAdapter.notifyDataSetChanged();
                    } else {
                        toast(commentModel.getError());
                        commentPrlv.onPullDownRefreshComplete();
                    }
                }
            } else if (msg.what == 3) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CommentModel commentModel = gson.fromJson(msg.obj.toString(), CommentModel.class);
                    if ("success".equals(commentModel.getResult())) {
                        boolean hasMoreData = true;
                        List<CommentModel.ResponseBean.RowsBean> list = commentModel.getResponse().getRows();
                        // Flag 3, a later page: an empty page only ends loading. Otherwise the
                        // rows are appended, with the same short-page rule as page 1.
                        if (isEmpty(list)) {
                            commentPrlv.onPullUpRefreshComplete();
                            commentPrlv.setHasMoreData(false);
                            workFriendDynamicAdapter.notifyDataSetChanged();
                        } else {
                            if (list.size() < 15) {
                                hasMoreData = false;
                            }
                            for (int i = 0; i < list.size(); i++) {
                                listdata.add(list.get(i));
                            }
                            commentPrlv.onPullUpRefreshComplete();
                            commentPrlv.setHasMoreData(hasMoreData);
                            workFriendDynamicAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(commentModel.getError());
                        // Rolls back the increment made in onPullUpToRefresh, so the next scroll
                        // load asks for the same page again.
                        page--;
                        commentPrlv.onPullUpRefreshComplete();
                    }
                } else {
                    // An empty reply body also rolls back the page.
                    page--;
                    commentPrlv.onPullUpRefreshComplete();
                }
            } else if (msg.what == 4) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CollectedModel collectedModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    if ("success".equals(collectedModel.getResult())) {
                        // Flag 4, collect: marks the bean collected, so the menu's collect entry
                        // shows a toast instead of asking again.
                        rowsBean.setCollect_status("1");
                        MyApp.workFriendChange = true;
                        toast("收藏成功！");
                    } else {
                        toast(collectedModel.getError());
                    }
                }
            } else if (msg.what == 5) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    CollectedModel collectedModel = gson.fromJson(msg.obj.toString(), CollectedModel.class);
                    if ("success".equals(collectedModel.getResult())) {
                        MyApp.workFriendChange = true;
                        // Flag 5, like: raises the string counter, for example "7" to "8", and
                        // switches to the red icon.
                        rowsBean.setSupport_number(Integer.parseInt(rowsBean.getSupport_number()) + 1 + "");
                        workfriendDetailLike.setText("点赞（" + rowsBean.getSupport_number() + "）");
                        CommonTools.setDrawableLeft(baseContext, workfriendDetailLike, R.mipmap.workfriend_like_red);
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
                        MyApp.workFriendChange = true;
                        // Flag 6, share: raises the share counter the same way.
                        rowsBean.setShare_number(Integer.parseInt(rowsBean.getShare_number()) + 1 + "");
                        workfriendDetailShare.setText("分享（" + rowsBean.getShare_number() + "）");
                    } else {
                        toast(collectedModel.getError());
                    }
                }
            }
        }
    };

    /**
     * Wraps the reply and its flag in a Message, so the handler branch for that flag processes it
     * on the handler's thread.
     */
    @Override
    public void getJsonData(String json, int flag) {
        Message msg = new Message();
        msg.obj = json;
        msg.what = flag;
        handler.sendMessage(msg);
    }

    @OnClick(R.id.tv_reply_text)
    public void onClick() {
    }

    @Override
    public void popClick(int position) {
    }

    /**
     * Each call flips isOpenPop. Opening builds or shows the popup and turns the triangle
     * clockwise. Closing dismisses the window, and its dismiss listener resets the state and turns
     * the triangle back.
     */
    @Override
    public void changPopState(View v) {
        isOpenPop = !isOpenPop;
        if (isOpenPop) {
            popwindow(v);
            v.startAnimation(rotation_clockwise);
        } else {
            if (window != null) {
                window.dismiss();
                window = null;
            }
        }
    }

    /**
     * The window is built only when none exists, and it is shown below the triangle, which is
     * passed in as parent.
     */
    private void popwindow(final View parent) {
        if (window == null) {
            LayoutInflater inflater = (LayoutInflater) baseContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            //加载弹出窗口的布局
            View v = inflater.inflate(R.layout.pop_bg_ff9900, null);
            popListView = (ListView) v.findViewById(R.id.pop_list);
            // CreateData fills items before the height below is read from items.size().
            adapter = new CustomSimpleAdapter(baseContext, CreateData(), R.layout.pop_list_text_item);
            popListView.setAdapter(adapter);
            popListView.setItemsCanFocus(false);
            popListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            popListView.setOnItemClickListener(listClickListener);
            int x = (int) getResources().getDimension(R.dimen.space_74);
            // The height is one space_35 row per menu entry, so the two entries give twice
            // space_35.
            int y = (int) getResources().getDimension(R.dimen.space_35) * items.size();
            //创建一个PopuWidow对象
            window = new PopupWindow(v, x, y);
        }
        // 为popWindow设置一个透明背景
        ColorDrawable cd = new ColorDrawable(0);
        window.setBackgroundDrawable(cd);
        // 设置弹出窗口周围的背景为半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half alpha while the popup shows. The dismiss listener restores 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        //设置弹出窗体的背景
        window.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.pop_bg_ff9900));
        window.setFocusable(true);
        // 不允许在外点击使其消失
        window.setOutsideTouchable(false);
        //设置监听器
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 弹出窗口消失时取消背景半透明
            @Override
            public void onDismiss() {
                // Resets all shared popup state, so the next changPopState opens a fresh window.
                // Clearing items stops CreateData from adding the two entries a second time.
                isOpenPop = false;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                parent.startAnimation(rotation_counter_clockwise);
                if (window != null) {
                    items.clear();
                    window.dismiss();
                    window = null;
                }
            }
        });
        window.update();
        // 显示出来
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Anchored to the top right: the x offset is pop_layout_x from the right edge, and y is
        // the triangle's screen top plus space_35.
        window.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, (int) (getResources().getDimension(R.dimen
                .pop_layout_x)), location[1] + (int) getResources().getDimension(R.dimen.space_35));
    }

    /**
     * Appends two entries to the shared items list and returns that same list. Callers clear items
     * between uses so the menu keeps exactly two rows.
     */
    @Override
    public ArrayList<Map<String, Object>> CreateData() {
        Map<String, Object> map = new HashMap<>();
        map.put("title", "收藏");
        items.add(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("title", "举报");
        items.add(map1);
        return items;
    }


    /**
     * Position 0 collects the post and position 1 reports it. Either way, the popup closes
     * afterwards.
     */
    AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    // Only collect_status "0" asks for confirmation and then posts with flag 4.
                    // Any other value shows a toast.
                    if ("0".equals(rowsBean.getCollect_status())) {
                        MyDialog myDialog = new MyDialog(baseContext, "是否收藏？") {
                            @Override
                            public void confirmButton(View v, int flag) {
                                progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
                                progressDialog.setCancelable(true);
                                String[] strings = {"substation_id", myApp.workCityId, "p_id", rowsBean.getId()};
                                downHttpsData(4, -1, "post-collect", 3, strings);

                            }
                        };
                        myDialog.show();
                    } else {
                        toast("已收藏，可在“我的收藏”中查看！");
                    }
                    break;
                case 1:
                    if (MyApp.userInfoModel.isLogin()) {
                        // The report screen reads the post id from the shared bundle. Users who
                        // are not logged in go to login instead, with MainActivity.position stored
                        // as "pos".
                        bundle.putString("p_id", rowsBean.getId());
                        jumpIntoOtherUI(ReportPost.class);
                    } else {
                        bundle.putInt("pos", MainActivity.position);
                        jumpIntoOtherUI(LoginActivity.class);
                    }
                    break;
            }
            // Clearing items before dropping the window keeps the next CreateData call from
            // doubling the menu.
            if (window != null) {
                items.clear();
                window.dismiss();
                window = null;
            }
        }
    };
}
