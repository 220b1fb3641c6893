package com.altator.travel.java_json_rpc.model;

import com.altator.travel.java_json_rpc.client.JsonRpcException;

/**
 * Receives the outcome of NetWorkRequest.post on the main thread, with the wire name of the call.
 */
public interface Result {

    /**
     * interfaceName lets one listener tell the replies of several calls apart.
     */
    void onResult(String interfaceName, Object result);

    void onApiFail(String interfaceName, JsonRpcException e);
}
