package com.altator.travel.contract;

/**
 * 个人资料弹窗的选择: 1 拍照, 2 相册, 3 更换手机号.
 */
public interface ChangePhoneListener {

    void changeListener(int type);
}
