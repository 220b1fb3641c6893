/*
 * Collects free-text feedback and posts it to the server under the "appFeedBack" tag. Input is
 * trimmed and must be at least five characters long. A loading dialog stays up from the request
 * until onResult or onApiFail dismisses it, and a successful post closes the screen.
 */
package com.altator.travel.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.postmodel.UserFeedBack;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 意见反馈
 */

public class ProblemOfFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImageViewBack;
    private EditText mEditText;
    private TextView mTvTitle;
    private TextView mTvTitleRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_of_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mEditText = findViewById(R.id.mEditText);
        mImageViewBack = findViewById(R.id.mImageViewBack);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvTitleRight = findViewById(R.id.mTvTitleRight);
        // Both the back arrow and the submit label are routed to this activity's onClick.
        mImageViewBack.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.help_feedback));
        mTvTitleRight.setText(getResources().getString(R.string.commit));
        mTvTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mTvTitleRight:
                //提交
                String feedback = mEditText.getText().toString().trim();
                // Because the text is trimmed first, input made only of spaces also counts as
                // empty.
                if (feedback.equals("")) {
                    ToastUtil.showToast(this, "意见不能为空");
                } else if (feedback.length() < 5) {
                    // Length counts characters, so "abcd" (4) is rejected and "abcde" (5) is sent.
                    ToastUtil.showToast(this, "至少输入五个字符");
                } else {
                    showLoaddingDialog(true, "正在提交...");
                    // The request carries the trimmed text, an empty second field and the stored
                    // login token. The reply comes back through onResult or onApiFail with the tag
                    // "appFeedBack".
                    netWorkRequest.post("appFeedBack", new UserFeedBack(new UserFeedBack.back_obj(feedback, "", Share.getInstance(ProblemOfFeedbackActivity.this).getToken())));
                }
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResult(String tag, Object back) {

        switch (tag) {
            case "v20userSendSos":
                super.onResult(tag, back);
                break;
            case "appFeedBack":
                // The dialog is dismissed before finish() so it is not left attached to a closing
                // window.
                showLoaddingDialog(false, "");
                ToastUtil.showToast(this, "提交成功");
                finish();
                break;

        }
    }

    @Override
    public void onApiFail(String tag, JsonRpcException e) {
        // The dialog is dismissed for every failure before any code filtering, so it does not stay
        // up after an error.
        showLoaddingDialog(false, "");
        int code = e.getCode();
        String message = e.getMessage();
        LogUtils.e(code + "=code");
        LogUtils.e(message + "=message");
        // Only these codes reach the base handler, while the log lines above record every failure.
        switch (code) {
            case 30105:
            case 30106:
            case -1:
            case -101:
            case -102:
                super.onApiFail(tag, e);

                break;
        }
        // This check runs separately from the code switch, so a failed feedback post with code -1
        // both goes to the base handler and shows the server's message.
        switch (tag) {
            case "appFeedBack":
                ToastUtil.showToast(this, message);

                break;


        }
    }

}
