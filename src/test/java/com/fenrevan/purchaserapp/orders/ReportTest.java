/*
 * Drives the report screen end to end against a local backend. setUp starts the backend and logs
 * in, and tearDown stops it, so each test starts with no canned replies and no recorded requests.
 * The test first registers replies for the reason list and the report call. It then opens the
 * screen through its static starter and checks two things: the guard against submitting with no
 * reason, and the request body that a full submission sends.
 */
package com.fenrevan.purchaserapp.orders;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/** Reporting a treasure as its detail's share sheet opens it: pick a reason, add a note, submit. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        login("token");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void picksAReasonAndSendsTheReport() {
        // Two reasons are served so that position 1, id 8, can be picked later; the report call
        // only needs a successful reply.
        backend.respond(DGApi.reportCondition, ok("[{\"id\":\"7\",\"name\":\"虚假信息\"},{\"id\":\"8\",\"name\":\"违禁物品\"}]"));
        backend.respond(DGApi.addReport, ok("\"ok\""));
        SrdzReportActivity.startReport(Robolectric.setupActivity(Activity.class), "T1", "1");
        SrdzReportActivity a = (SrdzReportActivity) launchNext();
        RecyclerView list = a.viewBinding.rvList;
        // The reason list arrives asynchronously, and the RecyclerView binds rows only on looper
        // passes. Each poll therefore advances the main looper's clock by 100 ms until the second
        // row has a view holder.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.findViewHolderForAdapterPosition(1) != null;
        });
        // Submitting before any row is picked must keep the screen open and show the pick-a-reason
        // toast.
        a.viewBinding.btnSubmit.performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        assertEquals("举报原因：违禁物品", a.viewBinding.tvInfo.getText().toString());
        a.viewBinding.etInput.setText("仿品");
        a.viewBinding.btnSubmit.performClick();
        String body = waitForRequest(backend, DGApi.addReport).body;
        // The body must carry the ids passed to startReport ("T1" and "1"), the picked reason's id
        // 8 and the typed note.
        assertTrue(body, body.contains("\"orderId\":\"T1\"") && body.contains("\"type\":\"1\"")
                && body.contains("\"conditionId\":\"8\"") && body.contains("\"content\":\"仿品\""));
        // The success toast is checked only after the screen starts finishing, which follows the
        // successful reply.
        waitFor(a::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
