/*
 * Runs one remote call per post() on an IO thread and delivers the outcome on the main thread to
 * the Result supplied at construction. post first checks connectivity, then inside an Observable
 * switches on the interface name, casts the payload to the type that call expects, and invokes the
 * matching method on MyApplication.netWorkRequest. A call ends either in onResult with the
 * returned object or 0, or in onApiFail with a JsonRpcException: the one the call threw, or one
 * built with code -101 for timeouts or -102 for other failures. Every subscription is tracked in a
 * CompositeDisposable, and destroy() clears it and sets the field to null, which every emit point
 * checks before sending anything.
 */
package com.altator.travel.java_json_rpc;

import com.google.gson.JsonObject;
import com.altator.travel.application.MyApplication;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.gson.AppUserUpdateMobile;
import com.altator.travel.java_json_rpc.client.JsonRpcException;
import com.altator.travel.java_json_rpc.model.Result;
import com.altator.travel.java_json_rpc.model.UserBean;
import com.altator.travel.java_json_rpc.postmodel.AddAddress;
import com.altator.travel.java_json_rpc.postmodel.AddSos;
import com.altator.travel.java_json_rpc.postmodel.AddThird;
import com.altator.travel.java_json_rpc.postmodel.AppDataUp;
import com.altator.travel.java_json_rpc.postmodel.AppDataUpInfo;
import com.altator.travel.java_json_rpc.postmodel.AppUserDeleteDevices;
import com.altator.travel.java_json_rpc.postmodel.DelAddress;
import com.altator.travel.java_json_rpc.postmodel.DelSos;
import com.altator.travel.java_json_rpc.postmodel.DelThird;
import com.altator.travel.java_json_rpc.postmodel.DriverBindDevice;
import com.altator.travel.java_json_rpc.postmodel.Login;
import com.altator.travel.java_json_rpc.postmodel.RegisterDevice;
import com.altator.travel.java_json_rpc.postmodel.SendUpdateMobileCode;
import com.altator.travel.java_json_rpc.postmodel.ThirdLogin;
import com.altator.travel.java_json_rpc.postmodel.ThirdSignSendCode;
import com.altator.travel.java_json_rpc.postmodel.ThirdSignin;
import com.altator.travel.java_json_rpc.postmodel.TripInfo;
import com.altator.travel.java_json_rpc.postmodel.TripList;
import com.altator.travel.java_json_rpc.postmodel.UpdateAddress;
import com.altator.travel.java_json_rpc.postmodel.UpdateSos;
import com.altator.travel.java_json_rpc.postmodel.UpdateUser;
import com.altator.travel.java_json_rpc.postmodel.UserAccidentReport;
import com.altator.travel.java_json_rpc.postmodel.UserBindDevice;
import com.altator.travel.java_json_rpc.postmodel.UserFeedBack;
import com.altator.travel.java_json_rpc.postmodel.UserSendSos;
import com.altator.travel.java_json_rpc.postmodel.VehicleValidation;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.NetWorkUtils;
import com.altator.travel.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * Outcomes reach the caller only through the Result passed in; post itself returns nothing.
 */
public class NetWorkRequest {

    /**
     * Receives every outcome; both of its callbacks run on the Android main thread because of
     * observeOn below.
     */
    private Result result;
    /**
     * Holds each live subscription so destroy() can dispose them together; once it is null, the
     * emit checks in post send nothing.
     */
    private CompositeDisposable mDisposable;

    public NetWorkRequest(Result result) {
        this.result = result;
        mDisposable = new CompositeDisposable();
    }


    /**
     * The payload type must match what the case for interfaceName casts to, e.g. a plain token
     * String for getAppUser or an AddSos for addSos; a wrong type throws ClassCastException, which
     * the generic catch reports as a -102 failure.
     */
    public void post(final String interfaceName, final Object object) {
        // When offline the method shows a toast, hides the loading dialog and returns, so neither
        // onResult nor onApiFail is called for this request.
        boolean netStatus = NetWorkUtils.getNetStatus(BaseActivity.baseActivity);
        if (!netStatus) {
            ToastUtil.showToast(BaseActivity.baseActivity, "网络异常");
            BaseActivity.showLoaddingDialog(false, "");
            return;
        }

        // The block below runs on an IO thread (subscribeOn), so the blocking RPC calls never run
        // on the main thread.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // Everything the RPC layer throws is sorted by the two catches at the end:
                // JsonRpcException passes through as is, and anything else is mapped to -101 or
                // -102.
                try {
                    Object response = null;
                    // An unknown name falls to default with response still null, so the caller
                    // receives onResult with 0 rather than an error.
                    switch (interfaceName) {

                        // The payload for this call is the bare mobile number String, not a
                        // request object.
                        case InterfaceName.sendRegisterCode:
                            String mobile = (String) object;
                            // Calls that discard the return value, like this one, always leave
                            // response null and so always report 0 on success.
                            MyApplication.netWorkRequest.sendRegisterCode(mobile, "YOUR_SEND_CODE_SIGN", null);
                            break;

                        case InterfaceName.sendUpdateMobileCode:
                            SendUpdateMobileCode sendUpdateMobileCode = (SendUpdateMobileCode) object;
                            MyApplication.netWorkRequest.sendUpdateMobileCode(sendUpdateMobileCode.getToken(), sendUpdateMobileCode.getMobile(), "YOUR_SEND_CODE_SIGN", null);
                            break;

                        case InterfaceName.thirdSignSendCode:
                            ThirdSignSendCode thirdSignSendCode = (ThirdSignSendCode) object;
                            MyApplication.netWorkRequest.thirdSignSendCode(thirdSignSendCode.getOpenid(), thirdSignSendCode.getType(), thirdSignSendCode.getMobile(), "YOUR_SEND_CODE_SIGN", null);
                            break;

                        case InterfaceName.appUserRegisterMobile:
                            Login login = (Login) object;
                            // The returned object becomes the onResult value, or an error if it is
                            // itself an Exception (see the check after the switch).
                            response = MyApplication.netWorkRequest.appUserRegisterMobile(login.getMobile(), login.getCode(), login.getImei(), null);
                            break;

                        case InterfaceName.registerDevice:
                            RegisterDevice registerDevice = (RegisterDevice) object;
                            MyApplication.netWorkRequest.registerDevice(registerDevice.getImei(), registerDevice.getModel(), null);
                            break;

                        case InterfaceName.thirdLogin:
                            ThirdLogin thirdLogin = (ThirdLogin) object;
                            response = MyApplication.netWorkRequest.thirdLogin(thirdLogin.getOpenid(), thirdLogin.getType(), thirdLogin.getImei(), null);
                            break;

                        case InterfaceName.thirdSignin:
                            ThirdSignin thirdSignin = (ThirdSignin) object;
                            response = MyApplication.netWorkRequest.thirdSignin(thirdSignin.getOpenid(), thirdSignin.getType(), thirdSignin.getName(), thirdSignin.getAvater(), thirdSignin.getSex(), thirdSignin.getPhone(), thirdSignin.getCode(), thirdSignin.getModel(), null);
                            break;

                        // Token-only calls like this one take the token String directly as the
                        // payload.
                        case InterfaceName.getAppUser:
                            String token = (String) object;
                            response = MyApplication.netWorkRequest.getAppUser(token, null);
                            break;

                        case InterfaceName.updateUser:
                            UpdateUser updateUser = (UpdateUser) object;
                            LogUtils.e(updateUser.toString());
                            // The profile fields are copied from the request into a new UserBean,
                            // which is what the remote method takes alongside the token.
                            response = MyApplication.netWorkRequest.updateUser(updateUser.getToken(), new UserBean(updateUser.getNickname(), updateUser.getSex(), updateUser.getAvatar(), updateUser.getBirth()), null);
                            break;

                        case InterfaceName.addSos:
                            AddSos addSos = (AddSos) object;
                            response = MyApplication.netWorkRequest.addSos(addSos.getToken(), addSos.getName(), addSos.getPhone(), null);
                            break;

                        case InterfaceName.delSos:
                            DelSos delSos = (DelSos) object;
                            response = MyApplication.netWorkRequest.delSos(delSos.getToken(), delSos.getPhone(), null);
                            break;

                        case InterfaceName.getSos:
                            String tokenSos = (String) object;
                            response = MyApplication.netWorkRequest.getSos(tokenSos, null);
                            break;

                        case InterfaceName.updateSos:
                            UpdateSos updateSos = (UpdateSos) object;
                            response = MyApplication.netWorkRequest.updateSos(updateSos.getToken(), updateSos.getOld_phone(), updateSos.getNew_name(), updateSos.getNew_phone(), null);
                            break;

                        case InterfaceName.loginOut:
                            String tokenLoginOut = (String) object;
                            MyApplication.netWorkRequest.loginOut(tokenLoginOut, null);
                            break;

                        case InterfaceName.getAddress:
                            String tokenAddress = (String) object;
                            response = MyApplication.netWorkRequest.getAddress(tokenAddress, null);
                            break;

                        case InterfaceName.addAddress:
                            AddAddress addAddress = (AddAddress) object;
                            LogUtils.e(addAddress.toString());
                            response = MyApplication.netWorkRequest.addAddress(addAddress.getToken(), addAddress.getAddress_object(), null);
                            break;

                        case InterfaceName.updateAddress:
                            UpdateAddress updateAddress = (UpdateAddress) object;
                            // The index selects which stored address to replace; delAddress uses
                            // the same index scheme.
                            response = MyApplication.netWorkRequest.updateAddress(updateAddress.getToken(), updateAddress.getIndex(), updateAddress.getAddress_object(), null);
                            break;

                        case InterfaceName.delAddress:
                            DelAddress delAddress = (DelAddress) object;
                            response = MyApplication.netWorkRequest.delAddress(delAddress.getToken(), delAddress.getIndex(), null);
                            break;

                        case InterfaceName.delUsedAddress:
                            String tokenDelUsedAddress = (String) object;
                            response = MyApplication.netWorkRequest.delUsedAddress(tokenDelUsedAddress, null);
                            break;

                        case InterfaceName.getThirdList:
                            String tokenGetThirdList = (String) object;
                            response = MyApplication.netWorkRequest.getThirdList(tokenGetThirdList, null);
                            break;

                        case InterfaceName.delThird:
                            DelThird delThird = (DelThird) object;
                            MyApplication.netWorkRequest.delThird(delThird.getToken(), delThird.getType(), null);
                            break;

                        case InterfaceName.addThird:
                            AddThird addThird = (AddThird) object;
                            MyApplication.netWorkRequest.addThird(addThird.getToken(), addThird.getOpenid(), addThird.getType(), null);
                            break;

                        case InterfaceName.appUserUpdateMobile:
                            AppUserUpdateMobile appUserUpdateMobile = (AppUserUpdateMobile) object;
                            MyApplication.netWorkRequest.appUserUpdateMobile(appUserUpdateMobile.getToken(), appUserUpdateMobile.getMobile(), appUserUpdateMobile.getCode(), null);
                            break;

                        case InterfaceName.getCarNoLimit:
                            String tokenGetCarNoLimit = (String) object;
                            response = MyApplication.netWorkRequest.getCarNoLimit(tokenGetCarNoLimit, null);
                            // response.toString() here throws NullPointerException if the call
                            // returned null, which the outer catch turns into a -102 failure.
                            LogUtils.e(response.toString() + "----");
                            break;

                        case InterfaceName.v20userSendSos:
                            UserSendSos userSendSos = (UserSendSos) object;
                            response = MyApplication.netWorkRequest.v20userSendSos(userSendSos.getToken(), userSendSos.getLng(), userSendSos.getLat(), userSendSos.getEvent(), userSendSos.getTriggertype(), null);
                            break;

                        case InterfaceName.userAccidentReport:
                            UserAccidentReport userAccidentReport = (UserAccidentReport) object;
                            LogUtils.e(userAccidentReport.toString());
                            // The return value is discarded, so a successful report always reaches
                            // onResult as 0.
                            MyApplication.netWorkRequest.userAccidentReport(userAccidentReport.getReport_object(), null);
                            break;

                        case InterfaceName.userBindDevice:
                            UserBindDevice userBindDevice = (UserBindDevice) object;
                            response = MyApplication.netWorkRequest.userBindDevice(userBindDevice.getToken(), userBindDevice.getDevice_object(), null);
                            break;

                        case InterfaceName.AppUserDeleteDevices:
                            AppUserDeleteDevices appUserDeleteDevices = (AppUserDeleteDevices) object;
                            response = MyApplication.netWorkRequest.AppUserDeleteDevices(appUserDeleteDevices.getToken(), appUserDeleteDevices.getSerial_number(), null);
                            // As in getCarNoLimit, a null return makes toString() throw, so this
                            // call then fails with -102 instead of succeeding with 0.
                            LogUtils.e(response.toString());
                            break;

                        case InterfaceName.getAppUserDevices:
                            String tokenGetAppUserDevices = (String) object;
                            response = MyApplication.netWorkRequest.getAppUserDevices(tokenGetAppUserDevices, null);
                            // The same null-return rule holds here: logging the response turns a
                            // null result into a -102 failure.
                            LogUtils.e(response.toString());
                            break;

                        case InterfaceName.appFeedBack:
                            UserFeedBack appFeedBack = (UserFeedBack) object;
                            response = MyApplication.netWorkRequest.appFeedBack(appFeedBack.getBack_obj(), null);
                            break;

                        case InterfaceName.tripList:
                            TripList tripList = (TripList) object;
                            LogUtils.e(tripList.toString());
                            // The paging values go through unchanged; this layer does not check
                            // page or pageSize.
                            response = MyApplication.netWorkRequest.tripList(tripList.getTrip_object(), tripList.getToken(), tripList.getPage(), tripList.getPageSize(), null);
                            break;

                        case InterfaceName.tripInfo:
                            TripInfo tripInfo = (TripInfo) object;
                            response = MyApplication.netWorkRequest.tripInfo(tripInfo.getToken(), tripInfo.getTrip(), null);
                            break;

                        case InterfaceName.bindDeviceValidation:
                            VehicleValidation vehicleValidation = (VehicleValidation) object;
                            response = MyApplication.netWorkRequest.bindDeviceValidation(vehicleValidation.getToken(), vehicleValidation.getSerial_number(), null);
                            break;

                        case InterfaceName.driverBindDevice:
                            DriverBindDevice driverBindDevice = (DriverBindDevice) object;
                            response = MyApplication.netWorkRequest.driverBindDevice(driverBindDevice.getToken(), driverBindDevice.getSerial_number(), null);
                            break;
                        case InterfaceName.appDataUp:
                            AppDataUp appDataUp = (AppDataUp) object;
                            response = MyApplication.netWorkRequest.appDataUp(appDataUp.getPage(), appDataUp.getPageSize(), appDataUp.getToken(), null);
                            break;

                        case InterfaceName.appDataUpInfo:
                            AppDataUpInfo appDataUpInfo = (AppDataUpInfo) object;
                            response = MyApplication.netWorkRequest.appDataUpInfo(appDataUpInfo.getToken(), appDataUpInfo.getWarnId(), null);
                            break;

                        // No remote call is made for an unrecognised name.
                        default:
                    }

                    // Null response means success with no payload; 0 is emitted because RxJava 2
                    // does not accept null through onNext.
                    if (response == null) {
                        // destroy() has run: returning without emitting leaves the Observable with
                        // no further events, and the listener hears nothing.
                        if (mDisposable == null) {
                            return;
                        }
                        // No onComplete is ever sent; the subscriber receives exactly one onNext
                        // or one onError.
                        emitter.onNext(0);
                    } else {
                        // A returned exception object signals a transport failure; anything else is the result
                        try {
                            // The cast decides the branch: if response is not an Exception the
                            // ClassCastException lands in the catch below, which emits response as
                            // the result.
                            Exception e = (Exception) response;
                            // Exact class comparison for the timeout; any other exception, a
                            // connect failure or another I/O error, is the -102 failure.
                            if (e.getClass() == SocketTimeoutException.class) {
                                // Example: a call that returns a SocketTimeoutException object
                                // rather than throwing it ends in onApiFail with code -101.
                                LogUtils.e("SocketTimeoutException超时异常1");
                                // The JSON body copies the code and message into the exception, so
                                // onApiFail handlers can read the code just as they would for a
                                // server error.
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("code", -101);
                                jsonObject.addProperty("message", "网络连接超时");
                                if (mDisposable == null) {
                                    return;
                                }
                                emitter.onError(new JsonRpcException("网络连接超时", jsonObject));

                            } else {
                                // Any other returned Exception, including a subclass of
                                // SocketTimeoutException, which the exact class comparison does
                                // not match, ends here as -102.
                                LogUtils.e(e + "连接异常1");
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("code", -102);
                                jsonObject.addProperty("message", "网络异常");
                                if (mDisposable == null) {
                                    return;
                                }
                                emitter.onError(new JsonRpcException("网络异常", jsonObject));
                            }
                        } catch (Exception e) {
                            // This catch is the normal success path, reached through the
                            // ClassCastException from the cast above.
                            if (mDisposable == null) {
                                return;
                            }
                            // The real result object reaches onResult unchanged; the caller casts
                            // it to the type that call returns.
                            emitter.onNext(response);
                        }

                    }
                } catch (JsonRpcException e) {
                    // A JsonRpcException thrown by the call is passed through unchanged, so server
                    // codes reach onApiFail without being remapped.
                    if (mDisposable == null) {
                        return;
                    }
                    // Unlike the generic catch below, this path shows no toast and leaves the
                    // loading dialog to the listener.
                    emitter.onError(e);
                } catch (Exception e) {
                    // The dialog and toast calls are wrapped so that any failure in them, for
                    // example from running on this IO thread, cannot stop the error emission
                    // below.
                    try {
                        BaseActivity.showLoaddingDialog(false, "");
                        ToastUtil.showToast(BaseActivity.baseActivity,"网络异常");
                    } catch (Exception e1) {
                    }
                    LogUtils.e(e + "异常-------");
                    // Matching on the text of toString() also finds a timeout or connect failure
                    // that is wrapped in another exception. For example,
                    // "java.lang.RuntimeException: java.net.SocketTimeoutException: timeout" gives
                    // timeoutIndex ≥ 0 and maps to -101.
                    int timeoutIndex = e.toString().indexOf(SocketTimeoutException.class.getName());
                    int connectIndex = e.toString().indexOf(ConnectException.class.getName());

                    // Timeout is tested first, so a message naming both exception classes is
                    // reported as -101.
                    if (timeoutIndex != -1) {
                        LogUtils.e("SocketTimeoutException超时异常2");
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("code", -101);
                        jsonObject.addProperty("message", "网络连接超时");
                        if (mDisposable == null) {
                            return;
                        }
                        emitter.onError(new JsonRpcException("网络连接超时", jsonObject));

                    } else if (connectIndex != -1) {
                        // A refused or unreachable connection uses the same -102 code and message
                        // as the fallback below; only the log line differs.
                        LogUtils.e("ConnectException连接异常2");
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("code", -102);
                        jsonObject.addProperty("message", "网络异常");
                        if (mDisposable == null) {
                            return;
                        }
                        emitter.onError(new JsonRpcException("网络异常", jsonObject));
                    } else {
                        // Everything else ends here as -102: a ClassCastException from a wrong
                        // payload type, a NullPointerException from logging a null response, or
                        // any other runtime failure.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("code", -102);
                        jsonObject.addProperty("message", "网络异常");
                        if (mDisposable == null) {
                            return;
                        }
                        emitter.onError(new JsonRpcException("网络异常", jsonObject));
                    }
                    // Logged after the emission, so this line runs even when the listener has
                    // already been notified.
                    LogUtils.e(e + "接口异常了");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object res) {
                        // The interface name is passed back so a single Result can route replies
                        // from several different calls.
                        result.onResult(interfaceName, res);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every onError in the subscribe block passes a JsonRpcException, so this
                        // cast holds for errors raised there.
                        JsonRpcException e = (JsonRpcException) throwable;
                        result.onApiFail(interfaceName, e);
                    }
                });
        // If destroy() already ran, the field is null and this subscription is not tracked; its
        // emits are still suppressed by the null checks inside the subscribe block.
        try {
            if (mDisposable != null) {
                mDisposable.add(disposable);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Disposes every tracked subscription, then nulls the field; a post() made after this still
     * sends its request but emits no outcome.
     */
    public void destroy() {
        mDisposable.clear();
        mDisposable = null;
    }


}
