/*
 * Builds a home screen made of a list of recommended posts plus five grids of forum boards, each
 * filled from its own server list request. onCreateView binds each section's container. For each
 * section it either renders items already held in the fragment's lists, or creates an
 * XMDownloadManage whose pullText callback parses the response into that list and builds the
 * views. Grid cells are tagged with their item index, and the same index goes to getBitmap, so
 * pullBitmap can find the cell and replace the placeholder image. Taps open ForumActivity,
 * LiveActivity or ForumDetailActivity with extras read from the tapped item.
 */
package com.android.xm.controller.workfriend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.android.xm.R;
import com.android.xm.controller.ForumActivity;
import com.android.xm.controller.ForumDetailActivity;
import com.android.xm.controller.LiveActivity;
import com.android.xm.model.data.EnterpriseData;
import com.android.xm.model.data.FellowModel;
import com.android.xm.model.data.ForumData;
import com.android.xm.model.data.HobbyData;
import com.android.xm.model.data.HotAboutData;
import com.android.xm.model.data.LiveData;
import com.android.xm.model.data.WorkFriendData;
import com.android.xm.tools.XMDownloadManage;

import java.util.ArrayList;

/**
 * The data lists are fields on the fragment instance, not on its view. If the view is rebuilt for
 * the same instance, sections whose lists are already filled are drawn again without a new
 * request.
 */
public class WorkFriendFragment extends Fragment {
	/**
	 * Section containers. They are assigned in onCreateView and filled later by the create
	 * methods, often from download callbacks.
	 */
	private LinearLayout add_tuijian = null;
	private LinearLayout add_hotabout = null;
	private LinearLayout add_enterprise = null;
	private LinearLayout add_fellow = null;
	private LinearLayout add_live = null;
	private LinearLayout add_workfriend = null;
	private TextView tuijian_text;
	private TextView qiye_text;
	private TextView lehuo_text;
	private TextView hobby_text;
	/**
	 * Progress views for three of the sections. Each is hidden once its grid is built. The live
	 * and workfriend sections have no progress view.
	 */
	private View hotabout_loading = null;
	private View enterprise_loading = null;
	private View fellow_loading = null;
	/**
	 * Created empty in the constructor and never reassigned, so the size() checks in onCreateView
	 * can run without a null check.
	 */
	private ArrayList<HotAboutData> hot_data = null;
	private ArrayList<EnterpriseData> rnterprise_data = null;
	private ArrayList<LiveData> live_data = null;
	private ArrayList<HobbyData> hobby_data = null;
	private ArrayList<WorkFriendData> workfriend_data = null;
	private ArrayList<FellowModel> fellow_data = null;
	/**
	 * One downloader per grid section. Each is kept so the matching create method can call
	 * getBitmap on it when building cells.
	 */
	private XMDownloadManage enterpise = null;
	private XMDownloadManage live = null;
	private XMDownloadManage hotabout = null;
	private XMDownloadManage workfriend = null;
	private XMDownloadManage fellow = null;
	private Button week_btn = null;
	private Button new_btn = null;
	private Button relpy_btn = null;
	/**
	 * Shared by the three header buttons and the recommended-section title. The view id picks the
	 * title and the get_tiezi query passed to ForumActivity; the four cases differ only in the a
	 * parameter (1 to 4), and the recommended case also adds more=1.
	 */
	private OnClickListener onClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// context may still be the one set in onCreateView; the intent is created before the
			// switch so that every case only adds extras.
			Intent intent=new Intent(context,ForumActivity.class);
			switch (v.getId()) {
			case R.id.week_hot:
				intent.putExtra("title","本周热议");
				intent.putExtra("url","get_tiezi/?a=1");
				break;
			case R.id.new_text:
				intent.putExtra("title","最新帖子");
				intent.putExtra("url","get_tiezi/?a=2");
				break;
			case R.id.new_relpy:
				intent.putExtra("title","最新回复");
				intent.putExtra("url","get_tiezi/?a=3");
				break;
			case R.id.tuijian_text:
				intent.putExtra("title","重点推荐");
				intent.putExtra("url","get_tiezi/?a=4&more=1");
				break;
			default:
				break;
			}
			// An id that matches no case still starts ForumActivity, just without title or url
			// extras.
			startActivity(intent);
		}
	};
	/**
	 * Shared by three section titles. Each opens LiveActivity, and the only extra is an int "type"
	 * chosen by the view id: 2, 1 or 0.
	 */
	private OnClickListener onClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent=new Intent(context,LiveActivity.class);
			switch (v.getId()) {
			case R.id.hobby_text:
				intent.putExtra("type", 2);
				break;
			case R.id.qiye_text:
				intent.putExtra("type", 1);
				
				break;
			case R.id.lehuo_text:
				intent.putExtra("type", 0);
				break;

			default:
				break;
			}
			startActivity(intent);
		}
	};
	/**
	 * Set by the one-argument constructor, or taken from getActivity() in onCreateView when a
	 * no-argument construction left it null.
	 */
	private Context context;
	/**
	 * Recommended posts. A null value means they have not been fetched yet; that null, not an
	 * empty list, is what triggers loadingData.
	 */
	private ArrayList<ForumData> listdata=null;
	/**
	 * Creating all six lists here lets onCreateView treat an empty list as "not loaded yet".
	 */
	public WorkFriendFragment() {
		super();
		hot_data = new ArrayList<HotAboutData>();
		rnterprise_data = new ArrayList<EnterpriseData>();
		live_data = new ArrayList<LiveData>();
		hobby_data = new ArrayList<HobbyData>();
		workfriend_data = new ArrayList<WorkFriendData>();
		fellow_data = new ArrayList<FellowModel>();
	}

	/**
	 * Runs the no-argument constructor first so the lists exist before context is stored.
	 */
	public WorkFriendFragment(Context context) {
		this();
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A fragment recreated by the system gets the no-argument constructor, so this fallback
		// supplies the context that every view builder and downloader needs.
		if (context == null) {
			context = getActivity();
		}
		View view = inflater.inflate(R.layout.workfriend_fragment, container,
				false);
		// The shared header layout includes a back button, which this screen hides.
		final ImageButton back=(ImageButton) view.findViewById(R.id.btn_head_back);
		back.setVisibility(View.GONE);
		add_tuijian = (LinearLayout) view.findViewById(R.id.add_tuijian);
		add_hotabout = (LinearLayout) view.findViewById(R.id.hot_about);
		add_enterprise = (LinearLayout) view
				.findViewById(R.id.enterprise_layout);
		add_workfriend = (LinearLayout) view
				.findViewById(R.id.workfriend_layout);
		add_live = (LinearLayout) view.findViewById(R.id.live_layout);
		add_fellow = (LinearLayout) view.findViewById(R.id.fellow_layout);
		tuijian_text = (TextView) view.findViewById(R.id.tuijian_text);
		qiye_text=(TextView) view.findViewById(R.id.qiye_text);
		lehuo_text=(TextView) view.findViewById(R.id.lehuo_text);
		hobby_text = (TextView) view.findViewById(R.id.hobby_text);
		tuijian_text.setOnClickListener(onClick);
		hobby_text.setOnClickListener(onClickListener);
		qiye_text.setOnClickListener(onClickListener);
		lehuo_text.setOnClickListener(onClickListener);
		week_btn = (Button) view.findViewById(R.id.week_hot);
		new_btn = (Button) view.findViewById(R.id.new_text);
		relpy_btn = (Button) view.findViewById(R.id.new_relpy);
		week_btn.setOnClickListener(onClick);
		new_btn.setOnClickListener(onClick);
		relpy_btn.setOnClickListener(onClick);
		hotabout_loading = view.findViewById(R.id.hot_about_loading);
		enterprise_loading = view.findViewById(R.id.enterprise_loading);
		fellow_loading = view.findViewById(R.id.fellow_loading);
		TextView title=(TextView) view.findViewById(R.id.head_title_text);
		title.setText("工友圈");
		// Each section has the same branch. With no data it starts a request whose callback builds
		// the views; with data it builds them now and hides its progress view where there is one.
		if (listdata == null) {
			loadingData(true);
		}else {
			createTuijian();
		}
		// The hot-about section is driven by hobby_data, the list that loadingHotAbout parses
		// into.
		if (hobby_data.size() == 0) {
			loadingHotAbout();
		} else {
			createHotView();
			hotabout_loading.setVisibility(View.GONE);
		}
		if (rnterprise_data.size() == 0) {
			loadingEnterpise();
		} else {
			createEnterpiseView();
			enterprise_loading.setVisibility(View.GONE);
		}
		if (fellow_data.size() == 0) {
			loadingFriend();
		} else {
			createFellowView();
			fellow_loading.setVisibility(View.GONE);
		}
		if (live_data.size() == 0) {
			loadingLive();
		} else {
			createLive();
		}
		if (workfriend_data.size() == 0) {
			loadingWorkFriend();
		} else {
			createWorkFriend();
		}
		return view;
	}

	/**
	 * The download callbacks below run against whatever views add_hotabout and hotabout_loading
	 * point to when they fire.
	 */
	private void loadingHotAbout() {
		hotabout = new XMDownloadManage(context,
				"http://api.workcircle.example/dagongquan/get_list/?fup=82", true) {

			@Override
			public void pullText(String text) {
				// Parses the response text into hobby_data, then builds the grid from it and hides
				// the spinner.
				HobbyData.jiexi(text, hobby_data);
				createHotView();
				hotabout_loading.setVisibility(View.GONE);
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				// The tag is the cell index passed to getBitmap. It is searched only inside this
				// section's container, so other sections reusing the same indices do not clash. A
				// null result means no cell has that tag and the image is dropped.
				ImageView iv = (ImageView) add_hotabout.findViewWithTag(tag);
				if (iv != null) {
					iv.setImageBitmap(bit);
				}
			}

		};
	}

	/**
	 * Builds one row of at most three cells from the first three items of hobby_data. Items past
	 * index 2 are not shown here.
	 */
	private void createHotView() {
		for (int i = 0; i < 1; i++) {
			if (hobby_data.size() == 0) {
				break;
			}
			LinearLayout relativeLayout = new LinearLayout(context);
			relativeLayout.setOrientation(LinearLayout.HORIZONTAL);
			relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			android.widget.LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			android.widget.LinearLayout.LayoutParams lvlp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// size_5 is a dimension resource turned into whole pixels. The row gets it on the
			// left, top and right, and each filled cell gets it on all four sides.
			final int size_5 = (int) context.getResources().getDimension(R.dimen.size_5);
			llp.setMargins(size_5, size_5, size_5, 0);
			// Each cell has weight 1, so the three cells split the row width evenly. A cell with
			// no item is still added as an empty layout and keeps its third of the row.
			for (int j = 0; j < 3; j++) {
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER_HORIZONTAL);
				android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				lp.weight = 1;
				if (i * 3 + j < hobby_data.size()) {
					ImageView iv = new ImageView(context);
					TextView tv = new TextView(context);
					// The tag is the index i * 3 + j; with a single row it is 0, 1 or 2.
					// pullBitmap relies on this value.
					iv.setTag(i * 3 + j);
					
					iv.setAdjustViewBounds(true);
					iv.setScaleType(ScaleType.FIT_XY);
					tv.setText(hobby_data.get(i * 3 + j).getName());
					
					iv.setImageResource(R.drawable.def);
					// The def drawable is shown until pullBitmap delivers the image for this same
					// index.
					hotabout.getBitmap(hobby_data.get(i * 3 + j).getImg(), i
							* 3 + j);
					layout.addView(iv, lvlp);
					layout.addView(tv, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					lp.setMargins(size_5, size_5, size_5, size_5);

					// Copied into a final local so the click listener captures this cell's index
					// rather than the loop variables.
					final int id = i * 3 + j;
					layout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									ForumActivity.class);
							intent.putExtra("title", hobby_data.get(id)
									.getName());
							// The forum id goes into both the url query and the "id" extra, as
							// whatever type getId returns.
							intent.putExtra("url", "get_content/?fid="
									+ hobby_data.get(id).getId());
							intent.putExtra("id", hobby_data.get(id).getId());
							startActivity(intent);
						}
					});
				}
				relativeLayout.addView(layout, lp);
			}

			add_hotabout.addView(relativeLayout, llp);

		}

	}

	/**
	 * Works like loadingHotAbout, but parses into rnterprise_data and looks up ImageButtons in
	 * add_enterprise.
	 */
	private void loadingEnterpise() {
		enterpise = new XMDownloadManage(context,
				"http://api.workcircle.example/dagongquan/get_list/?fup=1", true) {

			@Override
			public void pullText(String text) {
				EnterpriseData.jiexi(text, rnterprise_data);
				createEnterpiseView();
				enterprise_loading.setVisibility(View.GONE);
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				ImageButton ib = (ImageButton) add_enterprise
						.findViewWithTag(tag);
				if (ib != null) {
					ib.setImageBitmap(bit);
				}
			}

		};
	}

	@SuppressLint("NewApi")
	private void createEnterpiseView() {
		// Integer division rounds up to whole rows of three. With 7 items, (7 - 1) / 3 + 1 = 3
		// rows for indices 0 to 8. With 0 items, Java truncates -1 / 3 to 0, which gives one row
		// of three invisible cells.
		int row = (rnterprise_data.size() - 1) / 3 + 1;
		for (int i = 0; i < row; i++) {
			LinearLayout reLayout = new LinearLayout(context);
			reLayout.setOrientation(LinearLayout.HORIZONTAL);
			final int size_70 = (int) context.getResources()
					.getDimension(R.dimen.size_70);
			final int size_5 = (int) context.getResources().getDimension(R.dimen.size_5);
			// The size lookups sit inside the row loop, so they run once per row; they do not
			// change between rows.
			for (int j = 0; j < 3; j++) {
				LinearLayout linear = new LinearLayout(context);

				android.widget.LinearLayout.LayoutParams lp_r = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// empty cells keep their share of the row width
				if (i * 3 + j >= rnterprise_data.size()) {
					linear.setVisibility(View.INVISIBLE);
				} else {
					ImageButton ib_l = new ImageButton(context);
					TextView text = new TextView(context);
					// The image is full cell width with a fixed height of size_70. FIT_XY then
					// stretches the bitmap to that box.
					android.widget.LinearLayout.LayoutParams lp_l = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, size_70);
					lp_l.gravity = Gravity.CENTER_HORIZONTAL;
					lp_l.setMargins(size_5, size_5, size_5, size_5);
					// The index tag ties this button to pullBitmap, which casts the found view to
					// ImageButton.
					ib_l.setTag(i * 3 + j);
					ib_l.setAdjustViewBounds(true);
					ib_l.setScaleType(ScaleType.FIT_XY);
					ib_l.setImageResource(R.drawable.def);
					ib_l.setBackgroundResource(R.drawable.bg_3);
					// Names longer than two lines end in an ellipsis, so every cell stays the same
					// height.
					text.setEllipsize(TruncateAt.END);
					text.setMaxLines(2);
					text.setText(rnterprise_data.get(i * 3 + j).getName());
					text.setPadding(5, 0, 5, 0);
					linear.setOrientation(LinearLayout.VERTICAL);
					linear.setGravity(Gravity.CENTER_HORIZONTAL);
					linear.addView(ib_l, lp_l);
					linear.addView(text);
					final int id = i * 3 + j;
					ib_l.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									ForumActivity.class);
							intent.putExtra("title",
									rnterprise_data.get(id).getName());
							intent.putExtra("url", "get_content/?fid="
									+ rnterprise_data.get(id).getId());
							// Integer.valueOf boxes the id, so ForumActivity receives an Integer
							// extra here. The hot, live and workfriend grids pass getId as it is.
							intent.putExtra("id", Integer.valueOf(rnterprise_data.get(id)
									.getId()));
							startActivity(intent);
						}
					});
					// Requested only after the button has its tag and is attached to the cell, so
					// that pullBitmap can find it.
					enterpise.getBitmap(
							rnterprise_data.get(i * 3 + j).getImg_url(),
							i * 3 + j);
				}
				// Weight is set for filled and invisible cells alike, which keeps a short last row
				// aligned with the full rows above it.
				lp_r.weight = 1;
				reLayout.addView(linear, lp_r);
			}
			add_enterprise.addView(reLayout);
		}
	}

	/**
	 * Works like loadingEnterpise, but for the fellow section and fellow_data.
	 */
	private void loadingFriend() {
		fellow = new XMDownloadManage(context,
				"http://api.workcircle.example/dagongquan/get_list/?fup=38", true) {

			@Override
			public void pullText(String text) {
				FellowModel.jiexi(text, fellow_data);
				createFellowView();
				fellow_loading.setVisibility(View.GONE);
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				ImageButton ib = (ImageButton) add_fellow.findViewWithTag(tag);
				if (ib != null) {
					ib.setImageBitmap(bit);

				}
			}

		};
	}

	@SuppressLint("NewApi")
	private void createFellowView() {
		// Uses the same rounding as createEnterpiseView. With 4 items it makes 2 rows, and indices
		// 4 and 5 become invisible cells.
		int row = (fellow_data.size() - 1) / 3 + 1;
		for (int i = 0; i < row; i++) {
			LinearLayout reLayout = new LinearLayout(context);
			reLayout.setOrientation(LinearLayout.HORIZONTAL);
			final int size_70 = (int) context.getResources()
					.getDimension(R.dimen.size_70);
			final int size_5 = (int) context.getResources().getDimension(R.dimen.size_5);
			for (int j = 0; j < 3; j++) {
				LinearLayout linear = new LinearLayout(context);
				android.widget.LinearLayout.LayoutParams lp_r = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				// INVISIBLE rather than GONE keeps the empty cell's width in the row.
				if (i * 3 + j >= fellow_data.size()) {
					linear.setVisibility(View.INVISIBLE);
				} else {
					ImageButton ib_l = new ImageButton(context);
					TextView text = new TextView(context);
					text.setGravity(Gravity.CENTER);
					android.widget.LinearLayout.LayoutParams lp_l = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, size_70);
					lp_l.gravity = Gravity.CENTER_HORIZONTAL;
					lp_l.setMargins(size_5, size_5, size_5, size_5);
					ib_l.setTag(i * 3 + j);
					ib_l.setAdjustViewBounds(true);
					ib_l.setScaleType(ScaleType.FIT_XY);
					ib_l.setImageResource(R.drawable.def);
					ib_l.setBackgroundResource(R.drawable.bg_3);
					text.setEllipsize(TruncateAt.END);
					text.setMaxLines(2);
					text.setText(fellow_data.get(i * 3 + j).getName());
					text.setPadding(5, 0, 5, 0);
					linear.setOrientation(LinearLayout.VERTICAL);
					linear.setGravity(Gravity.CENTER_HORIZONTAL);
					linear.addView(ib_l, lp_l);
					linear.addView(text);
					final int id = i * 3 + j;
					ib_l.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									ForumActivity.class);
							intent.putExtra("title",
									fellow_data.get(id).getName());
							intent.putExtra("url", "get_content/?fid="
									+ fellow_data.get(id).getId());
							// As in the enterprise grid, the id is boxed to Integer before it is
							// put in the intent.
							intent.putExtra("id", Integer.valueOf(fellow_data.get(id).getId()));
							startActivity(intent);
						}
					});
					fellow.getBitmap(fellow_data.get(i * 3 + j).getImg_url(), i
							* 3 + j);
				}
				lp_r.weight = 1;
				reLayout.addView(linear, lp_r);
			}

			add_fellow.addView(reLayout);

		}

	}

	/**
	 * Unlike the other sections, this callback has no progress view to hide after building the
	 * grid.
	 */
	private void loadingLive() {
		live = new XMDownloadManage(context,
				"http://api.workcircle.example/dagongquan/get_list/?fup=39", true) {

			@Override
			public void pullText(String text) {
				// Parses the response into live_data, then builds the grid from it.
				LiveData.jiexi(text, live_data);
				createLive();
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				ImageView iv = (ImageView) add_live.findViewWithTag(tag);
				if (iv != null) {
					iv.setImageBitmap(bit);
				}

			}

		};
	}

	/**
	 * Same layout as createHotView: a single row of at most three cells from the first items of
	 * live_data. If live_data is empty, the break leaves add_live untouched.
	 */
	private void createLive() {
		for (int i = 0; i < 1; i++) {
			if (live_data.size() == 0) {
				break;
			}
			LinearLayout relativeLayout = new LinearLayout(context);
			relativeLayout.setOrientation(LinearLayout.HORIZONTAL);
			relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);

			android.widget.LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			android.widget.LinearLayout.LayoutParams lvlp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			final int size_5 = (int) context.getResources().getDimension(R.dimen.size_5);

			llp.setMargins(size_5, size_5, size_5, 0);
			for (int j = 0; j < 3; j++) {
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER_HORIZONTAL);
				android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				lp.weight = 1;
				// Indices past the list end get an empty, weighted cell with no click handler.
				if (i * 3 + j < live_data.size()) {
					ImageView iv = new ImageView(context);
					TextView tv = new TextView(context);
					iv.setTag(i * 3 + j);
					iv.setAdjustViewBounds(true);
					iv.setScaleType(ScaleType.FIT_XY);
					tv.setText(live_data.get(i * 3 + j).getName());
					
					iv.setImageResource(R.drawable.def);
					live.getBitmap(live_data.get(i * 3 + j).getImg(), i * 3 + j);
					layout.addView(iv, lvlp);
					layout.addView(tv, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					lp.setMargins(size_5, size_5, size_5, size_5);

					final int id = i * 3 + j;
					layout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									ForumActivity.class);
							intent.putExtra("title", live_data.get(id)
									.getName());
							intent.putExtra("url", "get_content/?fid="
									+ live_data.get(id).getId());
							intent.putExtra("id", live_data.get(id).getId());
							startActivity(intent);
						}
					});
				}
				relativeLayout.addView(layout, lp);
			}

			add_live.addView(relativeLayout, llp);

		}

	}

	/**
	 * Has no progress view; the section stays empty until pullText builds the grid.
	 */
	private void loadingWorkFriend() {
		workfriend = new XMDownloadManage(context,
				"http://api.workcircle.example/dagongquan/get_list/?fup=51", true) {

			@Override
			public void pullText(String text) {
				WorkFriendData.jiexi(text, workfriend_data);
				createWorkFriend();
			}

			@Override
			public void pullBitmap(Bitmap bit, int tag) {
				ImageView iv = (ImageView) add_workfriend.findViewWithTag(tag);
				if (iv != null) {
					iv.setImageBitmap(bit);
				}
			}

		};
	}

	/**
	 * Unlike createLive, this method draws every item across as many rows as needed.
	 */
	private void createWorkFriend() {

		// The row count is size / 3 + 1. With 7 items that is 3 rows covering indices 0 to 8, and
		// cells 7 and 8 stay empty. The break inside stops an empty list from adding a row.
		for (int i = 0; i < workfriend_data.size() / 3 + 1; i++) {
			if (workfriend_data.size() == 0) {
				break;
			}
			LinearLayout relativeLayout = new LinearLayout(context);
			relativeLayout.setOrientation(LinearLayout.HORIZONTAL);
			relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			android.widget.LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			android.widget.LinearLayout.LayoutParams lvlp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			final int size_5 = (int) context.getResources().getDimension(R.dimen.size_5);
			llp.setMargins(size_5, size_5, size_5, 0);
			for (int j = 0; j < 3; j++) {
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER_HORIZONTAL);
				android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				lp.weight = 1;
				// Empty cells are added without children, so they only take up width.
				if (i * 3 + j < workfriend_data.size()) {
					ImageView iv = new ImageView(context);
					TextView tv = new TextView(context);
					iv.setTag(i * 3 + j);
					iv.setAdjustViewBounds(true);
					iv.setScaleType(ScaleType.FIT_XY);
					tv.setText(workfriend_data.get(i * 3 + j).getName());
					iv.setImageResource(R.drawable.def);
					workfriend.getBitmap(
							workfriend_data.get(i * 3 + j).getImg(), i * 3 + j);
					layout.addView(iv, lvlp);
					layout.addView(tv, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					lp.setMargins(size_5, size_5, size_5, size_5);

					final int id = i * 3 + j;
					layout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									ForumActivity.class);
							intent.putExtra("title", workfriend_data.get(id)
									.getName());
							intent.putExtra("url", "get_content/?fid="
									+ workfriend_data.get(id).getId());
							intent.putExtra("id", workfriend_data.get(id)
									.getId());
							startActivity(intent);
						}
					});
				}
				relativeLayout.addView(layout, lp);
			}
			add_workfriend.addView(relativeLayout, llp);
		}
	}

	/**
	 * A request is made only when updata is true; with false the method does nothing. This
	 * downloader is not stored in a field.
	 */
	private void loadingData(boolean updata) {
		if (updata) {
			new XMDownloadManage(context,"http://api.workcircle.example/dagongquan/get_tiezi/?a=4") {

				@Override
				public void pullText(String text) {
					// A null text skips everything, so listdata stays null and nothing is drawn in
					// the recommended section.
					if (text != null) {
						// A fresh list is made for each response, and createTuijian then appends
						// views for every item in it.
						listdata=new ArrayList<ForumData>();
						ForumData.jiexi(text, listdata,false);
						createTuijian();
					}
				}
				// Recommended items show no images, so any delivered bitmap is ignored.
				@Override
				public void pullBitmap(Bitmap bit, int tag) {
				}
			};
		}
		
	}

	/**
	 * Needs a non-null listdata: it is called only after loadingData has filled it, or when
	 * onCreateView finds it already set.
	 */
	private void createTuijian() {
		// Divider params: full width and a height of 1 pixel.
		LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,1);
		int index=0;
		for (ForumData fd : listdata) {
			// The row view is inflated with no parent, so its own layout is attached to nothing
			// until addView puts it in add_tuijian.
			View convertView=LayoutInflater.from(context).inflate(R.layout.tuijian_view, null);
			TextView title_tx=(TextView)convertView.findViewById(R.id.tuijian_title_tx);
			TextView content_tx=(TextView)convertView.findViewById(R.id.tuijian_content_tx);
			TextView time_tx=(TextView)convertView.findViewById(R.id.tuijian_time);
			TextView form_tx=(TextView)convertView.findViewById(R.id.tuijian_from);
			title_tx.setText(fd.getTitle());
			// The content is rendered as HTML, so markup in the text becomes styled text rather
			// than showing as raw tags.
			content_tx.setText(Html.fromHtml(fd.getContent()));
			time_tx.setText("发表于"+fd.getTime());
			form_tx.setText(fd.getFrom());
			// The tag is the position in listdata. onLinearClick casts it back to Integer to find
			// the item.
			convertView.setTag(index);
			convertView.setBackgroundResource(R.drawable.def_bg);
			// Every row shares one listener, which tells rows apart only by this tag.
			convertView.setOnClickListener(onLinearClick);
			View line=new View(context);
			line.setBackgroundColor(context.getResources().getColor(R.color.home_bottom_line_color));
			add_tuijian.addView(convertView);
			index++;
			// divider between items, none after the last one
			if (index<listdata.size()) {
				add_tuijian.addView(line,lp);
			}
		}
	}
	/**
	 * Looks up the tapped row's item by its Integer tag and passes its fields to
	 * ForumDetailActivity. The "tid" extra is the id turned into a String by concatenating it with
	 * "".
	 */
	private OnClickListener onLinearClick=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
				// listdata is read when the row is tapped, so it must still be the list whose
				// indices were used as tags.
				Intent intent=new Intent(context,ForumDetailActivity.class);
				intent.putExtra("tid", listdata.get((Integer)v.getTag()).getId()+"");
				intent.putExtra("tid", listdata.get((Integer)v.getTag()).getId()+"");
				intent.putExtra("title", listdata.get((Integer)v.getTag()).getTitle());
				intent.putExtra("content", listdata.get((Integer)v.getTag()).getContent());
				intent.putExtra("time", listdata.get((Integer)v.getTag()).getTime());
				intent.putExtra("from", listdata.get((Integer)v.getTag()).getFrom());
				startActivity(intent);
		}
	};
}
