/*
 * Drives MainViewModel directly, with no screen, against the local test backend, and fires each
 * home loader once. Every call gets a canned answer: empty objects for four of them, one good for
 * search, and server failures for global and leak. The test then waits until each output LiveData
 * holds a value, and checks the requests sent and what the model stored. Successes land as data,
 * while each failure lands as its message text.
 */
package com.fenrevan.purchaserapp.home;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.ui.home.viewmodels.MainViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/** The home calls no screen hosts, called as a screen would. */
@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {
    /**
     * Set in the test method itself; tearDown stops it after each test so no server outlives the
     * test.
     */
    BackendStandIn backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void unhostedHomeCallsDeliverTheirData() throws Exception {
        backend = startBackend();
        // These four answer with an empty object, since the test only needs their LiveData to
        // become non-null.
        for (String path : new String[]{DGApi.getLive, DGApi.getNewBanner, DGApi.getHomeSwitch, DGApi.getCateList}) {
            backend.respond(path, ok("{}"));
        }
        backend.respond(DGApi.searchGood, ok("[" + HomeTest.goods("1") + "]"));
        backend.respond(DGApi.getGlobal, fail(500, "无全球购"));
        backend.respond(DGApi.getLeak, fail(500, "无捡漏"));
        MainViewModel model = new MainViewModel(app());
        model.getLive();
        model.getNewBanner();
        model.getHomeSwitch();
        model.getOtherTopCateData("c1");
        // The null-title call is expected to send nothing: the count check below finds exactly one
        // searchGood request, and its query is the second call's.
        model.getSearchGoods(null, 1, "");
        model.getSearchGoods("茶", 2, "sale-desc");
        model.getGlobal();
        model.getLeak();
        // Every loader answers asynchronously, so the test waits on all outputs; global and leak
        // are filled here by their failure messages.
        waitFor(() -> model.LiveLiveData.getValue() != null && model.newBannerBeanMutableLiveData.getValue() != null
                && model.homeSwitchBeanMutableLiveData.getValue() != null && model.otherBeanMutableLiveData.getValue() != null
                && model.getSearchGoodLiveData.getValue() != null && model.leakLiveData.getValue() != null
                && model.globalLiveData.getValue() != null);
        assertEquals("cat_id=c1", backend.lastRequest(DGApi.getCateList).body);
        // The keyword is UTF-8 percent-encoded, and the parameters keep the order title, page,
        // sort.
        assertEquals("title=%E8%8C%B6&page=2&sort=sale-desc", backend.lastRequest(DGApi.searchGood).query);
        assertEquals(1, backend.requests().stream().filter(r -> r.path.equals(DGApi.searchGood)).count());
        assertEquals("1", model.getSearchGoodLiveData.getValue().get(0).getSpu_id());
        assertEquals("无全球购 无捡漏", model.globalLiveData.getValue() + " " + model.leakLiveData.getValue());
        // The failed global call leaves its bean LiveData empty.
        assertNull(model.homeGlobalBeanMutableLiveData.getValue());
        assertNotNull(model.homeSwitchBeanMutableLiveData.getValue());
    }
}
