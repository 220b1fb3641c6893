package com.altator.travel.java_json_rpc.json_rpc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the remote method of a NetWork method as "wireName(types)->ResultType"; the client sends the
 * text before "(" as the JSON-RPC method. The type list is informal and not parsed.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsonRpcMethod {
    /**
     * Must contain '(': the client cuts the wire name there and fails without one.
     */
    String Method();
}
