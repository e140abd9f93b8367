/*
 * Lets the user replace their profile picture by taking a photo or picking an image, cropping it
 * to a square and uploading it. onClick creates a fresh target file and launches the camera or the
 * system picker. onActivityResult routes each returning request code, mostly through cropImageUri,
 * then decodes the result and passes the bitmap to changeUserImage. The upload reply comes back
 * through getJsonData, which posts it to the handler; there the new image path is stored on the
 * shared user info and reloaded into the view. The static imageFile is the hand-off point between
 * these steps.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.model.ChangePhotoModel;
import com.android.util.EncodeUtil;
import com.android.util.MyDialog;
import com.android.util.TakePicture;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Random;

public class ChangeHeadImage extends BaseActivity {
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.take_picture)
    TextView takePicture;
    @Bind(R.id.pic_picture)
    TextView picPicture;

    /**
     * It is static, so it survives this activity being recreated while the camera or crop screen
     * is in front. onClick must set it before any result arrives, because the camera output, the
     * crop output and the CROP branch all use it.
     */
    private static File imageFile;
    private String imageName;
    /**
     * These are request codes passed to startActivityForResult and matched in onActivityResult, so
     * their values must stay distinct.
     */
    private final int TAKEPICTURE = 0;
    private final int PICTURE = 1;
    private final int CROP = 2;
    private final int SELECT_PIC_KITKAT = 3;
    private final int SELECT_PIC = 4;
    private int SELECT_PICTURE = PICTURE;

    public void showChoosePhotoDialog() {
        MyDialog myDialog = new MyDialog(baseContext) {
            @Override
            public void confirmButton(View v, int flag) {
            }
        };
        myDialog.show();
    }

    /**
     * Created with no Looper argument during field initialisation, so it handles messages on the
     * thread that built the activity. Only message 2, the upload reply from changeUserImage, is
     * handled.
     */
    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // An empty reply skips parsing, so the progress dialog is dismissed without any
                // toast.
                if (!isEmpty(msg.obj.toString())) {
                    Gson gson = new Gson();
                    ChangePhotoModel changePhotoModel = gson.fromJson(msg.obj.toString(), ChangePhotoModel.class);
                    if ("success".equals(changePhotoModel.getResult())) {
                        // The server's response field is taken as the new image path, so anything
                        // reading MyApp.userInfoModel afterwards sees the updated picture.
                        MyApp.userInfoModel.setUser_image(changePhotoModel.getResponse());
                        Transformation transformation = new RoundedTransformationBuilder()
                                .cornerRadiusDp(150)
                                .oval(false)
                                .build();
                        // The stored path is appended to a fixed base address, and the default
                        // user image is shown if loading fails.
                        Picasso.with(baseContext).load("http://api.jobapp.example/" + MyApp.userInfoModel.getUser_image()).
                                error(R.mipmap.userimage_default).resizeDimen(R.dimen.space_150, R.dimen.space_150)
                                .transform(transformation)
                                .into(imageView);
                        toast("修改成功");
                    } else {
                        // Any result other than "success" shows the server's error text instead.
                        toast(changePhotoModel.getError());
                    }
                }
            }
        }
    };

    @Override
    public void getJsonData(String jsonString, int number) {
        // Posting the reply to the handler keeps all view updates inside handleMessage rather than
        // on the caller's thread.
        Message msg = new Message();
        msg.obj = jsonString;
        msg.what = number;
        handler.sendMessage(msg);
    }

    @Override
    public void popClick(int i) {

    }

    /**
     * Shows a cancelable progress dialog, converts the bitmap to bytes, Base64-encodes them and
     * sends them as request 2. The dialog is dismissed when the handler receives that reply.
     */
    private void changeUserImage(Bitmap bitmap) {
        progressDialog = ProgressDialog.show(baseContext, null, progressString, true);
        progressDialog.setCancelable(true);
        byte[] photoData = TakePicture.bitmapToBytes(bitmap);
        String data = EncodeUtil.getBase64Encode(photoData);
        // The array holds alternating names and values: extension=jpg and portrait=the encoded
        // image.
        String parameterNames[] = {"extension", "jpg", "portrait", data};
        downHttpsData(2, -1, "member-portrait-set", 2, parameterNames);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is added before ButterKnife.bind so the bound ids exist in the view tree.
        addOurView(R.layout.activity_change_headimage);
        ButterKnife.bind(this);

        titleTextView.setText("修改头像");
        doImageViewRight.setVisibility(View.GONE);

        // Uses the same rounded transformation and 150 dimension as the handler, so the initial
        // image and the updated one are drawn alike.
        Transformation transformation = new RoundedTransformationBuilder()
                .cornerRadiusDp(150)
                .oval(false)
                .build();
        Picasso.with(baseContext).load("http://api.jobapp.example/" + MyApp.userInfoModel.getUser_image()).
                error(R.mipmap.userimage_default).resizeDimen(R.dimen.space_150, R.dimen.space_150)
                .transform(transformation)
                .into(imageView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        // The camera writes straight to imageFile through EXTRA_OUTPUT, so no intent data is
        // needed. The file is then sent to crop, whose result returns as CROP.
        if (requestCode == TAKEPICTURE) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = Uri.fromFile(imageFile);
                TakePicture.readPictureDegree(baseContext, imageFile);
                cropImageUri(imageUri, CROP);
            }
        } else {
            // Other codes continue only after a successful crop, or when the returned intent
            // carries a URI. A pick that returns no data is ignored.
            if ((requestCode == CROP && resultCode == RESULT_OK)
                    || (imageReturnIntent != null && imageReturnIntent.getData() != null)) {
                // This branch decodes the chosen image directly, without cropping, and uploads it.
                if (requestCode == PICTURE) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeStream(baseContext.getContentResolver().openInputStream(imageReturnIntent.getData()));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // A null bitmap, from a missing stream or undecodable data, stops here and
                    // nothing is uploaded.
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        changeUserImage(bitmap);
                    }
                } else if (requestCode == CROP) {
                    Bitmap bitmap = null;
                    try {
                        // The crop screen wrote its output to imageFile, so the bitmap is read
                        // from that file rather than from the returned intent.
                        bitmap = BitmapFactory.decodeStream(baseContext.getContentResolver().openInputStream(Uri.fromFile(imageFile)));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        changeUserImage(bitmap);
                    }
                } else if (requestCode == SELECT_PIC_KITKAT) {
                    // On 4.4+ the content URI is resolved to a file path first; the crop result
                    // comes back as CROP, so it is read from imageFile.
                    cropImageUri(Uri.fromFile(new File(TakePicture.getPath(baseContext,
                            imageReturnIntent.getData()))), CROP);
                } else if (requestCode == SELECT_PIC) {
                    // Below API 19 the returned URI goes to crop unchanged.
                    Uri imageUri = imageReturnIntent.getData();
                    cropImageUri(imageUri, CROP);
                }
            }
        }
        // Called last, so the base class sees every result after this screen has handled it.
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
    }

    // 裁剪图片
    private void cropImageUri(Uri uri, int requestCode) {
        // Square 1:1 crop at 400x400, written to imageFile instead of returned inline, so
        // large images don't go through the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // Uses the caller's request code; every call shown passes CROP.
        startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.take_picture, R.id.pic_picture})
    public void onClick(View v) {
        // The generator is seeded from the current time and the random long becomes the file name,
        // so each tap targets a new file. For example, a nextLong of 123 gives image/123.jpg under
        // sdPathStr.
        Random random = new Random(System.currentTimeMillis());
        imageName = String.valueOf(random.nextLong());
        // A null parent File makes this the same as new File(path).
        imageFile = new File((File) null, myApp.fileUtil.sdPathStr + "/image/" + imageName + ".jpg");

        switch (v.getId()) {
            case R.id.take_picture: {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri u = Uri.fromFile(imageFile);
                // Asks for orientation 0; after capture, onActivityResult calls
                // TakePicture.readPictureDegree on the saved file before cropping.
                intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                startActivityForResult(intent, TAKEPICTURE);
            }
            break;

            case R.id.pic_picture: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The picker is limited to JPEG content.
                intent.setType("image/jpeg");
                // API 19 and above use a separate request code, whose branch turns the content URI
                // into a file path before cropping.
                if (Build.VERSION.SDK_INT >= 19) {//4.4以上改用新方法
                    startActivityForResult(intent, SELECT_PIC_KITKAT);
                } else {
                    startActivityForResult(intent, SELECT_PIC);
                }
            }
            // The picker case has no break of its own and reaches this default, which ends the
            // switch.
            default:
                break;
        }
    }
}
