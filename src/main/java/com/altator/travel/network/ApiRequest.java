package com.altator.travel.network;

import com.altator.travel.application.MyApplication;
import com.altator.travel.base.BaseActivity;
import com.altator.travel.model.entity.netentity.PlayerInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * Runs ApiService calls on an io thread and hands each reply to the screen on the main thread as
 * onResult(type, body), or a failure as onApiFail(type, message), type being the call's Type code.
 */
public class ApiRequest {

    /**
     * Held for as long as any call runs, because every reply is delivered to it.
     */
    private final BaseActivity screen;

    public ApiRequest(BaseActivity screen) {
        this.screen = screen;
    }

    public void post(final int type, Observable<ResponseBody> call) {
        // subscribeOn puts both the request and body.string() on an io thread. observeOn then
        // moves only the callbacks to the main thread, so reading the body never blocks the UI.
        call.subscribeOn(Schedulers.io())
                .map(ResponseBody::string)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> screen.onResult(type, body), e -> screen.onApiFail(type, e.getMessage()));
    }

    /**
     * A page of a terminal's media: info's type is the request's Type code, its playerType 0 (all),
     * 1 (pictures) or 2 (videos), and its stm/etm a time range in milliseconds, or both 0 for none.
     */
    public void getImageVideoList(PlayerInfo info) {
        ApiService api = MyApplication.apiService;
        int media = info.getPlayerType();
        Observable<ResponseBody> call;
        // Only stm decides whether a range is sent. With stm 0, etm is ignored.
        if (info.getStm() == 0) {
            // A media value of 0 uses the overloads without a media argument, so both kinds are
            // requested.
            call = media == 0 ? api.getImageVideoList(info.getDev(), info.getPage())
                    : api.getImageVideoList(info.getDev(), info.getPage(), media);
        } else {
            call = media == 0 ? api.getImageVideoList(info.getDev(), info.getPage(), info.getStm(), info.getEtm())
                    : api.getImageVideoList(info.getDev(), info.getPage(), info.getStm(), info.getEtm(), media);
        }
        // Tagged with info's type, so a screen can tell apart several pending lists.
        post(info.getType(), call);
    }
}
