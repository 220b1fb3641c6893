/*
 * create wraps a JsonRpcClient in a dynamic proxy for NetWork, so each interface call lands in
 * invoke, which builds the request, sends it through post and unwraps the reply. The url, Gson and
 * id counter are shared by every call through one proxy; the counter is atomic, so calls from
 * several threads still get distinct ids. Typing is delegated: the value returned is whatever
 * TestHandlerImp's same method returns for the result element.
 */
package com.altator.travel.java_json_rpc.client;

import com.altator.travel.java_json_rpc.handler.NetWork;
import com.altator.travel.java_json_rpc.handler.TestHandlerImp;
import com.altator.travel.java_json_rpc.json_rpc.JsonRpcMethod;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The JSON-RPC 2.0 client behind NetWork: each call is POSTed synchronously (callers are on an io
 * thread) with the annotation's method name and every argument but the last as params. A server error
 * becomes a JsonRpcException with its code, a timeout -101 and any other I/O failure -102. The result
 * element is typed by calling TestHandlerImp's same method with it as the last argument.
 */
public class JsonRpcClient implements InvocationHandler {

    private final String url;
    private final Gson gson = new Gson();
    private final TestHandlerImp typer = new TestHandlerImp();
    private final AtomicInteger ids = new AtomicInteger();

    public JsonRpcClient(String url) {
        this.url = url;
    }

    public static NetWork create(String url) {
        return (NetWork) Proxy.newProxyInstance(NetWork.class.getClassLoader(), new Class[]{NetWork.class},
                new JsonRpcClient(url));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // toString, equals and hashCode on the proxy are answered by the handler itself, not sent
        // to the server.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // Every NetWork method needs this annotation; its name is cut at '(' below, so
        // "getSos(token)->AddSos" goes out as "getSos".
        String name = method.getAnnotation(JsonRpcMethod.class).Method();
        JsonArray params = new JsonArray();
        // The last argument is a slot for the result and is never sent: a call with three
        // arguments sends the first two as params.
        for (int i = 0; i < args.length - 1; i++) {
            params.add(gson.toJsonTree(args[i]));
        }
        JsonObject request = new JsonObject();
        request.addProperty("jsonrpc", "2.0");
        // Ids start at 1 and grow by one per call.
        request.addProperty("id", ids.incrementAndGet());
        request.addProperty("method", name.substring(0, name.indexOf('(')));
        request.add("params", params);

        JsonObject response;
        try {
            response = post(gson.toJson(request));
        } catch (SocketTimeoutException e) {
            throw failure(-101, "网络连接超时");
        } catch (IOException e) {
            throw failure(-102, "网络异常");
        }
        JsonElement error = response.get("error");
        // A JSON null error counts as none, as in a success reply carrying "error": null.
        if (error != null && !error.isJsonNull()) {
            // The whole error object is kept so getCode reads the server's own code.
            throw new JsonRpcException(error.getAsJsonObject().get("message").getAsString(), error.getAsJsonObject());
        }
        // The clone leaves the caller's array untouched while its last slot is replaced by the raw
        // result element.
        Object[] typed = args.clone();
        typed[args.length - 1] = response.get("result");
        try {
            // Invoked with a NetWork Method, so TestHandlerImp must implement NetWork; its return
            // value becomes the proxy call's return value.
            return method.invoke(typer, typed);
        } catch (InvocationTargetException e) {
            // Unwrapped so callers see the typer's own exception, not the reflection wrapper.
            throw e.getCause();
        }
    }

    private JsonObject post(String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Either timeout raises SocketTimeoutException, which invoke turns into -101.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // For an HTTP error status getInputStream throws IOException, which invoke reports as
        // -102.
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            // Runs after the read whether it succeeded or threw.
            connection.disconnect();
        }
    }

    /**
     * Same {code, message} shape as a server error, so getCode works alike for local and remote
     * failures.
     */
    private static JsonRpcException failure(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return new JsonRpcException(message, error);
    }
}
