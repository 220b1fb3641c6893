package com.altator.travel.network;

/**
 *         <P/>
 *         说明：   网络请求的类型
 */
public class Type {

    //客户端向服务器请求的类型
    public static final int BASE_REQUEST = 1;//基于协议的请求
    /**
     * These codes are not unique across groups: BASE_REQUEST and SCAN_REQUEST are both 1, and
     * BASE_RESULT and SCAN_RESULT are both 2, so a switch must only mix constants from one group.
     */
    public static final int FINISH_REQUEST = 4;//登出协议的请求

    //服务器向客户端响应的请求的结果
    public static final int BASE_RESULT = 2;

    //    服务期向客户端请求的类型
    public static final int FINISH_RESULT = 3;


    public static final int SCAN_REQUEST = 1;//scan请求

    public static final int SCAN_RESULT = 2;//scan请求结果


    public static final int sendSMS = 101;//发送短信
    /**
     * getSMSRegister is 0 and LOGIN is 1, the same values as PersonalHeadType and
     * PersonalPhoneType, so request types and personal info types cannot share one switch.
     */
    public static final int getSMSRegister = 0;//发送短信
    public static final int LOGIN = 1;//登录
    public static final int SMS_LOGIN = 2;//短信验证码登录
    public static final int ChangePhone = 3;//修改手机号

    public static final int isPostGps = 5;//上传GPS信息
    public static final int isPostRoad = 6;//上传路况


    //用户行为
    public static final int userOpen = 7;//用户打开页面
    public static final int userClose = 8;//用户关闭页面


    public static final int getAKeyToCount = 9;//获取A键到公司的数据

    public static final int changePhoneSendSMS = 10;//修改手机号后，获取短信验证码
    public static final int getUserSoS = 11;//请求用户SoS
    public static final int getUserTerminal = 12;//请求用户Banding 的终端
    public static final int getUser = 13;//请求用户信息
    public static final int savePersonalData = 14;//保存个人信息
    /**
     * changePhone (15) and ChangePhone (3) differ only by case and value; using the wrong one
     * selects another request type.
     */
    public static final int changePhone = 15;//修改手机号
    public static final int bindTerminal = 16;//绑定终端设备
    public static final int bindVehicle = 17;//绑定车辆
    public static final int changePwd = 18;//修改密码
    public static final int forgetPwd = 19;//忘记密码
    public static final int unBindTerminal = 20;//解绑终端
    public static final int LOGIN_OUT = 21;//退出登录
    public static final int drivingHead = 22;//行程 概述 head
    public static final int GET_MY_STROKE = 23;//行程内容
    public static final int setUserSoS = 24;//设置SOS
    public static final int getAppWeekSummary = 25;//每周数据统计
    public static final int setUserSoSFinishDialog = 26;//设置SOS 完成后的提示框

    public static final int ALARM_SPEED = 27;//忽略的警告 超速
    public static final int ALARM_TIRED = 28;//忽略的警告 疲劳驾驶
    public static final int ALARM_COLLIDE = 29;//忽略的警告 碰撞警告

    public static final int MONTH_SUMMARY_APP = 30;//App端首页summary
    public static final int MONTH_SUMMARY_DEV = 31;//DEV端的summary

    public static final int IS_AUTHENTICITY = 32;//真伪信息校正

    public static final int SET_WARNING_LEVEL = 33;//设置警告等级
    public static final int GET_WARNING_LEVEL = 34;//查询设置警告等级

    public static final int SET_WARNING_VOICE_TYPE = 35;//设置 语音播报类型
    public static final int GET_WARNING_VOICE_TYPE = 36;//查询 语音播报类型

    public static final int SET_WARNING_VOICE_VOLUEM = 37;//设置语音播报音量
    public static final int GET_WARNING_VOICE_VOLUEM = 38;//查询 语音播报音量

    public static final int CLEAR_CACHE = 39;//清理缓存


    public static final int SET_TARGETS = 40;//设置A键目标

    public static final int CLEAR_TARGETS = 41;//清理A键目标

    public static final int GET_TARGETS = 42;//获取A键目标


    public static final int GET_TRAFFIC_RESTRICTION = 43;//查询限行限号

    /**
     * DELETE_TARGETS and PLAYER are both 44, so a handler switching on both cannot tell them
     * apart, and Java rejects two case labels with the same value in one switch.
     */
    public static final int DELETE_TARGETS = 44;//删除A键目标


    //     ---------------------------点播的类型
    //    画廊的类型
    public static final int Pictures = 1;
    //专辑的类型
    public static final int Album = 2;

    public static final int GET_MY_DEVICE = 45;//获取我的设备


    public static final int PLAYER = 44;//点播播放器


    /**
     * GET_JOURNEY reuses 19, the value of forgetPwd, so the same collision applies.
     */
    public static final int GET_JOURNEY = 19;//获取行程摘要

    public static final int GET_ALI_SIGN = 51;//获取阿里签名

    //---------------------------个人信息的类型
    public static final int PersonalHeadType = 0;

    public static final int PersonalPhoneType = 1;


    public static final int LWLK_MESSAGE = 53;//站内消息接口


    //三方登录
    public static final int THREE_LOGIN = 46;//三方登录成功后，后台有返回，无需绑定手机号，则走自动注册并登录
    public static final int THREE_LOGIN_GET_SMS = 47;//三方登录成功后，后台有返回，绑定手机号时，获取短信
    public static final int THREE_LOGIN_BIND_PHONE = 48;//三方登录成功后，注册并绑定手机号

    public static final int UNBIND = 49;//解绑三方登录
    public static final int REPLACE_BIND = 50;//替换手机号绑定

    public static final int ALI_LOGIN = 52;//联合阿里云登录


    /**
     * SOS_EDIT and SOS_DELETE are action codes for the SOS list, separate from the request type
     * numbering.
     */
    public static final int SOS_EDIT = 1;//编辑SOS

    public static final int SOS_DELETE = 2;//删除SOS


}
