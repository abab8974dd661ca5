package com.fenrevan.purchaserapp.login;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PopRealPerson;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.ui.realPersonVerify.RpVerifyActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/** Real-person verification, from the prompt the "my" page shows to an unverified seller. */
@RunWith(RobolectricTestRunner.class)
public class RealPersonTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        login(LoginTest.TOKEN);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** The prompt as SrdzMyFragment shows it; "go" opens the verification screen. */
    private Activity goVerify() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BasePopupView pop = new XPopup.Builder(host).dismissOnTouchOutside(false)
                .asCustom(new PopRealPerson(host)).show();
        pop.findViewById(R.id.ivGoReal).performClick();
        assertNull(pop.getParent());
        return launchNext();
    }

    @Test
    public void verificationResultGoesToServer() {
        backend.respond(DGApi.getAliToken, ok("{\"surplusCount\":2,\"token\":\"rp-token\"}"));
        backend.respond(DGApi.faceVerify, ok("null"));
        Activity verify = goVerify();
        assertTrue(verify instanceof RpVerifyActivity);
        waitFor(verify::isFinishing);
        assertEquals("POST", backend.lastRequest(DGApi.faceVerify).method);
        assertEquals(LoginTest.TOKEN, backend.lastRequest(DGApi.getAliToken).header("Authorization"));
        // the stand-in verifies no one (AUDIT_NOT), so the user stays unverified
        assertFalse(SpUtils.decodeBoolean(Config.isVerify));
    }

    @Test
    public void noAttemptLeftToday() {
        backend.respond(DGApi.getAliToken, ok("{\"surplusCount\":0,\"token\":\"rp-token\"}"));
        Activity verify = goVerify();
        waitFor(verify::isFinishing);
        assertEquals("今日剩余认证次数0次", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest(DGApi.faceVerify));
    }
}
