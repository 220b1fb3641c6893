package com.altator.travel.java_json_rpc.client;

/**
 * 声明接口类
 * 将方法签名指定在接口中, 便于客户端和服务端都可以使用该协议
 */
public interface Handler {

}
