/*
 * Changes the signed-in user's phone number with two server calls. sendUpdateMobileCode sends an
 * SMS code to the new number, then appUserUpdateMobile submits the number together with that code.
 * Both clicks refuse the currently saved number, and anything Utils.phoneLegal rejects, before
 * posting. A 60-second TimeCount on the SMS button starts only after the server reports the code
 * as sent, and onDestroy cancels it. Once the change is confirmed, the submitted number is saved
 * through Share and the screen closes.
 */
package com.altator.travel.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altator.travel.R;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.gson.AppUserUpdateMobile;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.model.Result;
import com.altator.travel.java_json_rpc.postmodel.SendUpdateMobileCode;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.Share;
import com.altator.travel.utils.TimeCount;
import com.altator.travel.utils.ToastUtil;
import com.altator.travel.utils.Utils;
import com.umeng.analytics.MobclickAgent;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener,Result{
    private EditText mEditTextPhone,mEditTextCode;
    private TextView mTvTitle,mTvGetSMS,mTvReplace;
    private ImageView mImageViewBack;
    /**
     * Countdown bound to the SMS button. It is created in initView, started only on a successful
     * send, and receives both the button and this activity.
     */
    private TimeCount time;
    /** The number sent with the code; the one stored once the server confirms it. */
    private String submittedPhone;
    @Override
    protected int getLayoutId() {
        return R.layout.change_phone_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageViewBack  = findViewById(R.id.mImageViewBack);
        mTvReplace = findViewById(R.id.mTvReplace);
        mTvGetSMS = findViewById(R.id.mTvGetSMS);
        mTvTitle = findViewById(R.id.mTvTitle);
        mEditTextPhone = findViewById(R.id.mEditTextPhone);
        mEditTextCode = findViewById(R.id.mEditTextCode);
        mImageViewBack.setOnClickListener(this);
        mTvGetSMS.setOnClickListener(this);
        mTvReplace.setOnClickListener(this);
        mTvTitle.setText(getResources().getString(R.string.replace_phone));
        // 60000 ms in total with 1000 ms ticks, so the countdown runs for 60 seconds in one-second
        // steps.
        time = new TimeCount(60000, 1000, mTvGetSMS,this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown when the screen is destroyed, since it holds this activity and the
        // button.
        time.cancel();
    }

    @Override
    public void onClick(View v) {
        String phone = null;
         switch (v.getId()){
             case R.id.mImageViewBack:
                 finish();
                 break;
             case R.id.mTvGetSMS:
                 phone = mEditTextPhone.getText().toString().trim();
                 // The trimmed input is compared with the saved number first, so the current
                 // number is refused before the format check runs.
                 if (phone.equals(Share.getInstance(this).getPhone())){
                     ToastUtil.showToast(this,"新手机号不能与原手机号相同");
                     return;
                 }
                 if (Utils.phoneLegal(phone)){
                     // The loading dialog stays up until onResult sees 0 for this call or
                     // onApiFail runs.
                     BaseActivity.showLoaddingDialog(true,"正在发送验证码");
                     netWorkRequest.post("sendUpdateMobileCode", new SendUpdateMobileCode(Share.getInstance(this).getToken(),phone));
                 }else
                     ToastUtil.showToast(this,"手机号格式不正确");
                 break;
             case R.id.mTvReplace:
                 String sms = mEditTextCode.getText().toString().trim();
                 phone = mEditTextPhone.getText().toString().trim();
                 if (phone.equals(Share.getInstance(this).getPhone())){
                     ToastUtil.showToast(this,"新手机号不能与原手机号相同");
                     return;
                 }
                 if (Utils.phoneLegal(phone)){
                     // The code is only checked for being empty. Its correctness is left to the
                     // server, and onApiFail maps 30001 to the wrong-code toast.
                     if (sms.length()!=0){
                         submittedPhone = phone;
                         netWorkRequest.post("appUserUpdateMobile", new AppUserUpdateMobile(Share.getInstance(this).getToken(),phone,sms));
                     }else {
                         ToastUtil.showToast(this,"验证码不能为空");
                     }
                 }else
                     ToastUtil.showToast(this,"手机号格式不正确");
                 break;
         }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟统计
    }

    @Override
    public void onResult(String interfaceName, Object result) {
        LogUtils.e(interfaceName+"=interfaceName");
        LogUtils.e(result+"=result");
        switch (interfaceName){
            case "sendUpdateMobileCode":  //发送更换手机号验证码接口
                // Both calls report success as the integer 0. Any other value leaves the screen
                // unchanged, and for the send call the loading dialog also stays up.
                if ((int)result==0){
                    time.start();
                    BaseActivity.showLoaddingDialog(false,"");
                    ToastUtil.showToast(this, "验证码已发送");
                }
                break;
            case "appUserUpdateMobile":
                if ((int)result==0){
                    // Saves the number that was submitted, whatever the field holds now.
                    Share.getInstance(this).putPhone(submittedPhone);
                    ToastUtil.showToast(this,"更换成功");
                    finish();
                }
                break;
            case "v20userSendSos":
                super.onResult(interfaceName, result);
                break;
        }
    }

    @Override
    public void onApiFail(String interfaceName,JsonRpcException jsonRpcException) {
        // Hides the loading dialog first, because a failed send would otherwise leave it showing.
        BaseActivity.showLoaddingDialog(false,"");
        int errorCode = jsonRpcException.getCode();
        //有统一提示的错误
        if (errorCode == 30105
                || errorCode == 30106
                || errorCode == -1
                || errorCode == -101
                || errorCode == -102){
            super.onApiFail(interfaceName, jsonRpcException);
        }
        //根据接口和返回码区分具体失败成功
        switch (interfaceName){
            case "sendUpdateMobileCode":  //发送更换手机号验证码接口
                // 30003 and 30112 each show a toast. The return after 30112 also skips the logging
                // at the end of the method.
                if (errorCode==30003){
                    ToastUtil.showToast(this,"此手机号已经被绑定");
                }
                if (errorCode==30112){
                    ToastUtil.showToast(this,"24小时内只能发送10条短信验证码");
                    return;
                }
                break;
            case "appUserUpdateMobile":
                String msg = jsonRpcException.getMessage();
                // Except for 30001, the toast shows the server's own message text.
                if (errorCode==30001){
                    ToastUtil.showToast(this,"验证码错误");
                }else
                    ToastUtil.showToast(this,msg);
                break;
        }
        LogUtils.e(jsonRpcException.getCode()+"=jsonRpcException.getCode");
        LogUtils.e(jsonRpcException.getMessage()+"=jsonRpcException.getMessage");
    }
}
