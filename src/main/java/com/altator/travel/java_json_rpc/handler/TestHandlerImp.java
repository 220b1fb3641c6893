/*
 * Implements NetWork by converting a response that has already been received into each call's
 * result type; no request argument is ever read. Calls typed JsonNull cast response to JsonNull,
 * calls typed Object return it unchanged, and every other call casts it to JsonObject and lets the
 * shared Gson instance map it onto the model class. A response of any other runtime type makes the
 * cast throw ClassCastException, not JsonRpcException.
 */
package com.altator.travel.java_json_rpc.handler;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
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
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.model.UserBean;
import com.altator.travel.java_json_rpc.postmodel.Address_object;
import com.altator.travel.java_json_rpc.postmodel.DeviceObject;
import com.altator.travel.java_json_rpc.postmodel.ReportObject;
import com.altator.travel.java_json_rpc.postmodel.TripObject;
import com.altator.travel.java_json_rpc.postmodel.UserFeedBack;
import com.altator.travel.model.entity.netentity.HistoricalInfoModel;
import com.altator.travel.model.entity.netentity.HistoricalListModel;

public class TestHandlerImp implements NetWork {

    /**
     * One Gson instance is reused by every conversion; Gson keeps no per-call state, so sharing it
     * across methods and threads is fine.
     */
    private Gson gs = new Gson();


    /**
     * Only the response is used. A null response passes the cast and comes back as null, while a
     * JsonObject response throws ClassCastException.
     */
    @Override
    public JsonNull sendRegisterCode(String mobile, String sign, Object response) throws JsonRpcException {
        return (JsonNull) response;
    }

    @Override
    public JsonNull sendUpdateMobileCode(String token, String mobile, String sign, Object response) throws JsonRpcException {
        return (JsonNull) response;
    }

    @Override
    public JsonNull thirdSignSendCode(String openid, String type, String mobile, String sign, Object response) throws JsonRpcException {
        return (JsonNull) response;
    }


    @Override
    public AppUserRegisterMobile appUserRegisterMobile(String mobile, String code, String imei, Object response) throws JsonRpcException {
        // Gson fills AppUserRegisterMobile fields from JSON keys of the same name; keys absent
        // from the object leave their fields unset, and extra keys are ignored. A null response
        // yields null.
        return gs.fromJson((JsonObject) response, AppUserRegisterMobile.class);
    }

    @Override
    public JsonNull appUserUpdateMobile(String token, String mobile, String code, Object response) throws JsonRpcException {
        return (JsonNull) response;
    }

    @Override
    public ThirdLogin thirdLogin(String openid, String type, String imei, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, ThirdLogin.class);
    }

    @Override
    public ThirdSignin thirdSignin(String openid, String type, String name, String avatar, int sex, String phone, String code, String model, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, ThirdSignin.class);
    }

    /**
     * userBean is not read; the GetAppUser returned comes only from the response, with the same
     * mapping that getAppUser uses.
     */
    @Override
    public GetAppUser updateUser(String token, UserBean userBean, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, GetAppUser.class);
    }

    @Override
    public GetAppUser getAppUser(String token, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, GetAppUser.class);
    }

    @Override
    public AddSos getSos(String token, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, AddSos.class);
    }

    /**
     * This uses the same AddSos mapping as getSos, addSos and delSos, so a change to AddSos
     * affects all four calls.
     */
    @Override
    public AddSos updateSos(String token, String oldPhone, String newName, String newPhone, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, AddSos.class);

    }


    @Override
    public AddSos addSos(String token, String name, String phone, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, AddSos.class);
    }

    @Override
    public AddSos delSos(String token, String phone, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, AddSos.class);
    }

    @Override
    public Address getAddress(String token, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, Address.class);
    }

    @Override
    public Address addAddress(String token, Address_object addressObject, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, Address.class);
    }

    /**
     * The index is not read here; which entries remain is whatever Address list the response
     * holds.
     */
    @Override
    public Address delAddress(String token, int index, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, Address.class);
    }

    @Override
    public Address delUsedAddress(String token, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, Address.class);
    }

    @Override
    public Address updateAddress(String token, int index, Address_object addressObject, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, Address.class);
    }

    @Override
    public GetThirdList getThirdList(String token, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, GetThirdList.class);
    }

    @Override
    public JsonNull addThird(String token, String openid, String type, Object response) throws JsonRpcException {
        return (JsonNull) response;
    }

    @Override
    public JsonNull delThird(String token, String type, Object response) throws JsonRpcException {
        return (JsonNull) response;
    }

    /**
     * There is no cast, so any response type, including null, is passed straight back to the
     * caller.
     */
    @Override
    public Object appFeedBack(UserFeedBack.back_obj back_obj, Object response) throws JsonRpcException {
        return response;
    }

    @Override
    public Limit getCarNoLimit(String token, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, Limit.class);
    }

    @Override
    public JsonNull userAccidentReport(ReportObject reportObject, Object response) throws JsonRpcException {
        // The cast requires the response to be JsonNull; a JSON object body would throw here.
        return (JsonNull) response;
    }

    @Override
    public GetAppUserDevices getAppUserDevices(String token, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, GetAppUserDevices.class);
    }

    @Override
    public UserBindDevice userBindDevice(String token, DeviceObject deviceObject, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, UserBindDevice.class);
    }


    /**
     * Like registerDevice and loginOut, this returns the raw response, leaving the caller to
     * interpret it.
     */
    @Override
    public Object AppUserDeleteDevices(String token, String serialNumber, Object response) throws JsonRpcException {

        return response;
    }

    @Override
    public Object registerDevice(String imei, String model, Object response) throws JsonRpcException {

        return response;
    }

    /**
     * page and pageSize are not read here, so the TripList reflects only what the response
     * contains.
     */
    @Override
    public TripList tripList(TripObject tripObject, String token, int page, int pageSize, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, TripList.class);
    }

    @Override
    public Object loginOut(String token, Object response) throws JsonRpcException {

        return response;
    }

    @Override
    public BindDeviceValidation bindDeviceValidation(String token, String serialNumber, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, BindDeviceValidation.class);
    }

    @Override
    public DriverBindDevice driverBindDevice(String token, String serialNumber, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, DriverBindDevice.class);
    }

    @Override
    public TripInfo tripInfo(String token, String trip, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, TripInfo.class);
    }

    @Override
    public HistoricalListModel appDataUp(int page, int pageSize, String token, Object response) throws JsonRpcException {
        // The paging arguments and the token are not read; the response alone is mapped onto
        // HistoricalListModel.
        return gs.fromJson((JsonObject) response, HistoricalListModel.class);
    }

    @Override
    public HistoricalInfoModel appDataUpInfo(String token, String warnId, Object response) throws JsonRpcException {
        return gs.fromJson((JsonObject) response, HistoricalInfoModel.class);
    }

    @Override
    public UserSendSos v20userSendSos(String token, String lng, String lat, String event, int triggertype, Object response) throws JsonRpcException {

        // The location, event and trigger arguments are not read; only the response JsonObject
        // becomes the UserSendSos result.
        return gs.fromJson((JsonObject) response, UserSendSos.class);
    }

}
