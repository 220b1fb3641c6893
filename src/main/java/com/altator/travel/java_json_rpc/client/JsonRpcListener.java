/*
 * Callback contract receiving a method name with its request and response.
 */
package com.altator.travel.java_json_rpc.client;

/**
 * Json-Rpc回调监听类
 */
public interface JsonRpcListener {
    void OnCallBack(String method, Object request, Object response);
}
