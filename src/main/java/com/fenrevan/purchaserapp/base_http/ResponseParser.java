package com.fenrevan.purchaserapp.base_http;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.parse.Parser;

/**
 * The parser behind RxHttp's asResponse/asResponseList. Every reply is one envelope
 * {"code":int,"message":String,"data":...}: code 200 gives data as the asked type (a String asked
 * for gives data's text, or the message when there is no data); any other code fails with a
 * CodeException carrying code and message. Code 500 to a logged-in user is an expired login: it also tells the
 * main screen (logOut, with the server's message) once until its dialog is answered.
 */
public class ResponseParser<T> implements Parser<T> {
    private static final int SUCCESS = 200;
    private static final int LOGIN_EXPIRED = 500;
    private static final Gson GSON = new Gson();

    private final Type type;

    public ResponseParser(Type type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T onParse(String body) throws Exception {
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        JsonElement message = envelope.get("message");
        String msg = message == null || message.isJsonNull() ? "" : message.getAsString();
        int code = envelope.get("code").getAsInt();
        if (code != SUCCESS) {
            if (code == LOGIN_EXPIRED) {
                loginExpired(msg);
            }
            throw new CodeException(code, msg);
        }
        JsonElement data = envelope.get("data");
        if (type == String.class) {
            if (data == null || data.isJsonNull()) {
                return (T) msg;
            }
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return GSON.fromJson(data, type);
    }

    private static synchronized void loginExpired(String msg) {
        if (!Config.isWindowsShow && !SpUtils.decodeString(Config.Authorization).equals("")
                && EventBus.getDefault().hasSubscriberForEvent(EventBusBean.logOut.class)) {
            Config.isWindowsShow = true;
            EventBus.getDefault().post(new EventBusBean.logOut(msg));
        }
    }

    /** A reply whose envelope code is not success. */
    public static class CodeException extends Exception {
        private final int code;

        CodeException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
