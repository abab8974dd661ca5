package com.fenrevan.purchaserapp.chat;

import static com.fenrevan.purchaserapp.AppTestSupport.*;
import static com.fenrevan.purchaserapp.chat.MessagesTest.settle;
import static com.fenrevan.purchaserapp.chat.MessagesTest.text;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.MessageUnReadTotalBean;
import com.fenrevan.purchaserapp.ui.chat.ChatActivity;
import com.fenrevan.purchaserapp.ui.chat.ChatMessageActivity;
import com.fenrevan.purchaserapp.ui.chat.HuDongActivity;
import com.fenrevan.purchaserapp.ui.home.dgdetail.DGDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzOrderDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.DemandDetailActivity;
import com.fenrevan.purchaserapp.utils.CountMapUtil;
import com.fenrevan.purchaserapp.x5web.X5WebActivity;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.CustomMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/** The chat with its card and the card's tap, and the message centre with its unread counts, polling and sessions. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        // The stored token later appears in the order page URL built by the card tap.
        login("token-1");
        CountMapUtil.getMap().clear();
        MessageUnReadTotalBean.setUnreadBean(null);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** Opens the chat as the calling screen does (from an activity) and returns the card, the first message. */
    private View open(CustomMessage<?> card) {
        // Starts the chat from a plain activity as the calling screens do, then launches the
        // started intent. The card is the first child of the message list.
        ChatActivity.startChat(Robolectric.setupActivity(Activity.class), ChatActivity.getChatInfo("fenrevan_7", "卖家小王"), card);
        ChatActivity a = (ChatActivity) launchNext();
        assertEquals("卖家小王", ((TextView) a.findViewById(R.id.title)).getText().toString());
        return ((LinearLayout) a.findViewById(R.id.llMessage)).getChildAt(0);
    }

    private static String cardText(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderCardFromTheOrderSearchOpensTheOrderDetail() {
        // as SrdzBuyOrderSearchActivity does for a bought order
        View card = open(ChatActivity.getCustomOrder("srdz_order_info", "SN1", "2", "20.5", "茶叶", null, "2024-01-01"));
        assertEquals("茶叶", cardText(card, R.id.tvTitle));
        // "2" items and "20.5" give 共2件商品 合计：¥20.50, a total with two decimals.
        assertEquals("共2件商品 合计：¥20.50", cardText(card, R.id.tvPrice));
        assertEquals("订单编号：SN1", cardText(card, R.id.tvOrderSn));
        card.performClick();
        Intent next = nextStarted();
        assertEquals(SrdzOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN1", next.getStringExtra("orderSn"));
        // A card tap passes position -1 to the order detail.
        assertEquals(-1, next.getIntExtra("position", 0));

        // A dg_order_info card opens the web screen instead: the URL is OrderDetail2, then the
        // order number, then &token= and the stored token.
        open(ChatActivity.getCustomOrder("dg_order_info", "SN2", "1", "5", "笔", null, "2024-01-02")).performClick();
        next = nextStarted();
        assertEquals(X5WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DGApi.OrderDetail2 + "SN2&token=token-1", next.getStringExtra("url"));
    }

    @Test
    public void anInsteadBuyCardFromTheDemandOpensItAndTextsAreAdded() {
        // as DemandDetailActivity and MoreDemandActivity do
        CustomMessage.InsteadBuyDTO dto = new CustomMessage.InsteadBuyDTO();
        dto.setInsteadBuyId("O5");
        dto.setGoodsPrice("3.5");
        dto.setGoodsTitle("代购手表");
        View card = open(ChatActivity.getCustomMessage("srdz_instead_buy_info", dto));
        assertEquals("代购手表", cardText(card, R.id.tvTitle));
        // "3.5" is shown as ¥3.50.
        assertEquals("¥3.50", cardText(card, R.id.tvPrice));
        card.performClick();
        Intent next = nextStarted();
        assertEquals(DemandDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O5", next.getStringExtra("orderId"));

        // The card's parent belongs to the chat screen, so its context is that activity.
        ChatActivity a = (ChatActivity) ((View) card.getParent()).getContext();
        ((TextView) a.findViewById(R.id.etInput)).setText("还有货吗");
        a.findViewById(R.id.tvSend).performClick();
        LinearLayout list = a.findViewById(R.id.llMessage);
        // A sent text is appended after the card as the second child.
        assertEquals("还有货吗", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void aGoodsCardOpensTheGoodsDetail() {
        CustomMessage.ProductDTO goods = new Gson().fromJson(
                "{\"goodsTitle\":\"保温杯\",\"goodsPrice\":\"7\",\"goodsSpuId\":\"P1\",\"goodsSkuId\":\"K1\"}", CustomMessage.ProductDTO.class);
        // "7" is shown as ¥7.00.
        View card = open(ChatActivity.getCustomMessage("dg_goods_info", goods));
        assertEquals("¥7.00", cardText(card, R.id.tvPrice));
        card.performClick();
        Intent next = nextStarted();
        assertEquals(DGDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tap passes the sku id K1, not the spu id P1.
        assertEquals("K1", next.getStringExtra("skuId"));
    }

    @Test
    public void messageCentreShowsUnreadCountsPollsAndManagesSessions() {
        // s1 is unpinned with one unread message; s2 is pinned (isTop "1").
        backend.respond(DGApi.getIMSession, ok("[{\"sessionId\":\"s1\",\"isTop\":\"0\",\"lastMessage\":\"你好\",\"unread\":1},"
                + "{\"sessionId\":\"s2\",\"isTop\":\"1\",\"lastMessage\":\"在吗\"}]"));
        // Nicknames come from a separate request, matched to sessions by sessionId.
        backend.respond(DGApi.getAllMemberInfo, ok("[{\"sessionId\":\"s1\",\"account\":\"fenrevan_7\",\"nickname\":\"小王\"},"
                + "{\"sessionId\":\"s2\",\"account\":\"fenrevan_8\",\"nickname\":\"小李\"}]"));
        // The interaction count (huCount 2) and the order-taking count (jieCount 1) fill the two
        // badges.
        backend.respond(DGApi.getMessageUnread, ok("{\"huCount\":2,\"jieCount\":1}"));
        // Polling fails at first, so no new messages are fetched while the first state is checked.
        backend.respond(DGApi.getMessagePolling, fail(504, "timeout"));
        for (String path : new String[]{DGApi.setSessionTop, DGApi.setSessionUnTop, DGApi.deleteSession, DGApi.messageDelivery}) {
            backend.respond(path, ok(null));
        }
        // as PopShare opens it: no extras
        ChatMessageActivity a = launch(ChatMessageActivity.class);
        RecyclerView rv = a.findViewById(R.id.rvSession);
        TextView hu = a.findViewById(R.id.tvHuDongNum), jie = a.findViewById(R.id.tvJieDanNum);
        // Waits for both sessions and the interaction count of 2.
        settle(() -> rv.getAdapter().getItemCount() == 2 && "2".equals(hu.getText().toString()));
        assertEquals("1", jie.getText().toString());
        // Names arrive with the member request, which can finish after the session list, hence
        // their own wait.
        settle(() -> "小王".equals(text(rv, 0, R.id.tvName)));
        assertEquals("1", text(rv, 0, R.id.tvNum));
        // The pinned session offers 取消置顶.
        assertEquals("取消置顶", text(rv, 1, R.id.tvTop));

        backend.respond(DGApi.getNewMessage, ok("{\"newMessage\":[{\"type\":\"text\",\"sessionId\":\"s1\",\"messageId\":\"m1\"},"
                + "{\"type\":\"demandNotice\",\"messageId\":\"m2\"}],\"revokeMessage\":[]}"));
        backend.respond(DGApi.getMessagePolling, ok("\"1\""));
        // Once the poll answers "1", the new messages are fetched and both ids are acknowledged in
        // one body.
        assertEquals("{\"ids\":[\"m1\",\"m2\"]}", waitForRequest(backend, DGApi.messageDelivery).body);
        // Counts only have to grow from 2 to at least 3 and from 1 to at least 2, so the check
        // still holds if the poll runs again before it.
        settle(() -> Integer.parseInt(hu.getText().toString()) >= 3 && Integer.parseInt(text(rv, 0, R.id.tvNum)) >= 2);
        backend.respond(DGApi.getMessagePolling, fail(504, "timeout"));
        backend.respond(DGApi.getNewMessage, ok("{\"newMessage\":[],\"revokeMessage\":[]}"));
        // The session answer drops the messages, so later reloads can be told apart from the first
        // one.
        backend.respond(DGApi.getIMSession, ok("[{\"sessionId\":\"s1\",\"isTop\":\"0\"},{\"sessionId\":\"s2\",\"isTop\":\"1\"}]"));

        // Pinning s1 and unpinning s2 go to different endpoints, each with the session id as body.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTop).performClick();
        assertEquals("{\"sessionId\":\"s1\"}", waitForRequest(backend, DGApi.setSessionTop).body);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTop).performClick();
        assertEquals("{\"sessionId\":\"s2\"}", waitForRequest(backend, DGApi.setSessionUnTop).body);
        // At least three session loads: the first, plus one reload after each pin change.
        settle(() -> backend.requests().stream().filter(r -> r.path.equals(DGApi.getIMSession)).count() >= 3);

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Opening a session hides its unread badge.
        settle(() -> rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNum).getVisibility() == View.GONE);

        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvDelete).performClick();
        assertEquals("{\"sessionId\":\"s2\"}", waitForRequest(backend, DGApi.deleteSession).body);
        // Deleting s2 posts its id, and the list shrinks to one row.
        settle(() -> rv.getAdapter().getItemCount() == 1);

        a.findViewById(R.id.llHuDong).performClick();
        assertEquals(HuDongActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.finish();
    }
}
