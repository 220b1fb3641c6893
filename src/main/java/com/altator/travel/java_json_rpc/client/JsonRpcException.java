package com.altator.travel.java_json_rpc.client;

import com.google.gson.JsonObject;

/**
 * A failed remote call: the server's JSON-RPC error object {code, message}, or one the client builds
 * for a timeout (-101) or another network failure (-102).
 */
public class JsonRpcException extends Exception {

    private final JsonObject error;

    public JsonRpcException(String message, JsonObject error) {
        super(message);
        this.error = error;
    }

    /**
     * Every error object here has a code: the server's per JSON-RPC, and -101 or -102 from the
     * client.
     */
    public int getCode() {
        return error.get("code").getAsInt();
    }
}
