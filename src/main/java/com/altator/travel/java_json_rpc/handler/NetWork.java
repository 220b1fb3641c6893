/*
 * Declares the remote calls as an interface, one Java method per call, each tagged with a
 * JsonRpcMethod descriptor written as name(argument types)->result type. Every method takes its
 * call arguments first and a trailing Object response, and declares JsonRpcException. The
 * descriptor lists only the arguments before response, so the response slot is never part of it.
 * Result types are Gson model classes, JsonNull for calls whose result carries no data, or plain
 * Object. An implementation such as TestHandlerImp turns the received response into the declared
 * result type.
 */
package com.altator.travel.java_json_rpc.handler;

import com.google.gson.JsonNull;
import com.altator.travel.gson.AddSos;
import com.altator.travel.gson.Address;
import com.altator.travel.gson.AppUserRegisterMobile;
import com.altator.travel.gson.BindDeviceValidation;
import com.altator.travel.gson.DriverBindDevice;
import com.altator.travel.gson.GetAppUser;
import com.altator.travel.gson.GetAppUserDevices;
import com.altator.travel.gson.GetThirdList;
import com.altator.travel.gson.Limit;
import com.altator.travel.gson.ThirdLogin;
import com.altator.travel.gson.ThirdSignin;
import com.altator.travel.gson.TripInfo;
import com.altator.travel.gson.TripList;
import com.altator.travel.gson.UserBindDevice;
import com.altator.travel.gson.UserSendSos;
import com.altator.travel.java_json_rpc.client.Handler;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.json_rpc.JsonRpcMethod;
import com.altator.travel.java_json_rpc.model.UserBean;
import com.altator.travel.java_json_rpc.postmodel.Address_object;
import com.altator.travel.java_json_rpc.postmodel.DeviceObject;
import com.altator.travel.java_json_rpc.postmodel.ReportObject;
import com.altator.travel.java_json_rpc.postmodel.TripObject;
import com.altator.travel.java_json_rpc.postmodel.UserFeedBack;
import com.altator.travel.model.entity.netentity.HistoricalInfoModel;
import com.altator.travel.model.entity.netentity.HistoricalListModel;

/**
 * Extends the empty Handler interface, so any NetWork implementation can be passed wherever a
 * Handler is expected.
 */
public interface NetWork extends Handler {

    /**
     * Example: the two Strings in the descriptor match mobile and sign, while response is left
     * out; the declared result is JsonNull.
     */
    @JsonRpcMethod(Method = "sendRegisterCode(String,String)->JsonNull")
    JsonNull sendRegisterCode(String mobile, String sign, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "sendUpdateMobileCode(String,String,String)->JsonNull")
    JsonNull sendUpdateMobileCode(String token, String mobile, String sign, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "thirdSignSendCode(String,String,String,String)->JsonNull")
    JsonNull thirdSignSendCode(String openid, String type, String mobile, String sign, Object response) throws JsonRpcException;

    /**
     * Three descriptor types cover mobile, code and imei; the result is the AppUserRegisterMobile
     * model rather than JsonNull.
     */
    @JsonRpcMethod(Method = "appUserRegisterMobile(String,String,String)->AppUserRegisterMobile")
    AppUserRegisterMobile appUserRegisterMobile(String mobile, String code, String imei, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "appUserUpdateMobile(String,String,String)->JsonNull")
    JsonNull appUserUpdateMobile(String token, String mobile, String code, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "thirdLogin(String,String,String)->ThirdLogin")
    ThirdLogin thirdLogin(String openid, String type, String imei, Object response) throws JsonRpcException;

    /**
     * The descriptor name is v20thirdSignin while the Java method is thirdSignin, so the
     * descriptor name and the Java name need not be equal; eight descriptor types cover openid
     * through model.
     */
    @JsonRpcMethod(Method = "v20thirdSignin(String,String,String,String,Integer,String,String,String)->ThirdSignin")
    ThirdSignin thirdSignin(String openid, String type, String name, String avatar, int sex, String phone, String code, String model, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "getAppUser(String)->GetAppUser")
    GetAppUser getAppUser(String token, Object response) throws JsonRpcException;

    /**
     * Returns the same GetAppUser model as getAppUser, taking the changed fields as a whole
     * UserBean instead of separate arguments.
     */
    @JsonRpcMethod(Method = "updateUser(String,UserBean)->GetAppUser")
    GetAppUser updateUser(String token, UserBean userBean, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "getSos(String)->AddSos")
    AddSos getSos(String token, Object response) throws JsonRpcException;

    /**
     * The four Strings in the descriptor are token, oldPhone, newName and newPhone; every SOS call
     * returns the AddSos model.
     */
    @JsonRpcMethod(Method = "updateSos(String,String,String,String)->AddSos")
    AddSos updateSos(String token, String oldPhone, String newName, String newPhone, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "addSos(String,String,String)->AddSos")
    AddSos addSos(String token, String name, String phone, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "delSos(String,String)->AddSos")
    AddSos delSos(String token, String phone, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "getAddress(String)->Address")
    Address getAddress(String token, Object response) throws JsonRpcException;

    /**
     * Every address call returns the Address model; this one takes the new entry as an
     * Address_object after the token.
     */
    @JsonRpcMethod(Method = "addAddress(String,Address_object)->Address")
    Address addAddress(String token, Address_object addressObject, Object response) throws JsonRpcException;

    /**
     * delAddress and updateAddress take an int index, written as int in their descriptors.
     */
    @JsonRpcMethod(Method = "delAddress(String,int)->Address")
    Address delAddress(String token, int index, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "delUsedAddress(String)->Address")
    Address delUsedAddress(String token, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "updateAddress(String,int,Address_object)->Address")
    Address updateAddress(String token, int index, Address_object addressObject, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "getThirdList(String)->GetThirdList")
    GetThirdList getThirdList(String token, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "addThird(String,String,String)->JsonNull")
    JsonNull addThird(String token, String openid, String type, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "delThird(String,String)->JsonNull")
    JsonNull delThird(String token, String type, Object response) throws JsonRpcException;

    /**
     * The descriptor names its argument type back_obj, the class nested in UserFeedBack, and this
     * call takes no token.
     */
    @JsonRpcMethod(Method = "appFeedBack(back_obj)->Object")
    Object appFeedBack(UserFeedBack.back_obj back_obj, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "getCarNoLimit(String)->Limit")
    Limit getCarNoLimit(String token, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "userAccidentReport(ReportObject)->JsonNull")
    JsonNull userAccidentReport(ReportObject reportObject, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "getAppUserDevices(String)->GetAppUserDevices")
    GetAppUserDevices getAppUserDevices(String token, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "userBindDevice(String,DeviceObject)->UserBindDevice")
    UserBindDevice userBindDevice(String token, DeviceObject deviceObject, Object response) throws JsonRpcException;

    /**
     * The name starts with a capital letter in both the Java method and the descriptor, and the
     * result is untyped Object.
     */
    @JsonRpcMethod(Method = "AppUserDeleteDevices(String,String)->Object")
    Object AppUserDeleteDevices(String token, String serialNumber, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "registerDevice(String,String)->Object")
    Object registerDevice(String imei, String model, Object response) throws JsonRpcException;

    /**
     * Unlike most calls, the token is not the first argument here: tripObject comes first, then
     * token, page and pageSize.
     */
    @JsonRpcMethod(Method = "tripList(TripObject,String,int,intSize)->TripList")
    TripList tripList(TripObject tripObject, String token, int page, int pageSize, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "loginOut(String)->Object")
    Object loginOut(String token, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "bindDeviceValidation(String,String)->BindDeviceValidation")
    BindDeviceValidation bindDeviceValidation(String token, String serialNumber, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "driverBindDevice(String,String)->DriverBindDevice")
    DriverBindDevice driverBindDevice(String token, String serialNumber, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "tripInfo(String,String)->TripInfo")
    TripInfo tripInfo(String token, String trip, Object response) throws JsonRpcException;

    /**
     * Paging arguments come first and the token last, the reverse of tripList.
     */
    @JsonRpcMethod(Method = "appDataUp(int,int,String)->HistoricalListModel")
    HistoricalListModel appDataUp(int page, int pageSize, String token, Object response) throws JsonRpcException;

    @JsonRpcMethod(Method = "appDataUpInfo(String,String)->HistoricalInfoModel")
    HistoricalInfoModel appDataUpInfo(String token, String warnId, Object response) throws JsonRpcException;

    /**
     * The v20 prefix appears in both the descriptor and the Java name; longitude and latitude
     * travel as Strings, and triggertype is an int.
     */
    @JsonRpcMethod(Method = "v20userSendSos(String,String,String,String,int)->UserSendSos")
    UserSendSos v20userSendSos(String token, String lng, String lat, String event, int triggertype, Object response) throws JsonRpcException;

}
