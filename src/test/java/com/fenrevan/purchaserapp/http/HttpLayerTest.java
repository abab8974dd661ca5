/*
 * Checks the HTTP layer against a local backend. asResponse and asResponseList unwrap the
 * code/message/data envelope, and a refused envelope, an HTTP error or a network failure each
 * reach an OnError handler as an ErrorInfo. Requests carry their params and the header added at
 * param assembly. setUp points the static DGApi.baseUrl at the backend before any request, and
 * tearDown resets it and clears the static assembly hook so neither leaks into later tests.
 * errorOf subscribes the way the ViewModels do, so errors arrive through the main looper.
 */
package com.fenrevan.purchaserapp.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fenrevan.purchaserapp.base_http.ErrorInfo;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendStandIn;
import io.reactivex.rxjava3.core.Observable;
import rxhttp.wrapper.param.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    /**
     * A success envelope with no data, for requests whose answers are not read.
     */
    private static final String OK = "{\"code\":200,\"message\":\"ok\"}";

    private BackendStandIn backend;

    /**
     * Target type for parsed data, filled by field name; a field absent from the JSON keeps its
     * default, such as count 0.
     */
    static class Item {
        String name;
        int count;
    }

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn();
        DGApi.baseUrl = backend.url();
    }

    @After
    public void tearDown() throws Exception {
        RxHttp.setOnParamAssembly(null);
        DGApi.baseUrl = "https://api.shop.example/";
        backend.stop();
    }

    @Test
    public void successEnvelopesGiveTheirData() {
        backend.respond(DGApi.getTag, "{\"code\":200,\"message\":\"ok\",\"data\":{\"name\":\"a\",\"count\":2}}");
        backend.respond(DGApi.getBanner, "{\"code\":200,\"message\":\"ok\",\"data\":[{\"name\":\"b\"},{\"name\":\"c\"}]}");
        // With null data, the String result is the envelope's message.
        backend.respond(DGApi.addBiu, "{\"code\":200,\"message\":\"助力成功\",\"data\":null}");
        // String data comes back unchanged.
        backend.respond(DGApi.isVerify, "{\"code\":200,\"message\":\"ok\",\"data\":\"0\"}");

        Item item = RxHttp.get(DGApi.getTag).asResponse(Item.class).blockingFirst();
        assertEquals("a", item.name);
        assertEquals(2, item.count);
        List<Item> items = RxHttp.get(DGApi.getBanner).asResponseList(Item.class).blockingFirst();
        assertEquals(2, items.size());
        assertEquals("c", items.get(1).name);
        assertEquals("助力成功", RxHttp.postJson(DGApi.addBiu).asResponse(String.class).blockingFirst());
        assertEquals("0", RxHttp.postJson(DGApi.isVerify).asResponse(String.class).blockingFirst());
    }

    @Test
    public void refusedEnvelopeGivesItsCodeAndMessage() throws Exception {
        // The envelope says 500 even though the HTTP exchange succeeds, so the call counts as
        // refused.
        backend.respond("user/login/refreshToken", "{\"code\":500,\"message\":\"登录已过期\",\"data\":null}");

        ErrorInfo error = errorOf(RxHttp.get("user/login/refreshToken").asResponse(String.class));
        assertEquals(500, error.getErrorCode());
        assertEquals("登录已过期", error.getErrorMsg());
    }

    @Test
    public void httpAndNetworkFailuresGiveCodeZeroAndTheirText() throws Exception {
        // No answer is registered for getCart, so the backend replies 404; HTTP failures get code
        // 0 and a message containing the status.
        ErrorInfo notFound = errorOf(RxHttp.postJson(DGApi.getCart).asResponse(String.class));
        assertEquals(0, notFound.getErrorCode());
        assertTrue(notFound.getErrorMsg(), notFound.getErrorMsg().contains("404"));

        // With the backend stopped the connection fails; the code is still 0 and the message is
        // non-empty.
        backend.stop();
        ErrorInfo down = errorOf(RxHttp.get(DGApi.getTag).asResponse(String.class));
        assertEquals(0, down.getErrorCode());
        assertFalse(down.getErrorMsg().isEmpty());
    }

    @Test
    public void requestsCarryTheTokenAndTheirParams() throws Exception {
        // The hook applies to every request built after it, so each request below must carry this
        // header.
        RxHttp.setOnParamAssembly(p -> p.addHeader("Authorization", "token-1"));
        backend.respond(DGApi.searchGood, OK);
        backend.respond(DGApi.getAddress, OK);
        backend.respond(DGApi.getOssToken, OK);
        backend.respond(DGApi.getTreasureList, OK);
        backend.respond(DGApi.getGoodsCate, OK);
        File file = File.createTempFile("pic", ".jpg");
        Files.write(file.toPath(), "JPEGDATA".getBytes());

        RxHttp.get(DGApi.searchGood).add("title", "tea").add("page", 2).asString().blockingFirst();
        // A null value is left out of the form, so the body is only a=1.
        RxHttp.postForm(DGApi.getAddress).add("a", 1).add("none", null).asString().blockingFirst();
        RxHttp.postForm(DGApi.getOssToken).add("key", "k").addFile("file", file).asString().blockingFirst();
        // The query written into the path stays in the URL. add, addJsonElement (parsed as JSON)
        // and addAll (merged as an object) build one JSON body in call order.
        RxHttp.postJson(DGApi.getTreasureList + "?page=1&limit=10").add("treasureTags", "x")
                .addJsonElement("ids", "[1,2]").addAll("{\"n\":3}").asString().blockingFirst();
        // An empty key with an empty element adds nothing, leaving an empty object as the body.
        RxHttp.postJson(DGApi.getGoodsCate).addJsonElement("", "").asString().blockingFirst();

        BackendStandIn.Request get = backend.lastRequest(DGApi.searchGood);
        assertEquals("GET", get.method);
        assertEquals("title=tea&page=2", get.query);
        BackendStandIn.Request form = backend.lastRequest(DGApi.getAddress);
        assertEquals("a=1", form.body);
        assertTrue(form.header("Content-Type").startsWith("application/x-www-form-urlencoded"));
        BackendStandIn.Request upload = backend.lastRequest(DGApi.getOssToken);
        assertTrue(upload.header("Content-Type").startsWith("multipart/form-data"));
        assertTrue(upload.body.contains("name=\"key\"") && upload.body.contains("filename=\"" + file.getName() + "\"")
                && upload.body.contains("JPEGDATA"));
        BackendStandIn.Request json = backend.lastRequest(DGApi.getTreasureList);
        assertEquals("POST", json.method);
        assertEquals("page=1&limit=10", json.query);
        assertEquals("{\"treasureTags\":\"x\",\"ids\":[1,2],\"n\":3}", json.body);
        assertEquals("{}", backend.lastRequest(DGApi.getGoodsCate).body);
        for (BackendStandIn.Request request : backend.requests()) {
            assertEquals("token-1", request.header("Authorization"));
        }
    }

    /** Subscribes as the ViewModels do and waits for the error on the main looper. */
    private ErrorInfo errorOf(Observable<?> observable) throws InterruptedException {
        AtomicReference<ErrorInfo> error = new AtomicReference<>();
        ScopeViewModel scope = new ScopeViewModel(RuntimeEnvironment.getApplication());
        observable.to(RxLife.toMain(scope)).subscribe(r -> {
        }, (OnError) error::set);
        for (long end = System.currentTimeMillis() + 10000; error.get() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(error.get());
        return error.get();
    }
}
