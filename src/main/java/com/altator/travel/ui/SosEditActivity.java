/*
 * Edits or adds one emergency contact. The isEditAdd extra picks which of two panels is shown;
 * save validates the name and phone and posts "updateSos" or "addSos", and a delete confirmation
 * posts "delSos". oldPhone, the phone passed in, identifies the record to update or delete on the
 * server. A success of any of these calls ends the screen with result 102 and isRefresh, while a
 * few failure codes map to toasts. The fields can also be filled from the system contacts picker,
 * which first goes through a READ_CONTACTS check whose callbacks open the picker or the app
 * settings.
 */
package com.altator.travel.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.contract.PermissionsListener;
import com.altator.travel.dialog.PublicDialog;
import com.altator.travel.java_json_rpc.NetWorkRequest;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.postmodel.AddSos;
import com.altator.travel.java_json_rpc.postmodel.DelSos;
import com.altator.travel.java_json_rpc.postmodel.UpdateSos;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.PermissionManager;
import com.altator.travel.utils.PermissionsUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.Utils;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements two permission callback interfaces: onSucceed and onFailed from PermissionListener,
 * and checkPermission from PermissionsListener. Each of them can lead to openContacts or to the
 * settings screen.
 */
public class SosEditActivity extends BaseActivity implements View.OnClickListener, PermissionListener, PermissionsListener {

    private RelativeLayout mRelParentEdit;
    private RelativeLayout mRelParentAdd;
    private ImageView mImageViewBack;
    private TextView mTvTitle;
    private TextView mTvTitleRight;
    private TextView mTvDelete;
    private LinearLayout mLinContactsEdit;
    private LinearLayout mLinContactsAdd;
    private EditText mEditTextNameEdit;
    private EditText mEditTextPhoneEdit;
    private EditText mEditTextNameAdd;
    private EditText mEditTextPhoneAdd;
    public NetWorkRequest netWorkRequest = new NetWorkRequest(this);
    /**
     * Mode taken from the intent. EDIT (0) is the default when the extra is missing and ADD is 1;
     * any other value leaves both panels as the layout sets them.
     */
    private int isEditAdd;
    private int EDIT = 0;
    private int ADD = 1;
    /**
     * Current values, overwritten by setSosUser from the visible fields and by a contact pick.
     */
    private String name;
    private String phone;
    /**
     * Values as received, never changed afterwards. oldPhone is the key sent with updateSos and
     * delSos, so an edited number still targets the original record.
     */
    private String oldPhone;
    private String oldName;
    /**
     * Built on the first delete tap and reused afterwards.
     */
    private PublicDialog.Builder deleteBuilder;
    private PublicDialog deleteDialog;


    @Override
    protected void initView(Bundle savedInstanceState) {

        mRelParentEdit = findViewById(R.id.mRelParentEdit);
        mRelParentAdd = findViewById(R.id.mRelParentAdd);
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvTitleRight = findViewById(R.id.mTvTitleRight);
        mTvDelete = findViewById(R.id.mTvDelete);
        mLinContactsEdit = findViewById(R.id.mLinContactsEdit);
        mLinContactsAdd = findViewById(R.id.mLinContactsAdd);
        mEditTextNameEdit = findViewById(R.id.mEditTextNameEdit);
        mEditTextPhoneEdit = findViewById(R.id.mEditTextPhoneEdit);
        mEditTextNameAdd = findViewById(R.id.mEditTextNameAdd);
        mEditTextPhoneAdd = findViewById(R.id.mEditTextPhoneAdd);
        mTvTitleRight.setVisibility(View.VISIBLE);
        mImageViewBack.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
        mLinContactsEdit.setOnClickListener(this);
        mLinContactsAdd.setOnClickListener(this);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sos_edit;
    }

    @Override
    protected void initData() {
        mTvTitleRight.setText(getResources().getString(R.string.save));
        mTvTitle.setText(getResources().getString(R.string.sos_set));
        // Each panel has its own pair of EditTexts; the intent's name and phone prefill the pair
        // of the chosen mode.
        isEditAdd = getIntent().getIntExtra("isEditAdd", 0);
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        oldPhone = phone;
        oldName = name;
        if (isEditAdd == EDIT) {
            mEditTextNameEdit.setText(name);
            mEditTextPhoneEdit.setText(phone);
            mRelParentEdit.setVisibility(View.VISIBLE);
            mRelParentAdd.setVisibility(View.GONE);
        } else if (isEditAdd == ADD) {
            mEditTextNameAdd.setText(name);
            mEditTextPhoneAdd.setText(phone);
            mRelParentEdit.setVisibility(View.GONE);
            mRelParentAdd.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack://返回按钮
                finish();
                break;
            case R.id.mTvTitleRight://标题右边按钮
                // Save runs only when Utils.selfCheck passes; otherwise the tap is ignored.
                if (Utils.selfCheck()) {
                    setSosUser();
                } else {
                    return;
                }

                break;
            case R.id.mTvDelete:
                // The builder and dialog are created once. Later taps show the same dialog again
                // only if it is not already on screen, so repeated taps don't stack dialogs.
                if (deleteBuilder == null) {
                    deleteBuilder = new PublicDialog.Builder(this, "是否删除紧急联系人");
                    // The button labelled 确定 is wired as the negative button. It sends delSos with
                    // oldPhone, not the edited field value, and the outcome comes back through
                    // onResult or onApiFail.
                    deleteBuilder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            netWorkRequest.post("delSos", new DelSos(Share.getInstance(SosEditActivity.this).getToken(),
                                    oldPhone));
                        }
                    });
                    deleteBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                if (deleteDialog == null) {
                    deleteDialog = deleteBuilder.create();
                    deleteDialog.show();
                } else {
                    if (!deleteDialog.isShowing()) {
                        deleteDialog.show();
                    }
                }
                break;
            case R.id.mLinContactsEdit://编辑的通讯录添加联系人列表
                // Both contact rows take the same path: a READ_CONTACTS check with request code
                // 204, the same code onActivityResult watches to request again.
                PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.READ_CONTACTS);


                break;
            case R.id.mLinContactsAdd://添加的通讯录添加联系人列表
                PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.READ_CONTACTS);

                break;
            default:
                break;
        }
    }

    /**
     * Opens the system picker for phone entries with request code 1; the chosen contact is read
     * back in onActivityResult.
     */
    private void openContacts() {
        if (!Utils.selfCheck()) return;
        Intent intent = new Intent();
        //设置跳转系统联系人列表界面Action
        intent.setAction("android.intent.action.PICK");
        intent.addCategory("android.intent.category.DEFAULT");
        /*
         *  设置要查看联系人的数据类型,其中vnd.android.cursor.dir/phone_v2表示连系人的电话
		 * 还可以设置vnd.android.cursor.dir/email_v2(电子邮件),vnd.android.cursor.dir/postal
		 * -address_v2(住址)等
		 */
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 1);
    }

    /**
     * Reads the fields of the current mode, then requires a non-empty name and a phone accepted by
     * Utils.phoneLegal before posting. Edit sends oldPhone with the new name and phone; add sends
     * only the new pair. Each failed check shows a toast and sends nothing.
     */
    private void setSosUser() {
        if (isEditAdd == EDIT) {
            phone = mEditTextPhoneEdit.getText().toString();
            name = mEditTextNameEdit.getText().toString();
        } else if (isEditAdd == ADD) {
            phone = mEditTextPhoneAdd.getText().toString();
            name = mEditTextNameAdd.getText().toString();
        }


        if (!name.equals("")) {
            if (Utils.phoneLegal(phone)) {
                if (isEditAdd == EDIT) {
                    netWorkRequest.post("updateSos", new UpdateSos(Share.getInstance(this).getToken(), oldPhone, name, phone));
                } else if (isEditAdd == ADD) {
                    netWorkRequest.post("addSos", new AddSos(Share.getInstance(this).getToken(), name, phone));

                }
            } else {
                ToastUtil.showToast(this, "手机号格式不正确");
            }
        } else {
            ToastUtil.showToast(this, "姓名不能为空");
        }
    }

    /**
     * Signals the caller with result 102 and isRefresh true, then closes.
     */
    private void refresh() {
        Intent intent = new Intent();
        intent.putExtra("isRefresh", true);
        setResult(102, intent);
        finish();
    }

    @Override
    public void onResult(String interfaceName, Object result) {

        LogUtils.e(interfaceName + "=interfaceName");
        // Requires a non-null result, since it is dereferenced for logging.
        LogUtils.e(result.toString() + "= result.toString()");
        switch (interfaceName) {
            // A success of any of the four contact calls ends the screen the same way; the result
            // value itself is not inspected.
            case "getSos":
            case "updateSos":
            case "addSos":
            case "delSos":
                refresh();
                //更新数据
                break;
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;

            default:
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException jsonRpcException) {
        int code = jsonRpcException.getCode();
        String message = jsonRpcException.getMessage();

        LogUtils.e(interfaceName + "=interfaceName");
        LogUtils.e(jsonRpcException.getCode() + "=jsonRpcException.getCode");
        LogUtils.e(jsonRpcException.getMessage() + "=jsonRpcException.getMessage");
        // The listed codes also go to BaseActivity.onApiFail; the per-call toasts below are
        // checked in every case.
        switch (code) {
            case -1:
            case -101:
            case -102:
            case 30105:
            case 30106:
                super.onApiFail(interfaceName, jsonRpcException);
            default:
                break;
        }
        // Only these codes get a toast here: 30115 and 30003 for addSos, 30116 for delSos, and
        // 30003 for updateSos. Other failures leave the screen open with no message from this
        // method.
        switch (interfaceName) {
            case "addSos":
                if (code == 30115) {
                    ToastUtil.showToast(this, "紧急联系人数量已达上限");

                }
                if (code == 30003) {
                    ToastUtil.showToast(this, "手机号已存在");
                }
                break;
            case "delSos":
                if (code == 30116) {
                    ToastUtil.showToast(this, "请至少保留一位紧急联系人");
                }
                break;
            case "updateSos":
                if (code == 30003) {
                    ToastUtil.showToast(this, "手机号已存在");
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission result to PermissionManager, passing this activity as the listener.
        PermissionManager.
                onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with code 204 re-runs the permission check. The method does not return here, so
        // the contact handling below still runs.
        if (requestCode == 204) {//重新请求权限
            PermissionsUtils.checkPermission(this, 204, this, PermissionsUtils.READ_CONTACTS);

        }
        String contactName = null;
        String contactPhone = null;
        // Any OK result that carries data is treated as a contact pick, whatever the request code.
        if ((resultCode == RESULT_OK) && (data != null)) {
            Uri contactData = data.getData();
            ContentResolver resolver = getContentResolver();
            Cursor cursor = null;

            // Queries the picked URI for the display name and number; with no URI or a null
            // cursor, both stay null.
            if (contactData != null) {
                cursor = resolver.query(contactData, new String[]{ContactsContract.Contacts.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER},
                        null, null, null);
            }
            if (cursor != null) {
                // If several rows come back, the values from the last row are kept.
                while (cursor.moveToNext()) {
                    contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    contactPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cursor.close();
            }
            if (contactPhone != null) {
                // Dashes become spaces, then all spaces are removed: "138-1234 5678" becomes "138
                // 1234 5678" and then "13812345678".
                contactPhone = contactPhone.replaceAll("-", " ").replaceAll(" ", "");
            }
            // The picked values fill the current mode's fields as well as name and phone; nothing
            // is sent until save is tapped.
            if (isEditAdd == ADD) {
                mEditTextNameAdd.setText(contactName);
                mEditTextPhoneAdd.setText(contactPhone);

            } else if (isEditAdd == EDIT) {
                mEditTextNameEdit.setText(contactName);
                mEditTextPhoneEdit.setText(contactPhone);
            }
            name = contactName;
            phone = contactPhone;
        }

    }

    @Override
    public void checkPermission(Activity activity, boolean isAlwaysDenied, @NonNull String... permissions) {
        String permission = permissions[0];
        if (isAlwaysDenied) {
            openContacts();
        } else {
            List<String> permissionses = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                permissionses.add(permissions[i]);
            }
            PermissionsUtils.goToAppSetting(activity, permissionses);
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        if (grantPermissions.get(0).equals(PermissionsUtils.READ_CONTACTS[0])) {
            openContacts();
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        PermissionsUtils.goToAppSetting(this, deniedPermissions);

    }

}//end class
