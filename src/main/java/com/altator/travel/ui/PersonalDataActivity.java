/*
 * Lets the signed-in user view and edit their profile (nickname, sex, birth date and avatar),
 * while the phone number is changed on a separate screen. initData asks the server for the current
 * user with getAppUser, and onResult fills the form and stores the loaded values in the old*
 * fields. showSaveDialog compares those fields with the current edits when the user leaves. A new
 * avatar comes from the camera or the gallery after a permission check, is cropped into outputUri,
 * and its path is kept in avatarPath. Saving goes through onNegativeButton: a pending avatar is
 * first uploaded to OSS by postAvatar, then updateUser posts the profile and its reply updates
 * Share and closes the screen.
 */
package com.altator.travel.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.altator.travel.R;
import com.altator.travel.application.MyApplication;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.contract.ChangePhoneListener;
import com.altator.travel.contract.PermissionsListener;
import com.altator.travel.dialog.DialogUtils;
import com.altator.travel.dialog.PersonalDataPopuWindow;
import com.altator.travel.dialog.PublicDialog;
import com.altator.travel.gson.GetAppUser;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.model.Result;
import com.altator.travel.java_json_rpc.postmodel.UpdateUser;
import com.altator.travel.listener.PublicDialogListener;
import com.altator.travel.network.Type;
import com.altator.travel.pickerview.builder.TimePickerBuilder;
import com.altator.travel.pickerview.listener.OnTimeSelectListener;
import com.altator.travel.utils.DateUtils;
import com.altator.travel.utils.GlideCircleTransform;
import com.altator.travel.utils.KeybordS;
import com.altator.travel.utils.LoadImageUtils;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.NetWorkUtils;
import com.altator.travel.utils.PermissionManager;
import com.altator.travel.utils.PermissionsUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.UriToPathUtil;
import com.altator.travel.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人资料
 */

public class PersonalDataActivity extends BaseActivity implements View.OnClickListener, ChangePhoneListener, PermissionListener, PermissionsListener, RadioGroup.OnCheckedChangeListener, PublicDialogListener, Result {

    private ImageView mImageViewHead;
    private ImageView mImageViewBack;
    private EditText mEditTextName;
    private TextView mTvPhone;
    private TextView mTvTitle;
    private RadioGroup mRgSex;
    private LinearLayout mLinEditYear;
    private TextView mTvYear;
    /**
     * Phone number currently shown. initView reads it from Share, and onResume replaces it when
     * Share holds a different number, for example after ChangePhoneActivity returns.
     */
    private String oldPhone = "";
    /**
     * Reused for both the avatar source choice and the phone change; editHead and editPhone each
     * build a fresh popup with this activity as the listener that receives the chosen Type.
     */
    private PersonalDataPopuWindow selectorPhotoPopuWindow;

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to route the
     * camera, gallery and crop results. None of them equals the permission code 204, which is
     * checked separately.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int CHOOSE_PHOTO = 2;
    public static final int PICTURE_CUT = 3;
    /**
     * Uri that openCamera gives the camera to write the full photo to; the TAKE_PHOTO branch crops
     * from it.
     */
    private Uri imageUri;
    /**
     * File Uri that cropPhoto tells the crop activity to write to; the PICTURE_CUT branch reads
     * the path and the preview back from it.
     */
    private Uri outputUri;
    /**
     * Holds "0" or "1" from the radio buttons and is sent as is by updateUser; a getAppUser reply
     * overwrites it with the server's value.
     */
    private String sex = "0";
    private TimePickerBuilder timePickerView;
    /**
     * Date string in DateUtils format. It stays empty only until a getAppUser reply sets it to the
     * server's birth date or to today.
     */
    private String birth = "";
    /**
     * Object key written by getImageObjectKey; onSuccess appends it to the server and bucket to
     * form the uploaded avatar address.
     */
    private String avatar = "";

    private int permissionsType = 0;//判断是用相机还是相册 203：相机 204：相册

    private String imagePath = null;
    /**
     * A non-null, non-empty value means a cropped avatar is waiting to be uploaded. Only the
     * PICTURE_CUT branch sets it, and isImagePath reads it both for the leave check and for
     * choosing the save path.
     */
    private String avatarPath = null;
    /**
     * Values as loaded by getAppUser, used by showSaveDialog to detect edits; oldHeadUrl is also
     * sent as the avatar when no new one was uploaded.
     */
    private String oldName = "";
    private String oldSex = "0";
    private String oldHeadUrl = "";
    private String oldBirth = "";
    /**
     * Unsaved-changes dialog with this activity as its listener, so its buttons come back to
     * onNegativeButton (save) and onPositiveButton (leave without saving).
     */
    private PublicDialog publicDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    /**
     * Uses the views bound in initView, so initView has to run first. The cached avatar from Share
     * is shown at once; if the server's avatar differs, the getAppUser reply replaces it.
     */
    @Override
    protected void initData() {
        mTvTitle.setText(getResources().getString(R.string.personal_data));
        mTvPhone.setText(oldPhone);
        // Without a connection only a toast is shown. The form keeps its defaults, and birth stays
        // empty, so the date picker opens on today.
        if (NetWorkUtils.getNetStatus(this)) {
            netWorkRequest.post("getAppUser", Share.getInstance(this).getToken());
        } else {
            ToastUtil.showToast(this, "网络异常");
        }
        LoadImageUtils.setHead(mImageViewHead, Share.getInstance(this).getAvatar(), R.mipmap.icon_default_head);
    }

    /**
     * Reads the stored phone number before initData displays it. Only the year row, the sex group
     * and the back arrow get listeners here.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        oldPhone = Share.getInstance(this).getPhone();
        mImageViewHead = findViewById(R.id.mImageViewHead);
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mEditTextName = findViewById(R.id.mEditTextName);
        mTvPhone = findViewById(R.id.mTvPhone);
        mTvTitle = findViewById(R.id.mTvTitle);
        mRgSex = findViewById(R.id.mRgSex);
        mLinEditYear = findViewById(R.id.mLinEditYear);
        mTvYear = findViewById(R.id.mTvYear);

        mLinEditYear.setOnClickListener(this);
        mRgSex.setOnCheckedChangeListener(this);
        mImageViewBack.setOnClickListener(this);

    }

    /**
     * 修改头像
     *
     * @param view
     */
    public void editHead(View view) {
        // The popup reports the user's choice back through changeListener as a Type value.
        selectorPhotoPopuWindow = new PersonalDataPopuWindow(this, this, Type.PersonalHeadType);
        selectorPhotoPopuWindow.showAtLocation(mImageViewHead, Gravity.CENTER, 0, 0);
        selectorPhotoPopuWindow.setFocusable(true);
    }

    /**
     * 修改手机号
     *
     * @param view
     */
    public void editPhone(View view) {
        // changeListener opens ChangePhoneActivity for Type.ChangePhone, and onResume shows the
        // new number after it returns.
        selectorPhotoPopuWindow = new PersonalDataPopuWindow(this, this, Type.PersonalPhoneType);
        selectorPhotoPopuWindow.showAtLocation(mImageViewHead, Gravity.CENTER, 0, 0);
        selectorPhotoPopuWindow.setFocusable(true);
    }


    /**
     * Uploads the file at avatarPath asynchronously through MyApplication.oss, under a key from
     * getImageObjectKey that is also stored in avatar for onSuccess. Both outcomes go on to
     * updateUser: success passes the new address, and failure passes "" so the rest of the profile
     * is still saved with oldHeadUrl.
     */
    private void postAvatar() {
        // The loading dialog stays up until onResult or onApiFail handles the updateUser reply.
        showLoaddingDialog(true, "正在保存...");
        PutObjectRequest put = new PutObjectRequest("sgai", getImageObjectKey(), avatarPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; the screen shows just the loading dialog.
                LogUtils.e("currentSize: " + currentSize + " totalSize: " + totalSize);

            }
        });
        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(result.toString() + "=======");
                // Runs on the OSS callback thread, so the save is handed to the main thread. The
                // public address is the OSS server (setting travel.server), bucket and object key.
                runOnUiThread(() -> updateUser(System.getProperty("travel.server", "http://127.0.0.1:8090/") + "sgai/" + avatar));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace();
                    LogUtils.e(clientExcepion.getCause() + "clientExcepion.getCause()");
                }
                if (serviceException != null) {
                    // 服务异常。
                    LogUtils.e(serviceException.getErrorCode());
                    LogUtils.e(serviceException.getRequestId());
                    LogUtils.e(serviceException.getHostId());
                    LogUtils.e(serviceException.getRawMessage());
                }
                // An empty address makes updateUser fall back to oldHeadUrl, so an upload failure
                // still saves the name, sex and birth date.
                runOnUiThread(() -> updateUser(""));
            }
        });
    }


    /**
     * An empty avatarUrl means the avatar is unchanged, so oldHeadUrl from getAppUser is sent.
     * Any other value is sent as the new avatar address. The nickname is trimmed, and
     * onNegativeButton has already refused an empty one.
     */
    private void updateUser(String avatarUrl) {
        showLoaddingDialog(true, "正在保存...");
        UpdateUser updateUser;
        String name = mEditTextName.getText().toString().trim();
        Share.getInstance(this).getUserId();
        // Selects the avatar field of the request: an empty argument keeps the server's current
        // avatar.
        if (avatarUrl.equals("")) {
            updateUser = new UpdateUser(Share.getInstance(this).getToken(), name, sex + "", oldHeadUrl, birth);
        } else {
            updateUser = new UpdateUser(Share.getInstance(this).getToken(), name, sex + "", avatarUrl, birth);
        }
        LogUtils.e(sex + "=sex");
        // The reply arrives in onResult or onApiFail under the name "updateUser".
        netWorkRequest.post("updateUser", updateUser);

    }


    /**
     * Builds the key as a folder named after the stored phone plus a timestamped file name; for
     * phone P at 1000 ms the key is "P/avatar1000.jpg". It also sets the avatar field, which
     * onSuccess reads later, so this call has to come before the upload finishes.
     */
    private String getImageObjectKey() {
        long currentTime = System.currentTimeMillis();
        avatar = Share.getInstance(this).getPhone() + "/avatar" + currentTime + ".jpg";
        return avatar;
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The Back key is consumed and routed to showSaveDialog, like the on-screen back arrow, so the
     * user is asked before unsaved edits are lost.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //当从修改手机页面回来后，需要重新设置显示的手机号
        String phone = Share.getInstance(this).getPhone();
        // Compares with the last number shown, so the view changes only when Share holds a
        // different number.
        if (!phone.equals(oldPhone)) {
            oldPhone = phone;
            mTvPhone.setText(phone);
        }
    }

    /**
     * 显示保存的对话框
     */
    private void showSaveDialog() {
        // The screen closes directly only when sex, trimmed nickname and birth match the loaded
        // values and no cropped avatar is pending; for example, a loaded name "Ann" and a field
        // reading " Ann " count as unchanged. Any difference opens the dialog.
        if (oldSex.equals(sex) && (oldName.equals(mEditTextName.getText().toString().trim())) && oldBirth.equals(birth) && !isImagePath()) {
            finish();
        } else {
            publicDialog = new DialogUtils().showAlertDialog(this, "资料未保存,是否保存?", 0,this);
            publicDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack://点击返回键
                showSaveDialog();
                break;
            case R.id.mLinEditYear:
                // A new picker is built on each tap. Its callback updates birth and the age label
                // but saves nothing until the user confirms the save dialog.
                timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        //选择日期筛选今天选的是明天时间
                        int age = Utils.getAgeFromBirthTime(date);
                        // If the computed age is negative, today's date is stored instead and "0岁"
                        // is shown.
                        if (age >= 0) {
                            birth = DateUtils.dateChangeString(date);
                            mTvYear.setText(age + "岁");
                        } else {
                            birth = DateUtils.dateChangeString(new Date());
                            mTvYear.setText("0岁");
                        }
                    }
                });
                timePickerView.setSubmitColor(getResources().getColor(R.color.main_color));
                timePickerView.setCancelColor(Color.BLACK);
                timePickerView.setTitleColor(getResources().getColor(R.color.six_9));
                timePickerView.setTitleText("请选择日期");
                // birth stays "" when no birthday was loaded; the picker then opens on today.
                if (!birth.equals("")) {
                    Calendar instance = Calendar.getInstance();
                    // birth was produced by dateChangeString or loaded from the server, and is
                    // parsed back with stringChangeDate2 so the picker opens on it.
                    instance.setTime(DateUtils.stringChangeDate2(birth));
                    timePickerView.setDate(instance);
                }
                timePickerView.build().show();
                break;
        }
    }

    /**
     * permissionsType records which source was requested so that onActivityResult can repeat the
     * right check. Both sources pass request code 204, and the outcome comes back to this
     * activity's checkPermission callback.
     */
    @Override
    public void changeListener(int type) {
        switch (type) {
            case Type.Pictures://相机
                permissionsType = 203;
                PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.CAMERA_PERMISSIONS);
                break;
            case Type.Album://相册
                permissionsType = 204;
                PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.WRITE_EXTERNAL_STORAGE_PERMISSIONS);
                break;
            case Type.ChangePhone://手机号
                Intent intent = new Intent(this, ChangePhoneActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Deletes and recreates a single cache file, image_head.jpg, on each call so the camera writes
     * a fresh image; an IOException here is only logged.
     */
    private void openCamera() {
        /*创建File对象，用于存储摄像头拍下的图片*/
        File outputImage = new File(getExternalCacheDir(), "image_head.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT < 24) {
            imageUri = Uri.fromFile(outputImage);
        } else {
            imageUri = FileProvider.getUriForFile(this, "com.altator.travel.fileprovider", outputImage);
        }
        /* 启动相机程序 */
        Intent intent = new Intent(MediaStore
                .ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); //指定图片输出地址
        startActivityForResult(intent, TAKE_PHOTO); //启动相机程序
    }

    /**
     * The picked image comes back to onActivityResult as CHOOSE_PHOTO, with its Uri in the result
     * Intent.
     */
    private void openAlbum() {
        /*在相册中选取应用图片*/
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * Starts the system crop action on the given Uri; the result arrives as PICTURE_CUT.
     */
    private void cropPhoto(Uri uri) {

        // The timestamp gives each crop its own file name, so earlier crops are not overwritten.
        outputUri = Uri.parse("file:///" + getExternalCacheDir() + "/" + System.currentTimeMillis() + "crop_image.jpg");
        //裁图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From Android N the source can be a content Uri, such as the FileProvider Uri of the
        // camera photo, so the crop app needs a read grant to open it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //设置数据uri和类型为图片类型
        intent.setDataAndType(uri, "image/*");
        // Requests a square 1:1 crop written to outputUri as JPEG; return-data false means the
        // image is not returned inside the result Intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //不启用人脸识别
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, PICTURE_CUT);
    }

    /**
     * Tries to find a file path for the picked image by the kind of Uri; imagePath stays null if
     * no branch matches or the lookup finds nothing. The crop always starts from the original Uri,
     * and the PICTURE_CUT result later overwrites imagePath.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        imagePath = null;
        Uri uri = data.getData();
        Log.d("TAG", "handleImageOnKitKat: uri is " + uri);
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的 uri,则通过document id 处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form "image:42"; the part after the colon is the row
                // id, which gives the selection "_id=42".
                String id = docId.split(":")[1];//解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority()) && TextUtils.isDigitsOnly(docId)) {
                // Numeric download document ids are appended to the public downloads Uri. Others
                // (such as newer systems' "raw:" or "msf:" ids) are not looked up: the crop below
                // starts from the Uri anyway.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的Uri,则使用普通flie路径处理方法
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的Uri,直接获取图片路径即可
            imagePath = uri.getPath();
        }
        // The crop works on the Uri itself, so it also starts when no path was found.
        cropPhoto(uri);
    }

    /**
     * Queries the resolver and reads the DATA column of the first row; it returns null when the
     * cursor is null or empty, and closes the cursor in both cases.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Before KitKat the gallery returns a Uri that the media store can query directly.
     */
    private void handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        imagePath = getImagePath(uri, null);
        cropPhoto(uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 204 is the code given to checkPermission. When a result with that code arrives, the
        // check runs again for the source stored in permissionsType, which opens it if the
        // permission is now held.
        if (requestCode == 204) {
            if (permissionsType == 203) {
                PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.CAMERA_PERMISSIONS);
            } else if (permissionsType == 204) {
                PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.WRITE_EXTERNAL_STORAGE_PERMISSIONS);
            }
        }
        // Runs in addition to the check above; the codes 1 to 3 never equal 204.
        switch (requestCode) {
            case TAKE_PHOTO:
                // If the camera is cancelled, no crop starts and the cache file stays as created.
                if (resultCode == RESULT_OK) {
                    try {
                        new File(new URI(imageUri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //裁剪拍摄的照片
                    cropPhoto(imageUri);
                }
                break;
            // A cancelled pick returns null data and leaves everything unchanged.
            case CHOOSE_PHOTO:
                //判断手机系统版本号
                if (data == null) {
                    break;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    handleImageOnKitKat(data);//4.4以上系统使用这个方法处理图片
                } else {
                    handleImageBeforeKitKat(data);
                }
                break;
            case PICTURE_CUT:
                // Null data counts as a cancelled crop, so avatarPath keeps its previous value.
                if (data == null) {
                    break;
                }
                // Only here does avatarPath get set, marking a pending upload for isImagePath and
                // onNegativeButton. The preview loads outputUri through a circular transform.
                imagePath = UriToPathUtil.getImageAbsolutePath(this, outputUri);
                avatarPath = imagePath;
                Glide.with(this).load(outputUri).transform(new GlideCircleTransform(this)).into(mImageViewHead);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only for a non-null, non-empty avatarPath.
     */
    private boolean isImagePath() {
        if (avatarPath != null) {
            return !avatarPath.equals("") ? true : false;
        }
        return false;
    }


    /**
     * Forwards runtime permission results to PermissionManager, with this activity as the listener
     * for onSucceed and onFailed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Only the first granted permission is compared, against the first entry of each permission
     * array, to choose between the camera and the album.
     */
    @Override
    public void onSucceed(int requestCode, List<String> grantedPermissions) {
        //用户点击允许
        if (grantedPermissions.get(0).equals(PermissionsUtils.CAMERA_PERMISSIONS[0])) {
            openCamera();
        } else if (grantedPermissions.get(0).equals(PermissionsUtils.WRITE_EXTERNAL_STORAGE_PERMISSIONS[0])) {
            openAlbum();
        }
    }

    /**
     * On denial the user is sent to the app settings with the denied permissions.
     */
    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        //用户点击拒绝

        PermissionsUtils.goToAppSetting(this, deniedPermissions);
    }

    /**
     * Same dispatch as onSucceed when the permission is held. On denial it copies the varargs into
     * a list for goToAppSetting.
     */
    @Override
    public void checkPermission(Activity activity, boolean isSuccess, @NonNull String... permissions) {
        if (isSuccess) {
            if (permissions[0].equals(PermissionsUtils.CAMERA_PERMISSIONS[0])) {
                openCamera();
            } else if (permissions[0].equals(PermissionsUtils.WRITE_EXTERNAL_STORAGE_PERMISSIONS[0])) {
                openAlbum();
            }
        } else {
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                deniedPermissions.add(permissions[i]);
            }
            PermissionsUtils.goToAppSetting(activity, deniedPermissions);
        }
    }

    /**
     * An id that matches neither button leaves sex unchanged; this includes the -1 sent when
     * onResult calls clearCheck.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.mRbSexLeft:
                sex = "0";
                break;
            case R.id.mRbSexRight:
                sex = "1";
                break;
        }
    }

    /**
     * On a press, hides the soft keyboard when it is shown and KeybordS judges the touch to fall
     * outside the focused input, then dispatches normally. Other actions go to the window first
     * and then to onTouchEvent, as the default dispatch does.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeybordS.isSoftInputShow(this) && KeybordS.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * The dialog's save button. An empty trimmed nickname is refused with a toast and the activity
     * stays open. A pending avatar is uploaded first; otherwise the profile is posted directly.
     * When offline, only a toast is shown.
     */
    @Override
    public void onNegativeButton(int type) {
        if (publicDialog != null) {
            publicDialog.dismiss();
        }
        if(mEditTextName.getText().toString().trim().equals("")){
            ToastUtil.showToast(this, "昵称不能为空");
            return;
        }
        if (isImagePath()) {
            if (NetWorkUtils.getNetStatus(this)) {
                postAvatar();
            } else {
                ToastUtil.showToast(this, "网络异常");
            }
        } else {
            if (NetWorkUtils.getNetStatus(this)) {
                updateUser("");
            } else {
                ToastUtil.showToast(this, "网络异常");
            }
        }


    }

    /**
     * Leaves without saving; the result set by the getAppUser reply, if any, stays in place.
     */
    @Override
    public void onPositiveButton(int type) {
        if (publicDialog != null) {
            publicDialog.dismiss();
        }
        finish();
    }

    /**
     * Handles replies by method name. For getAppUser, the local avatar flag shadows the field and
     * only records whether the cached avatar or nickname in Share was changed.
     */
    @Override
    public void onResult(String interfaceName, Object result) {
        LogUtils.e(result.toString() + "----");
        switch (interfaceName) {
            case "getAppUser":
                GetAppUser getAppUser = (GetAppUser) result;
                oldHeadUrl = getAppUser.getAvatar();
                boolean avatar = false;
                if (!oldHeadUrl.equals(Share.getInstance(this).getAvatar())) {
                    LoadImageUtils.setHead(mImageViewHead, getAppUser.getAvatar(), R.mipmap.icon_default_head);
                    Share.getInstance(this).putAvatar(getAppUser.getAvatar());
                    avatar = true;
                }
                if (!getAppUser.getNickname().equals(Share.getInstance(this).getName())) {
                    Share.getInstance(this).putName(getAppUser.getNickname());
                    avatar = true;
                }
                // Set before any save, so leaving without saving still reports whether the cached
                // data was refreshed.
                setResult(198, new Intent().putExtra("isRefresh", avatar));
                String mobile = getAppUser.getMobile();
                mTvPhone.setText(mobile);
                oldName = getAppUser.getNickname();
                mEditTextName.setText(oldName);
                mEditTextName.setSelection(mEditTextName.getText().toString().length());
                // The server's sex value is stored as a string; any value other than 0 or 1 clears
                // the radio selection.
                oldSex = getAppUser.getSex() + "";
                sex = oldSex;
                if (sex.equals("0")) {
                    ((RadioButton) mRgSex.getChildAt(0)).setChecked(true);
                } else if (sex.equals("1")) {
                    ((RadioButton) mRgSex.getChildAt(1)).setChecked(true);
                } else {
                    mRgSex.clearCheck();
                }
                // When the server birth date is empty, both birth and oldBirth become today, so
                // showSaveDialog sees no change unless the user picks a date.
                if (!"".equals(getAppUser.getBirth())) {
                    birth = getAppUser.getBirth();
                    oldBirth = getAppUser.getBirth();
                    // A negative computed age is shown as "0岁" while the stored birth date is left
                    // as loaded.
                    if (Utils.getAgeFromBirthTime(DateUtils.stringChangeDate2(birth)) >= 0) {
                        mTvYear.setText(Utils.getAgeFromBirthTime(DateUtils.stringChangeDate2(birth)) + "岁");
                    } else {
                        mTvYear.setText("0岁");
                    }
                } else {
                    birth = DateUtils.dateChangeString(new Date());
                    oldBirth = DateUtils.dateChangeString(new Date());
                    mTvYear.setText("0岁");
                }
                break;

            // Hides the loading dialog, stores the returned nickname and avatar in Share, reports
            // isRefresh true and closes the screen.
            case "updateUser":
                showLoaddingDialog(false, "");
                GetAppUser updateUser = (GetAppUser) result;
                LogUtils.e(updateUser.toString());
                Share.getInstance(this).putName(updateUser.getNickname());
                Share.getInstance(this).putAvatar(updateUser.getAvatar());
                ToastUtil.showToast(this, "保存成功");
                setResult(198, new Intent().putExtra("isRefresh", true));
                finish();
                break;
            // Passed on to BaseActivity's handling.
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    /**
     * Codes in the listed set first go to BaseActivity's handling, and the method-specific
     * handling below still runs for them. An updateUser failure hides the loading dialog and
     * toasts the server message, leaving the screen open so the user can try again.
     */
    @Override
    public void onApiFail(String interfaceName, JsonRpcException exception) {
        int code = exception.getCode();
        if (code == 30105 || code == 30106 || code == -1 || code == -101 || code == -102) {
            super.onApiFail(interfaceName, exception);
        }
        switch (interfaceName) {
            case "getAppUser":
                // With the name cleared, onNegativeButton refuses to save until the user types a
                // nickname. Code 30104 is passed with its message to checkLoginState.
                mTvPhone.setText("");
                mEditTextName.setText("");
                String message = exception.getMessage();
                if (code == 30104) {
                    checkLoginState(code, message);
                }
                break;
            case "updateUser":
                showLoaddingDialog(false, "");
                ToastUtil.showToast(this, exception.getMessage());
                LogUtils.e(interfaceName + "=interfaceName");
                LogUtils.e(exception.getCode() + "=getCode");
                LogUtils.e(exception.getMessage() + "=getMessage");
                break;
        }
    }
}
