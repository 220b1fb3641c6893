/*
 * Shows the stored phone and whether QQ is bound; the binding state comes from getThirdList on
 * start. A tap on the QQ row either asks for confirmation and posts delThird, or runs the QQ
 * sign-in through UMShareAPI and posts addThird with the returned uid. Each reply reaches
 * onResult, which closes the loading dialog and updates isBindQQ and its label through setQQState.
 * Failures close the dialog and are then handled by BaseActivity.
 */
package com.altator.travel.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.dialog.PublicDialog;
import com.altator.travel.gson.GetThirdList;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.postmodel.AddThird;
import com.altator.travel.java_json_rpc.postmodel.DelThird;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 账号与安全: the account's phone and its QQ binding, which a tap binds (QQ sign-in, then addThird)
 * or, after a confirmation, removes (delThird).
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    /** The sign-in type of QQ, as LoginPopuWindow sends it. */
    private static final String LOGIN_TYPE_QQ = "qq";

    private ImageView mImageViewBack;
    private TextView mTvTitle, mTvPhone, mTvQQState;
    private RelativeLayout mRelQQ;
    /**
     * Decides what a tap on the QQ row does. It stays false until getThirdList answers, and only
     * setQQState writes it.
     */
    private boolean isBindQQ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvPhone = findViewById(R.id.mTvPhone);
        mTvQQState = findViewById(R.id.mTvQQState);
        mRelQQ = findViewById(R.id.mRelQQ);
        mImageViewBack.setOnClickListener(this);
        mRelQQ.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("账号与安全");
        mTvPhone.setText(Share.getInstance(this).getPhone());
        showLoaddingDialog(true, "正在加载...");
        // getThirdList takes the token alone as its parameter. The loading dialog shown above
        // stays open until the reply or failure arrives.
        netWorkRequest.post("getThirdList", Share.getInstance(this).getToken());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mRelQQ:
                if (isBindQQ) {
                    PublicDialog.Builder builder = new PublicDialog.Builder(this, "是否解除QQ绑定");
                    // The confirm action sits in the negative slot and cancel in the positive
                    // slot, so unbinding runs from setNegativeButton.
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The confirmation dialog is dismissed before the loading dialog is
                            // shown.
                            dialog.dismiss();
                            showLoaddingDialog(true, "正在解绑...");
                            netWorkRequest.post("delThird", new DelThird(Share.getInstance(AccountSecurityActivity.this).getToken(), LOGIN_TYPE_QQ));
                        }
                    });
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    // Not bound yet: the QQ sign-in runs, and its outcome arrives at authListener.
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                }
                break;
        }
    }

    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The loading dialog opens only after QQ sign-in succeeds. onError and onCancel
            // therefore have no dialog to close.
            showLoaddingDialog(true, "正在绑定...");
            // The uid from the platform's info map is sent with the token and the qq type.
            netWorkRequest.post("addThird", new AddThird(Share.getInstance(AccountSecurityActivity.this).getToken(), data.get("uid"), LOGIN_TYPE_QQ));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(AccountSecurityActivity.this, "绑定失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(AccountSecurityActivity.this, "取消绑定");
        }
    };

    /**
     * The flag and the label are always changed together here, so the row's text matches what a
     * tap will do.
     */
    private void setQQState(boolean bind) {
        isBindQQ = bind;
        mTvQQState.setText(bind ? "已绑定" : "未绑定");
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        // Every reply closes the loading dialog first, whichever request it answers.
        showLoaddingDialog(false, "");
        switch (interfaceName) {
            case "getThirdList":
                boolean bind = false;
                // Any entry of type qq marks QQ as bound, and duplicates change nothing. An empty
                // list leaves it unbound.
                for (GetThirdList.DataBean bean : ((GetThirdList) result).getData()) {
                    if (LOGIN_TYPE_QQ.equals(bean.getType())) {
                        bind = true;
                    }
                }
                setQQState(bind);
                break;
            case "addThird":
                setQQState(true);
                ToastUtil.showToast(this, "绑定成功");
                break;
            case "delThird":
                setQQState(false);
                ToastUtil.showToast(this, "解绑成功");
                break;
            // Replies to v20userSendSos are handed on to BaseActivity's onResult.
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName, JsonRpcException e) {
        // The loading dialog is closed before BaseActivity handles the failure.
        showLoaddingDialog(false, "");
        super.onApiFail(interfaceName, e);
    }
}
