/*
 * Test helper that gives every test one in-process shop server and a fresh signed-in account.
 * start creates the server once per JVM but applies the app settings again on each call, so the
 * app's requests reach that server and Rx work runs on the calling thread. newAccount then goes
 * through the real sign-up steps using post, which builds the same request body as the app and
 * rejects any reply whose code is not 0.
 */
package com.lanmetia.hime.business;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.util.PasswordEncoder;
import com.lanmetia.stub.ShopServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Starts the stand-in shop server once, points the app at it and runs Rx synchronously.
 */
public class ShopTestSupport {
    /** The password newAccount signs up with (as typed; the server keeps it encoded). */
    public static final String PASSWORD = "abc123456";
    private static ShopServer server;

    public static synchronized ShopServer start() throws IOException {
        if (server == null) {
            server = ShopServer.start(0);
        }
        // The port is read from getPort, not fixed, and the property is set before the factory is
        // reset.
        System.setProperty("shopapi.url", "http://127.0.0.1:" + server.getPort());
        RequestFactory.reset();
        // Both the IO and the Android main-thread schedulers become immediate, so
        // AreaRequest.execute delivers its result before subscribe returns.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // RxAndroidPlugins accepts only one schedulers hook, so the old hook is cleared first;
        // AndroidSchedulers.reset then drops the cached main-thread scheduler.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
        return server;
    }

    /**
     * Signs up a fresh phone (sms code, invitation code and column of the data file) and signs in;
     * returns the login result (token, corp, status, create_time) plus "account", the phone.
     */
    public static JsonObject newAccount() throws IOException {
        start();
        // Gives an eleven-digit number: a draw of 42 becomes 13900000042.
        String phone = "139" + String.format("%08d", new Random().nextInt(100000000));
        JsonObject data;
        try (Reader in = new InputStreamReader(ShopServer.class.getResourceAsStream("/shopapi-data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        // The same encoded value is sent to both regist and login.
        String password = PasswordEncoder.encode(PASSWORD);
        post("smsCode", "token", "", "phone", phone, "type", "2");
        // The code comes from the server's own record for this phone.
        post("checkSmsCode", "mobile", phone, "code", server.smsCodeFor(phone));
        // Uses the first invitation code and the first column id in the data file.
        post("regist", "mobile", phone, "code", data.getAsJsonArray("invitationCodes").get(0).getAsString(),
                "column_id", data.getAsJsonArray("columns").get(0).getAsJsonObject().get("column_id").getAsString(),
                "password", password);
        JsonObject result = post("login", "account", phone, "password", password).getAsJsonObject("result");
        result.addProperty("account", phone);
        return result;
    }

    /** Sends {"params":[bean]} as the app does; fails unless the reply's code is 0. */
    private static JsonObject post(String path, String... keysAndValues) throws IOException {
        JsonObject bean = new JsonObject();
        // Arguments come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bean.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        JsonArray params = new JsonArray();
        params.add(bean);
        JsonObject body = new JsonObject();
        body.add("params", params);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/shopapi/" + path).openConnection();
        // setDoOutput turns the request into a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException for an HTTP error status, so only replies that come
        // back are checked for their code.
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = new JsonParser().parse(in).getAsJsonObject();
            if (reply.get("code").getAsInt() != 0) {
                throw new IllegalStateException(path + ": " + reply);
            }
            return reply;
        }
    }
}
