package com.altator.travel.network;

import com.altator.travel.java_json_rpc.postmodel.Login;
import com.altator.travel.model.entity.netentity.Authenticity;
import com.altator.travel.model.entity.netentity.ChangePhone;
import com.altator.travel.model.entity.netentity.ChangePwd;
import com.altator.travel.model.entity.netentity.IsPostGps;
import com.altator.travel.model.entity.netentity.IsPostRoad;
import com.altator.travel.model.entity.netentity.LoginInfo;
import com.altator.travel.model.entity.netentity.PutAlarm;
import com.altator.travel.model.entity.netentity.SMSInfo;
import com.altator.travel.model.entity.netentity.TargetsInfo;
import com.altator.travel.model.entity.netentity.UnBindTerminal;
import com.altator.travel.model.entity.netentity.UserEvent;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 *         <P/>
 *         说明： 网络请求接口
 *         RxJava + Retrofit2 使用
 */
public interface ApiService {
    /**
     * 注册 登录接口
     *
     * @param loginInfo
     * @return
     */
    @POST("apis/v3/auth/regist_login")
    Observable<ResponseBody> login(@Body LoginInfo loginInfo);

    /**
     * uid 登录
     *
     * @param login
     * @return
     */
    @POST("apis/v3/auth/login_uid")
    Observable<ResponseBody> login(@Body Login login);


    /**
     * 退出登录接口，POST请求
     *
     * @return
     */
    @POST("apis/v3/auth/logout")
    Observable<ResponseBody> loginout();


    /**
     * 信息校正接口
     *
     * @param authenticityInfo
     * @return
     */
    @POST("apis/v1/phone/reports/updateTrafficInfoState")
    Observable<ResponseBody> isAuthenticity(@Body Authenticity authenticityInfo);


    /**
     * 路面上传接口
     *
     * @param isPostRoadInfo
     * @return
     */
    @POST("apis/v1/phone/reports/TrafficInfo")
    Observable<ResponseBody> isPostRoad(@Body IsPostRoad isPostRoadInfo);

    /**
     * GPS信息接口
     *
     * @param isPostGPSInfo
     * @return
     */
    @POST("apis/v1/phone/reports/GpsInfo")
    Observable<ResponseBody> isPostGps(@Body IsPostGps isPostGPSInfo);


    /**
     * 警告信息接口
     *
     * @param putAlarmInfo
     * @return
     */
    @POST("apis/v1/phone/reports/alarm")
    Observable<ResponseBody> putAalarm(@Body PutAlarm putAlarmInfo);

    /**
     * app统计A键到家/公司次数接口
     *
     * @param dev
     * @return
     */
    @GET("apis/v1/phone/summary/TrafficInfoCount?")
    Observable<ResponseBody> getDevAKeyToCounts(@Query("dev") String dev);

    /**
     * 用户DEV接口
     *
     * @param dev
     * @param page
     * @return
     */
    @GET("apis/v1/phone/summary/tripList?")
    Observable<ResponseBody> getStroke(@Query("dev") String dev, @Query("stm") long stm, @Query("etm") long etm, @Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * DEV 文件列表
     *
     * @param dev
     * @param page
     * @return
     */
    @GET("apis/v1/phone/summary/alarmMediaList?")
    Observable<ResponseBody> getImageVideoList(@Query("dev") String dev, @Query("page") int page, @Query("stm[$gt]") long stm1, @Query("stm[$lt]") long stm2);

    /**
     * DEV 文件列表
     *
     * @param page
     * @return
     */
    @GET("apis/v1/phone/summary/alarmMediaList?")
    Observable<ResponseBody> getImageVideoList(@Query("dev") String dev, @Query("page") int page);


    /**
     * DEV 文件列表
     * type 表示todevice 1 外是 2 内视
     */
    @GET("apis/v1/phone/summary/alarmMediaList?")
    Observable<ResponseBody> getImageVideoList(@Query("dev") String dev, @Query("page") int page, @Query("type") int type);

    /**
     * DEV 文件列表
     */
    @GET("apis/v1/phone/summary/alarmMediaList?")
    Observable<ResponseBody> getImageVideoList(@Query("dev") String dev, @Query("page") int page, @Query("stm[$gt]") long stm1, @Query("stm[$lt]") long stm2, @Query("type") int type);


    /**
     * 每月数据统计 app
     * "stm"（开始时间）
     * 请求参数名为 stm[$gt] / stm[$lt] 这种格式时，可以按照时间段搜索
     */
    @GET("apis/v1/phone/summary/tripList/summary/month?")
    Observable<ResponseBody> getAppMonthSummary(@Query("dev") String dev, @Query("stm") long stm);

    /**
     * 每周数据统计 app
     * "stm"（开始时间）
     * "etm"（结束时间）
     */
    @GET("apis/v1/phone/summary/tripList/summary/multipleDays")
    Observable<ResponseBody> getAppWeekSummary(@Query("dev") String dev, @Query("stm") long stm, @Query("etm") long etm);


    /**
     * 每月数据统计 dev
     */

    @GET("apis/v1.1/phone/summary/tripList/summary/month/user?")
    Observable<ResponseBody> getDevMonthSummary(@Query("uid") String uid, @Query("stm") long stm);


    /**
     * app统计A键到家次数接口
     * 用户跳转客户端app时候，上报用户的用户号uid
     *
     * @param uid
     * @return
     */
    @GET("apis/v1/phone/summary/TrafficInfoCount?")
    Observable<ResponseBody> getUidAKeyToCounts(@Query("uid") String uid);


    /**
     * 应用端，显示行程。
     *
     * @param uid
     * @return
     */
    @GET("apis/v1.1/phone/summary/tripList/summary/month/user?")
    Observable<ResponseBody> getStrokeDevList(@Query("uid") String uid, @Query("stm") long stm);


    /**
     * //显示行程
     *
     * @param dev
     * @param stm
     * @param pageSize
     * @param page
     * @return
     */
    @GET("apis/v1/phone/summary/tripList?")
    Observable<ResponseBody> getDrivingContentDev(@Query("dev") String dev,
                                                  @Query("stm") long stm,
                                                  @Query("etm") long etm,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("page") int page);

    /**
     * //显示行程
     *
     * @param uid
     * @param stm
     * @param pageSize
     * @param page
     * @return
     */
    @GET("apis/v1/phone/summary/tripList?")
    Observable<ResponseBody> getDrivingContentUid(@Query("uid") String uid,
                                                  @Query("stm") long stm,
                                                  @Query("etm") long etm,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("page") int page);


    /**
     * 每日汇总
     */
    @GET("apis/v1/phone/summary/tripList/summary?")
    Observable<ResponseBody> getDrivingHead(@Query("dev") String dev,
                                            @Query("stm") long stm,
                                            @Query("etm") long etm);


    /**
     * 修改手机号 获得短信验证码
     *
     * @param changePhone
     * @return
     */
    @POST("apis/v3/auth/changephone/get_sms_code")
    Observable<ResponseBody> getSmsCodeChangePhone(@Body ChangePhone changePhone);

    /**
     * 修改手机号
     *
     * @param changePhone
     * @return
     */
    @POST("apis/v3/auth/changephone")
    Observable<ResponseBody> changePhone(@Body ChangePhone changePhone);


    /**
     * 修改密码
     *
     * @param changePwd
     * @return
     */
    @POST("apis/v3/auth/changepassword")
    Observable<ResponseBody> changePwd(@Body ChangePwd changePwd);

    /**
     * 短信验证码登录接口
     */
    @POST("apis/v3/auth/regist_login/get_sms_code")
    Observable<ResponseBody> getSMSLogin(@Body SMSInfo smsInfo);


    /**
     * 设置警告等级
     */
    @GET("setwarninglevel?")
    Observable<ResponseBody> setAlarm(@Query("level") int alarmLevel);


    /**
     * 查询警告等级
     */
    @GET("getwarninglevel")
    Observable<ResponseBody> getAlarm();

    /**
     * 设置语音播报类型
     */
    @GET("setwarningvoicetype?")
    Observable<ResponseBody> setwarningvoicetype(@Query("type") int type);

    /**
     * 查询语音播报类型
     */
    @GET("getwarningvoicetype?")
    Observable<ResponseBody> getwarningvoicetype();

    /**
     * 设置播报语音音量
     */
    @GET("setwarningvoicevolume?")
    Observable<ResponseBody> setwarningvoicevolume(@Query("volume") int volume);

    /**
     * 查询语音播报音量大小
     */
    @GET("getwarningvoicevolume?")
    Observable<ResponseBody> getwarningvoicevolume();


    /**
     * 短视频链接
     */
    @GET("capvideo")
    Observable<ResponseBody> getVideo();

    /**
     * 清理缓存
     */
    @GET("clearcache")
    Observable<ResponseBody> clearcache();


    /**
     * 获取A键目标地址的经纬度
     *
     * @param dev
     * @return
     */
    @GET("apis/v3/crud/user/{id}/targets")
    Observable<ResponseBody> getTargets(@Path("id") String dev);


    /**
     * 删除A键目标地址
     *
     * @param dev
     * @param index
     * @return
     */
    @GET("apis/v3/crud/user/{id}/targets/remove/{index}")
    Observable<ResponseBody> deleteTargets2(@Path("id") String dev, @Path("index") String index);

    /**
     * 保存A键目标地址
     *
     * @param targetsInfoData
     * @return
     */
    @POST("apis/v3/crud/user/{id}/targets/{index}")
    Observable<ResponseBody> setTargets(@Path("id") String dev, @Path("index") String index, @Body TargetsInfo.TargetsInfoData targetsInfoData);


    /**
     * 清理目标地址
     *
     * @param dev
     * @return
     */
    @GET("apis/v3/crud/user/{id}/clear_targets")
    Observable<ResponseBody> deleteTargets(@Path("id") String dev);

    /**
     * 获取我的设备
     *
     * @return
     */
    @GET("apis/v3/utils/mydevice")
    Observable<ResponseBody> getMyDevice();


    /**
     * 解绑终端
     *
     * @param unBindTerminal
     * @return
     */
    @POST("apis/v3/utils/unbinding")
    Observable<ResponseBody> unBindTerminal(@Body UnBindTerminal unBindTerminal);


    /**
     * 获取行程摘要
     */
    @GET("apis/v1/backend/summary/trip?")
    Observable<ResponseBody> getJourneyInfo(@Query("id") String id);


    /**
     * 是否上传事件
     */
    @POST("apis/v1/phone/reports/userEvent")
    Observable<ResponseBody> userEvent(@Body UserEvent userEventInfo);

    /**
     * 查询用户sos信息
     */
    @GET("apis/v3/crud/user/{id}/sos")
    Observable<ResponseBody> getUserSoS(@Path("id") String id);


    /**
     * 查询用户信息
     */
    @GET("apis/v3/crud/user/{id}")
    Observable<ResponseBody> getUser(@Path("id") String id);

    /**
     * 违章限制接口
     */
    @GET("apis/v1/vehiclelimit/query?")
    Observable<ResponseBody> getTrafficRestriction(@Query("city") String city);


    /**
     * 请求阿里签名信息
     */
    @GET("apis/v3/auth/alipay/sign")
    Observable<ResponseBody> getAliSign();


    /**
     * 接口提示:站内消息接口
     * <p>
     * 当前物理网络，服务端会把接收到的短信，保存到数据库中
     * 通过这个接口客户端获取到这些短信并清除数据库中的内容
     * 以实现将这些站内消息发送到用户
     */
    @GET("apis/v1/phone/news")
    Observable<ResponseBody> getLWLKMessage();

}
