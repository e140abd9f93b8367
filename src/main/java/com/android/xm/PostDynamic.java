/*
 * Screen for publishing a post with text, photos, tags and a visibility choice. onCreate sets up
 * the photo grid and requests the tag list. Network replies come back through getJsonData, which
 * posts them to handler: code 1 builds tag rows via creatLabel, and code 3 closes the screen on
 * success. Photos flow from showChoosePhotoDialog to onActivityResult to getPhoto, which posts
 * each decodable Uri to handler as code 2 for insertion into listImagePath. onClick then reads
 * that list, the selected tag ids and visibility to build and send the publish request.
 */
package com.android.xm;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.adapter.PostDynamicAdapter;
import com.android.model.ImageviewModel;
import com.android.model.PostDynamicModel;
import com.android.model.PostTagsModel;
import com.android.util.EncodeUtil;
import com.android.util.MyDialog;
import com.android.util.TakePicture;
import com.android.widget.MyGridView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 发表动态
 */
public class PostDynamic extends BaseActivity {

	@Bind(R.id.post_dynamic_content)
	EditText postDynamicContent;
	@Bind(R.id.post_dynamic_image)
	MyGridView postDynamicImage;
	@Bind(R.id.post_dynamic_label)
	LinearLayout postDynamicLabel;
	@Bind(R.id.post_dynamic_visiable_all)
	TextView postDynamicVisiableAll;
	@Bind(R.id.post_dynamic_visiable_friend)
	TextView postDynamicVisiableFriend;

	private PostDynamicAdapter postDynamicAdapter;
	
	/**
	 * Tag names in the server's response order, so a label's index here is also its index in
	 * postTagsModel.getResponse().
	 */
	private List<String> list = new ArrayList<String>();
	
	/**
	 * Raw list shared with the grid adapter: selected photo Uris come first, and the add-image
	 * resource id is kept as the last entry.
	 */
	private List listImagePath = new ArrayList();

	/**
	 * Null until the code 1 tag reply arrives; the labels that read it are only built after it is
	 * set.
	 */
	private PostTagsModel postTagsModel;
	
//	 标识拍照的常量
	private final int TAKEPICTURE = 0;
//	 标识从相册选择的常量
	private final int SELECT_PIC_KITKAT = 3;
	private final int SELECT_PIC = 4;
	/**
	 * Compared with the dialog's which value; any other value takes the camera path.
	 */
	private int SELECT_PICTURE = 1;
	/**
	 * Set in confirmButton before a capture starts, and read back in onActivityResult for
	 * TAKEPICTURE.
	 */
	private File photoFile;
	
	private String imageName;
	
	/**
	 * Ids of the currently selected tags, kept free of duplicates by the label listener and sent
	 * as tag_ids.
	 */
	private List<String> selectTagsId = new ArrayList<String>();
	
	/**
	 * Sent as visibility in the publish map; onClick switches it between OPEN and FRIEND.
	 */
	private String visibility = "OPEN";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addOurView(R.layout.activity_post_dynamic);
		
		ButterKnife.bind(this);
		
		titleTextView.setText("发表");
		
		doImageViewRight.setVisibility(View.GONE);
		
		// New photos are inserted before this placeholder at index 0, so it always stays the last
		// entry.
		listImagePath.add(R.mipmap.image_add);
		
		// addPostDynamicImage is the adapter's hook for the add tile; here it opens the camera or
		// gallery chooser.
		postDynamicAdapter = new PostDynamicAdapter(baseContext, listImagePath, myApp) {
			
			@Override
			public void addPostDynamicImage() {
				showChoosePhotoDialog();
			}
		};
		
		postDynamicImage.setAdapter(postDynamicAdapter);
		
		// Dismissed by the handler when the code 1 tag reply arrives.
		progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
		progressDialog.setCancelable(true);
		downHttpsData(1, -1, "post-tags", 3);
	}
	
	@OnClick({R.id.post_dynamic_visiable_all,
		R.id.post_dynamic_visiable_friend,
		R.id.post_dynamic_text})
	public void onClick(View v) {
		// The two visibility cases mirror each other: the chosen button gets the blue background
		// and white text, and the other gets the white background and button_color text.
		switch (v.getId()) {
		case R.id.post_dynamic_visiable_all:
			visibility = "OPEN";
			postDynamicVisiableAll.setBackgroundResource(R.drawable.textview_button_blue_bg_20);
			postDynamicVisiableAll.setTextColor(getResources().getColor(R.color.white));
			
			postDynamicVisiableFriend.setBackgroundResource(R.drawable.textview_button_white_bg_20);
			postDynamicVisiableFriend.setTextColor(getResources().getColor(R.color.button_color));
			break;
		case R.id.post_dynamic_visiable_friend:
			postDynamicVisiableAll.setBackgroundResource(R.drawable.textview_button_white_bg_20);
			postDynamicVisiableAll.setTextColor(getResources().getColor(R.color.button_color));
			
			postDynamicVisiableFriend.setBackgroundResource(R.drawable.textview_button_blue_bg_20);
			postDynamicVisiableFriend.setTextColor(getResources().getColor(R.color.white));
			
			visibility = "FRIEND";
			break;
		case R.id.post_dynamic_text:
			// Empty or whitespace-only content stops here, before any dialog or request.
			if (isEmpty(postDynamicContent.getText().toString().trim())) {
				toast("请输入发表内容！");
				break;
			}
			
			progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
			progressDialog.setCancelable(true);
			
			List<ImageviewModel> selectImage = new ArrayList<ImageviewModel>();
			// Stops one short of the end to skip the add-image placeholder; with two photos the
			// list has three entries and i runs over 0 and 1. Each photo entry is cast to Uri,
			// resolved to a file path, compressed and Base64-encoded.
			for (int i = 0; i < listImagePath.size() - 1; i++) {
				ImageviewModel imageviewModel = new ImageviewModel();
				imageviewModel.setExtension("jpg");
				Bitmap bitmap =  TakePicture.compressImageFromFile(TakePicture.getPath(baseContext, (Uri)listImagePath.get(i)));

				imageviewModel.setPortrait(EncodeUtil.getBase64Encode(bitmap));
				
				selectImage.add(imageviewModel);
			}
           	
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("substation_id", myApp.workCityId);
            map.put("content", postDynamicContent.getText().toString().trim());
            // Arrays are put in the map; Gson writes them as JSON arrays.
            map.put("images", selectImage.toArray());
            map.put("tag_ids", selectTagsId.toArray());
            map.put("visibility", visibility);

            Gson gson = new GsonBuilder()
            .create();
            System.out.println("json---" + gson.toJson(map));
            System.out.println("json-size--" + gson.toJson(map).length());
            // The reply comes back through getJsonData as code 3, which dismisses the dialog and
            // finishes the screen on success.
            downHttpsData(3, -1, "post-publish", 2, map);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Rebuilds the tag area as rows of four labels, each a quarter of (screen width minus
	 * space_24) wide. The outer loop runs list.size()/4 + 1 times but returns on the third pass,
	 * so at most eight tags show. For example, ten tags give 10/4 + 1 = 3 passes: rows 0 and 1
	 * hold tags 0 to 7, and i = 2 returns.
	 */
	private void creatLabel() {
		postDynamicLabel.removeAllViews();
		
		for (int i = 0; i < (list.size()/4) + 1; i++) {
			if (i < 2) {
				//创建横向布局线性布局
				LinearLayout linearLayout = new LinearLayout(baseContext);
				int hetght = (int) getResources().getDimension(R.dimen.space_37);
				int space = (int) getResources().getDimension(R.dimen.space_24);
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((myApp.screenWidth - space) / 4, hetght);
				for (int j = 0; j < 4; j++) {
					if (i*4 + j >= list.size()) {
						break;
					}
					
					View view = inflater.inflate(R.layout.hot_search, null);
					TextView label_name = (TextView) view.findViewById(R.id.hot_search_text);
					
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.space_25));
					params.setMargins((int) getResources().getDimension(R.dimen.space_6),
							(int) getResources().getDimension(R.dimen.space_6),
							(int) getResources().getDimension(R.dimen.space_6),
							(int) getResources().getDimension(R.dimen.space_6));
					label_name.setLayoutParams(params);
					label_name.setText(list.get(i*4 + j));
					// The tag stores the index into list, which is also the index into
					// postTagsModel.getResponse().
					label_name.setTag(i*4 + j);
					label_name.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Toggles the tag: the model's selected flag decides the direction and
							// the label style is swapped. selectTagsId gains or loses the tag's
							// id, guarded by contains so each id appears once.
							if (!postTagsModel.getResponse().get((Integer)v.getTag()).isSelected()) {
								v.setBackgroundResource(R.drawable.textview_button_blue_bg_20);
								((TextView)v).setTextColor(getResources().getColor(R.color.white));
								if (!selectTagsId.contains(postTagsModel.getResponse().get((Integer)v.getTag()).getId())) {
									selectTagsId.add(postTagsModel.getResponse().get((Integer)v.getTag()).getId());
								}
								postTagsModel.getResponse().get((Integer)v.getTag()).setSelected(true);
							} else {
								v.setBackgroundResource(R.drawable.textview_button_white_bg_20);
								((TextView)v).setTextColor(getResources().getColor(R.color.button_color));
								if (selectTagsId.contains(postTagsModel.getResponse().get((Integer)v.getTag()).getId())) {
									selectTagsId.remove(postTagsModel.getResponse().get((Integer)v.getTag()).getId());
								}
								postTagsModel.getResponse().get((Integer)v.getTag()).setSelected(false);
							}
						}
					});
					
					linearLayout.addView(view, params1); 
				}
				
				postDynamicLabel.addView(linearLayout);
			} else {
				return;
			}
		}
	}

	/**
	 * Created with no Looper argument, so it handles messages on the thread that built the
	 * activity. Codes: 1 is the tag list reply, 2 a decodable photo Uri, and 3 the publish reply.
	 */
	Handler handler = new Handler() {
		@Override
		@TargetApi(Build.VERSION_CODES.KITKAT)
		public void handleMessage(Message message) {
			super.handleMessage(message);
			
			if (message.what == 1) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				
				if (!isEmpty(message.obj.toString())) {
					Gson gson = new Gson();
					postTagsModel = gson.fromJson(message.obj.toString(), PostTagsModel.class);
					if ("success".equals(postTagsModel.getResult())) {
						// Tag names are appended to list in response order before the labels are
						// built.
						for (int i = 0; i < postTagsModel.getResponse().size(); i++) {
							list.add(postTagsModel.getResponse().get(i).getTag());
						}
						creatLabel();
					} else {
						toast(postTagsModel.getError());
					}
				}
			} else if (message.what == 2) {
				if (message.obj != null && 
						!isEmpty(message.obj.toString())) {
					// Inserting at index 0 keeps the add placeholder last and shows the newest
					// photo first.
					listImagePath.add(0, message.obj);
					postDynamicAdapter.notifyDataSetChanged();
				}
			} else if (message.what == 3) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				
				if (message.obj != null && 
						!isEmpty(message.obj.toString())) {
					Gson gson = new Gson();
					PostDynamicModel postDynamicModel = gson.fromJson(message.obj.toString(), PostDynamicModel.class);
					if ("success".equals(postDynamicModel.getResult())) {
						toast("发表成功！");
						finish();
					} else {
						toast(postDynamicModel.getError());
					}
				}
			}
		}
	};

	@Override
	public void getJsonData(String json, int what) {
		// Wraps the JSON with its request code and hands it to handler; codes 1 and 3 match the
		// first argument of the two downHttpsData calls.
		Message message = new Message();
		message.obj = json;
		message.what = what;
		handler.sendMessage(message);
	}

	@Override
	public void popClick(int what) {

	}
	
	public void showChoosePhotoDialog() {
		MyDialog dialog = new MyDialog(baseContext) {
			
			@Override
			public void confirmButton(View v, int which) {
				// Seeding with the current time gives a fresh random name for each choice; the
				// file goes under sdPathStr/image/ with a .jpg suffix.
				Random random = new Random(System.currentTimeMillis());
				imageName = String.valueOf(random.nextLong());
				File file = null;
				// With a null parent File, the constructor uses the path string alone.
				photoFile = new File(file, myApp.fileUtil.sdPathStr + "/image/"
						+ imageName + ".jpg");
				if (which == SELECT_PICTURE) {
					Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); 
					innerIntent.addCategory(Intent.CATEGORY_OPENABLE); 
					innerIntent.setType("image/jpeg"); 
					// On API 19 and above the pick uses SELECT_PIC_KITKAT, and onActivityResult
					// first turns that result's Uri into a file path.
					if (Build.VERSION.SDK_INT  >= 19){
						startActivityForResult(innerIntent, SELECT_PIC_KITKAT);
					} else{
						startActivityForResult(innerIntent, SELECT_PIC);
					}
				} else{
					// The camera writes the image to photoFile through EXTRA_OUTPUT, so
					// onActivityResult reads the picture from that file rather than from the
					// returned Intent.
					Intent innerIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					
					Uri uri = Uri.fromFile(photoFile);
					innerIntent.putExtra("orientation", 0);
					innerIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(innerIntent, TAKEPICTURE);
				}
			}
		};
		
		dialog.show();
	}

	/**
	 * 拍照或从相册选择图片后的回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera branch reads photoFile and so depends on confirmButton having set it; gallery
		// results need a non-null data Uri.
		if (requestCode == TAKEPICTURE){
			//图片旋转处理
			TakePicture.readPictureDegree(baseContext, photoFile);
			getPhoto(Uri.fromFile(photoFile));
		}else if(data != null && data.getData() != null){
			Uri uri = null;
			if (requestCode == SELECT_PIC_KITKAT){
				// The content Uri is resolved to a file path and wrapped as a file Uri, the same
				// form the camera branch passes on.
				uri = Uri.fromFile(new File(TakePicture.getPath(baseContext, data.getData())));
				getPhoto(uri);
			}else if (requestCode == SELECT_PIC){
				uri = data.getData();
				getPhoto(uri);
			}
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 读取图片，能解码时把图片加入列表
	 */
	public void getPhoto(Uri uri) {
		Bitmap bitmap = null;
		try {
			// The bitmap is decoded only to check that the image is readable, and only the Uri is
			// passed on. A missing file leaves bitmap null, so nothing is added.
			bitmap = BitmapFactory.decodeStream(baseContext.getContentResolver()
					.openInputStream(uri)
					);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (bitmap != null) {
			// Posted as code 2 so that the list change and notifyDataSetChanged happen in
			// handleMessage.
			Message message = new Message();
			message.obj = uri;
			message.what = 2;
			handler.sendMessage(message);
		}
	}
}
