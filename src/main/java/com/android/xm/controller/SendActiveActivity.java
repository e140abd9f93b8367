/*
 * Collects an event's name, place, time, cost, conditions and description, optionally with a
 * 400x400 cropped JPEG, and posts it to the forum server. Picking an image runs a chain: the
 * source dialog names a fresh file in imageFile, the camera or gallery writes there,
 * onActivityResult routes through a crop whose output is decoded, previewed and re-saved by
 * saveMyBitmap, which repoints imageFile and sets hasImage. postForumData then validates the
 * fields and sends either the image bytes with a parameter map or a URL-encoded query string
 * alone, depending on hasImage. In both cases a JSON reply whose "return" is "right" closes the
 * screen.
 */
package com.android.xm.controller;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.xm.R;
import com.android.xm.XMAPPData;
import com.android.xm.base.XMBaseActivity;
import com.android.xm.datepicker.ScreenInfo;
import com.android.datepicker.WheelMain;
import com.android.xm.tools.XMDownloadManage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SendActiveActivity extends XMBaseActivity {
	/**
	 * Forum id from the launching intent's "id" extra; it is -1 when absent, which postForumData
	 * rejects.
	 */
	private int forumid = 0;
	private TextView active_time_edit;
	/**
	 * Recreated on every tap of the time field; the dialog's confirm handler reads the picker
	 * through this field.
	 */
	private WheelMain wheelMain;
	private EditText active_name_edit = null;// 活动名称
	private EditText active_address_edit = null;// 活动地址
	private EditText active_cost_edit = null;// 活动费用
	private EditText active_condition_edit = null;// 活动条件
	private EditText active_content_edit = null;// 活动内容
	private int fid = 0;

	private TextView select_image;// 选取图片
	private TextView send_active;// 发布

	private ImageView imageview;// 图片

	private boolean hasImage = false;// 是否传入图片；

	/**
	 * Request codes for startActivityForResult, told apart in onActivityResult.
	 */
	private final int TAKEPICTURE = 0;
	private final int PICTURE = 1;
	private final int PICTUREZOOM = 2;
	private final String IMAGE_UNSPECIFIED = "image/*";// 图片类型－全部图片
	/**
	 * Indices into the source dialog's list: 0 is the camera item and 1 the album item.
	 */
	private int SELECT_CAMER = 0;// 选择
	private int SELECT_PICTURE = 1;// 选择
	private String imageName;// 截图的图片名称；
	/**
	 * Target of camera, gallery and crop output; saveMyBitmap swaps it for the re-encoded copy
	 * that postForumData uploads.
	 */
	private File imageFile;// 截图的图片文件；
	/**
	 * Storage root chosen in showChoosePhotoDialog; saveMyBitmap builds new paths from it, so the
	 * dialog must have run first.
	 */
	private File filePath = null;// 图片文件路径；
	private ByteArrayOutputStream stream;// 图片输出

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() is used directly, so the launching intent is expected to carry extras.
		forumid = getIntent().getExtras().getInt("id", -1);
		System.out.println("forumid---" + forumid);
		setContentView(R.layout.activity_sendactive);
		active_name_edit = (EditText) findViewById(R.id.active_name_edit);
		active_address_edit = (EditText) findViewById(R.id.active_address_edit);
		active_cost_edit = (EditText) findViewById(R.id.active_cost_edit);
		active_condition_edit = (EditText) findViewById(R.id.active_condition_edit);
		active_content_edit = (EditText) findViewById(R.id.active_content_edit);
		active_time_edit = (TextView) findViewById(R.id.active_time_edit);
		select_image = (TextView) findViewById(R.id.select_image);
		send_active = (TextView) findViewById(R.id.send_active);

		// 选择活动时间
		active_time_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LayoutInflater inflater = LayoutInflater
						.from(SendActiveActivity.this);
				final View timepickerview = inflater.inflate(
						R.layout.timepicker, null);
				ScreenInfo screenInfo = new ScreenInfo(SendActiveActivity.this);
				wheelMain = new WheelMain(timepickerview);
				wheelMain.screenheight = screenInfo.getHeight();
				Calendar calendar = Calendar.getInstance();
				int year = calendar.get(Calendar.YEAR);
				// Calendar months start at 0, so March (2) is passed as 3 to seed the wheels with
				// today's date.
				int month = calendar.get(Calendar.MONTH) + 1;
				int day = calendar.get(Calendar.DATE);
				wheelMain.initDateTimePicker(year, month, day);
				new AlertDialog.Builder(SendActiveActivity.this)
						.setTitle("选择时间")
						.setView(timepickerview)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Only the confirm button writes the chosen time;
										// cancelling keeps whatever text was already there.
										active_time_edit.setText(wheelMain
												.getTime());
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			}
		});

		select_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showChoosePhotoDialog();
			}
		});

		send_active.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				postForumData();
			}
		});

		imageview = (ImageView) findViewById(R.id.imageview);
		setTitleText("发活动");
		System.out.println("forumid = " + forumid);
	}

	private void postForumData() {
		// Checks run in order and stop at the first empty field, showing one toast; trim makes
		// whitespace-only input count as empty. The condition field is not checked and may be sent
		// empty.
		if (active_name_edit.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, "活动主题不能为空。", Toast.LENGTH_SHORT).show();
		} else if (active_address_edit.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, "活动地点不能为空。", Toast.LENGTH_SHORT).show();
		} else if (active_time_edit.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, "活动时间不能为空。", Toast.LENGTH_SHORT).show();
		} else if (active_cost_edit.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, "活动费用不能为空。", Toast.LENGTH_SHORT).show();
		} else if (active_content_edit.getText().toString().trim().length() <= 0) {
			Toast.makeText(this, "活动内容不能为空。", Toast.LENGTH_SHORT).show();
		} else if (forumid <= 0) {
			Toast.makeText(this, "无法发表帖子，主题不明确", Toast.LENGTH_LONG)
					.show();
		} else {
			// hasImage is true only after a crop was decoded and saved, so imageFile then names
			// the saved JPEG.
			if (hasImage) { // 有图片；
				File imagefile = new File(imageFile.getAbsolutePath());
				// The whole file is read into memory and handed over together with its path and
				// the parameter map.
				final byte[] d = getBytesFromFile(imagefile);
				
				Map<String, String> parem=new HashMap<String, String>();
				parem.put("forumid", forumid + "");
				parem.put("memberid", XMAPPData.userInfo.getUserId() + "");
				// The name goes out as both title and mingcheng, and the content as both content
				// and neirong, so each value appears twice.
				parem.put("title", active_name_edit.getText().toString());
				parem.put("content", active_content_edit.getText().toString());
				parem.put("huodongdidian", active_address_edit.getText()
						.toString());
				parem.put("shijian", active_time_edit.getText().toString());
				parem.put("neirong", active_content_edit.getText().toString());
				parem.put("feiyong", active_cost_edit.getText().toString());
				parem.put("tiaojian", active_condition_edit.getText().toString());
				parem.put("mingcheng", active_name_edit.getText().toString());
				new XMDownloadManage(
						SendActiveActivity.this,
						"http://api.sample.example/forum/activeNewPost/",parem ,d,imageFile.getAbsolutePath()) {
						@Override
						public void pullText(String text) {
							System.out.println("text=" + text);
							try {
								// A null reply becomes an empty string, which JSONObject rejects
								// with JSONException, landing in the failure toast.
								JSONObject json = new JSONObject(text == null ? "" : text);
								// A missing "return" key also throws JSONException; any value
								// other than "right" shows the failure toast and keeps the form
								// open.
								if (json.getString("return").equals("right")) {
									Toast.makeText(SendActiveActivity.this,
											"发表成功", 100).show();
									SendActiveActivity.this.finish();
								} else {
									Toast.makeText(SendActiveActivity.this,
											"发表失败", 100).show();
								}
							} catch (JSONException e) {
								Toast.makeText(SendActiveActivity.this, "发表失败",
										100).show();
								e.printStackTrace();
							}
						}

						@Override
						public void pullBitmap(Bitmap bit, int tag) {
						}
					};
			} else {// 无图片；
				try {
					// Each text value is URL-encoded as UTF-8, so a space becomes '+' and '&'
					// becomes %26 and cannot split the query; the numeric ids are appended as they
					// are.
					String para = "forumid=" + forumid + "&memberid="
							+ XMAPPData.userInfo.getUserId() + "&title="
							+ URLEncoder.encode(active_name_edit.getText().toString(), "utf-8")+"&content="
							+ URLEncoder.encode(active_content_edit.getText().toString(), "utf-8")
							+ "&huodongdidian="
							+ URLEncoder.encode(active_address_edit.getText().toString(), "utf-8")
							+ "&shijian="
							+ URLEncoder.encode(active_time_edit.getText().toString(), "utf-8")
							+ "&neirong="
							+ URLEncoder.encode(active_content_edit.getText().toString(), "utf-8")
							+ "&feiyong="
							+ URLEncoder.encode(active_cost_edit.getText().toString(), "utf-8")
							+ "&tiaojian="
							+ URLEncoder.encode(active_condition_edit.getText().toString(), "utf-8")
							+ "&mingcheng="
							+ URLEncoder.encode(active_name_edit.getText().toString(), "utf-8");

					new XMDownloadManage(SendActiveActivity.this,
							"http://api.sample.example/forum/activepost/?", para) {
						@Override
						public void pullText(String text) {
							System.out.println("text=" + text);
							try {
								// Same reply handling as the image branch: only "return" equal to
								// "right" closes the screen.
								JSONObject json = new JSONObject(text == null ? "" : text);
								if (json.getString("return").equals("right")) {
									Toast.makeText(SendActiveActivity.this,
											"发表成功", 100).show();
									SendActiveActivity.this.finish();
								} else {
									Toast.makeText(SendActiveActivity.this,
											"发表失败", 100).show();
								}
							} catch (JSONException e) {
								Toast.makeText(SendActiveActivity.this, "发表失败",
										100).show();
								e.printStackTrace();
							}
						}

						@Override
						public void pullBitmap(Bitmap bit, int tag) {
						}
					};

				} catch (UnsupportedEncodingException e) {
					System.out.println("e" + e);
					e.printStackTrace();
				}
			}
		}
	}

	// 读取文件
	public static byte[] getBytesFromFile(File f) {
		if (f == null) {
			return null;
		}
		try {
			FileInputStream stream = new FileInputStream(f);
			// Copies in 4096-byte chunks; a 10000-byte file takes reads of 4096, 4096 and 1808
			// before read returns -1.
			ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
			byte[] b = new byte[4096];
			int n;
			while ((n = stream.read(b)) != -1)
				out.write(b, 0, n);
			stream.close();
			out.close();
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an IOException, so callers get null both for a null file and for a
		// read failure.
		return null;
	}

	/**
	 * 选择图片
	 */
	private void showChoosePhotoDialog() {
		boolean isSDExit = checkSD();
		// 在sd卡（或应用文件目录）的 xike 位置，建立照片存储用的文件夹；
		if (isSDExit) {
			// Uses external storage only when checkSD reports it mounted, otherwise the app's
			// private files directory.
			filePath = Environment.getExternalStorageDirectory();
		} else {
			filePath = getApplicationContext().getFilesDir();
		}
		File dingDongFile = new File(filePath.toString() + "/xike");
		if (!dingDongFile.exists()) {
			// mkdir creates just this one level, since its parent is the storage root itself.
			dingDongFile.mkdir();
		}
		final CharSequence[] items = { "相机", "相册" };
		AlertDialog dlg = new AlertDialog.Builder(this)
				.setTitle("选择图片来源")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Each pick gets a new random numeric name seeded from the clock, so
						// earlier picks are not overwritten.
						Random mrandom = new Random(System.currentTimeMillis());
						imageName = String.valueOf(mrandom.nextLong());
						// The old image is dropped up front: the post goes out without one unless
						// this pick completes.
						hasImage = false;
						imageview.setImageDrawable(null);
						// With a null parent, File takes the given string as the whole path.
						imageFile = new File((File) null, filePath.toString()
								+ "/xike/" + imageName + ".jpg");
						if (which == SELECT_PICTURE) {
							// 选择本地照片
							Intent intent = new Intent(Intent.ACTION_PICK, null);
							intent.setType(IMAGE_UNSPECIFIED);
							// Asks the picker to crop to a 1:1, 400x400 JPEG written to imageFile
							// rather than returned inside the result intent.
							intent.putExtra("crop", "true");
							intent.putExtra("aspectX", 1);
							intent.putExtra("aspectY", 1);
							intent.putExtra("outputX", 400);
							intent.putExtra("outputY", 400);
							intent.putExtra("scale", true);
							intent.putExtra("return-data", false);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
							intent.putExtra("outputFormat",
									Bitmap.CompressFormat.JPEG.toString());
							startActivityForResult(intent, PICTURE);
						} else {
							// 拍照
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// The camera writes the full photo to imageFile; onActivityResult then
							// sends it to the crop screen.
							Uri u = Uri.fromFile(imageFile);
							intent.putExtra("orientation", 0);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
							startActivityForResult(intent, TAKEPICTURE);
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).create();
		dlg.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Routes by requestCode; the camera result goes to the crop screen, which reports back as
		// PICTURE.
		if (requestCode == TAKEPICTURE) {
			Uri uri = Uri.fromFile(imageFile);
			cropImageUri(uri);
		} else if (requestCode == PICTURE) {
			// 获取返回的图片
			Uri imageUri = Uri.fromFile(imageFile);
			if (imageUri != null) {
				Bitmap photo = null;
				try {
					// Decodes the cropped file; if it is missing or undecodable, photo stays null
					// and hasImage remains false from the dialog reset.
					photo = BitmapFactory.decodeStream(getContentResolver()
							.openInputStream(imageUri));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				if (photo != null) {
					// Re-saving moves imageFile to a new file, which the upload then reads.
					saveMyBitmap(photo);
					hasImage = true;
					imageview.setImageBitmap(photo);
				}
			}
		} else if (requestCode == PICTUREZOOM) {
			// Crops the URI returned in data when there is one.
			if (data != null)
				cropImageUri(data.getData());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Launches the crop activity on uri at 1:1 and 400x400 JPEG, writing the output back to the
	 * same uri; it reports under PICTURE so the result goes through the decode-and-save branch.
	 */
	private void cropImageUri(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, PICTURE);
	}

	/**
	 * 剪切图片成功，保存图片
	 * 
	 * @param mBitmap
	 */
	public void saveMyBitmap(Bitmap mBitmap) {
		// Keeps the current file so it can be restored if the new one cannot be opened for
		// writing.
		File srcFile = imageFile;
		Random mrandom = new Random(System.currentTimeMillis());
		imageName = String.valueOf(mrandom.nextLong());
		imageFile = new File((File) null, filePath.toString() + "/xike/" + imageName
				+ ".jpg");
		try {
			// A failure here is ignored; FileOutputStream below creates the file itself or fails
			// on its own.
			imageFile.createNewFile();
		} catch (IOException e1) {
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(imageFile);
		} catch (Exception e) {
			e.printStackTrace();
			// Restoring leaves imageFile at the crop output, which still holds a usable JPEG.
			imageFile = srcFile;
			return;
		}
		// Quality 100 is the highest JPEG setting.
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 检查SD是否存在

	private boolean checkSD() {
		boolean isSDExit;
		String sdStatus = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; a read-only mount returns false, so images then go to
		// internal storage.
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			isSDExit = true;
		} else {
			isSDExit = false;
		}
		return isSDExit;
	}

}
