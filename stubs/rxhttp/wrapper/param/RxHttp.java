package rxhttp.wrapper.param;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenrevan.purchaserapp.base_http.ResponseParser;
import com.fenrevan.purchaserapp.http.DGApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.parse.Parser;

/**
 * Stand-in for the RxHttp class that RxHttp's annotation processor generates for this app (the
 * library and its processor are not served). Like the generated class it names the app's default
 * domain (DGApi.baseUrl, which relative URLs are resolved against) and the app's response parser
 * (ResponseParser, behind asResponse/asResponseList). Requests really go out through OkHttp:
 * get sends its params in the query, postForm as a form (multipart once a file is added), postJson
 * as a JSON object. Each observable makes its call on Schedulers.io() when subscribed.
 */
public class RxHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /** Bodies kept for CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK, by request. */
    private static final Map<String, CachedBody> CACHE = new ConcurrentHashMap<>();
    private static volatile Consumer<RxHttp> onParamAssembly;

    private final String method;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private long cacheValidTime = Long.MAX_VALUE;

    private RxHttp(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static RxHttp get(String url) {
        return new RxHttp("GET", url);
    }

    public static RxHttp postForm(String url) {
        return new RxHttp("FORM", url);
    }

    public static RxHttp postJson(String url) {
        return new RxHttp("JSON", url);
    }

    /**
     * Runs for every request just before it is sent (on the calling io thread), so that the app
     * can add what each request carries, e.g. the login token header.
     */
    public static void setOnParamAssembly(Consumer<RxHttp> onParamAssembly) {
        RxHttp.onParamAssembly = onParamAssembly;
    }

    /** A null value is left out of the request. */
    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    /** Every member of the JSON object text becomes a member of the JSON body. */
    public RxHttp addAll(String jsonObject) {
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(jsonObject).getAsJsonObject().entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /** The value is JSON text, sent as that JSON value; empty text is JSON null, which is left out. */
    public RxHttp addJsonElement(String key, String jsonElement) {
        params.put(key, JsonParser.parseString(jsonElement));
        return this;
    }

    public RxHttp addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public RxHttp setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public RxHttp setCacheValidTime(long cacheValidTime) {
        this.cacheValidTime = cacheValidTime;
        return this;
    }

    /** The old shop API's converter: its replies are Gson-parsed like all others here. */
    public RxHttp setOldGsonConverter() {
        return this;
    }

    /** No converter: used only with asString, which hands the raw body on anyway. */
    public RxHttp setNoneConverter() {
        return this;
    }

    /** The envelope's data as type, through the app's ResponseParser. */
    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<T>(type));
    }

    /** The envelope's data array as a list of type, through the app's ResponseParser. */
    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        return asParser(new ResponseParser<List<T>>(TypeToken.getParameterized(List.class, type).getType()));
    }

    /** The whole body as type. */
    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(body -> GSON.fromJson(body, type));
    }

    public Observable<String> asString() {
        return asParser(body -> body);
    }

    public Observable<Bitmap> asBitmap() {
        return call(bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    private <T> Observable<T> asParser(Parser<T> parser) {
        return call(bytes -> parser.onParse(new String(bytes, StandardCharsets.UTF_8)));
    }

    private <T> Observable<T> call(Function<byte[], T> read) {
        return Observable.<T>create(emitter -> {
            T result;
            try {
                result = read.apply(body(emitter));
            } catch (Throwable e) {
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /** Sends the request (or reads the cache) and gives the body of a 2xx reply; any other status is an IOException. */
    private byte[] body(ObservableEmitter<?> emitter) throws Throwable {
        Consumer<RxHttp> assembly = onParamAssembly;
        if (assembly != null) {
            assembly.accept(this);
        }
        Request request = request();
        String cacheKey = request.method() + " " + request.url() + " " + params + " " + files;
        if (cacheMode == CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK) {
            CachedBody cached = CACHE.get(cacheKey);
            if (cached != null && System.currentTimeMillis() - cached.time < cacheValidTime) {
                return cached.body;
            }
        }
        Call call = CLIENT.newCall(request);
        emitter.setCancellable(call::cancel);
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            byte[] body = response.body().bytes();
            if (cacheMode == CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK) {
                CACHE.put(cacheKey, new CachedBody(body));
            }
            return body;
        }
    }

    private Request request() {
        HttpUrl.Builder httpUrl = HttpUrl.get(DGApi.baseUrl).newBuilder(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("Bad URL: " + url);
        }
        RequestBody body = null;
        if (method.equals("GET")) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null) {
                    httpUrl.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
        } else if (method.equals("JSON")) {
            JsonObject json = new JsonObject();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                Object value = param.getValue();
                json.add(param.getKey(), value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
            }
            body = RequestBody.create(JSON, GSON.toJson(json));
        } else if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
                form.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.get(type != null ? type : "application/octet-stream"), file.getValue()));
            }
            body = form.build();
        }
        Request.Builder request = new Request.Builder().url(httpUrl.build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        return body == null ? request.get().build() : request.post(body).build();
    }

    private static final class CachedBody {
        final long time = System.currentTimeMillis();
        final byte[] body;

        CachedBody(byte[] body) {
            this.body = body;
        }
    }
}
