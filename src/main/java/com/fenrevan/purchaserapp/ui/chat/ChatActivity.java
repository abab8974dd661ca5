package com.fenrevan.purchaserapp.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.SizeUtils;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityChatBinding;
import com.fenrevan.purchaserapp.ui.chat.helper.CustomHelloTIMUIController;
import com.tencent.qcloud.tim.uikit.modules.chat.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 * The conversation with one partner. No IM server can be had here, so it shows what the app puts in it: the card
 * the opening screen hands over (goods, order, demand, treasure or instead-buy, drawn by CustomHelloTIMUIController)
 * and the texts typed here.
 */
public class ChatActivity extends BaseAc<ActivityChatBinding> {

    /** customMessage may be null: the chat opens without a card. */
    public static void startChat(Context context, ChatInfo chatInfo, CustomMessage<?> customMessage) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("customMessage", customMessage);
        context.startActivity(intent);
    }

    /** id is the partner's IM account. */
    public static ChatInfo getChatInfo(String id, String chatName) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(id);
        chatInfo.setChatName(chatName);
        return chatInfo;
    }

    public static <T> CustomMessage<T> getCustomMessage(String customType, T info) {
        return new CustomMessage<>(customType, info);
    }

    /** An order card: goodsNum items, goodsCount the total. */
    public static CustomMessage<CustomMessage.OrderDTO> getCustomOrder(String customType, String orderSn, String goodsNum,
                                                                       String goodsCount, String goodsTitle,
                                                                       String goodsPicUrl, String orderCreateTime) {
        CustomMessage.OrderDTO order = new CustomMessage.OrderDTO();
        order.setOrderSn(orderSn);
        order.setGoodsNum(goodsNum);
        order.setGoodsCount(goodsCount);
        order.setGoodsTitle(goodsTitle);
        order.setGoodsPicUrl(goodsPicUrl);
        order.setOrderCreateTime(orderCreateTime);
        return new CustomMessage<>(customType, order);
    }

    @Override
    public void initViews() {
        super.initViews();
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        viewBinding.include.title.setText(chatInfo.getChatName());
        viewBinding.include.title.setVisibility(View.VISIBLE);
        viewBinding.include.back.setOnClickListener(v -> finish());
        CustomMessage<?> customMessage = (CustomMessage<?>) getIntent().getSerializableExtra("customMessage");
        if (customMessage != null) {
            drawCustomMessage(customMessage);
        }
        viewBinding.tvSend.setOnClickListener(v -> {
            String text = viewBinding.etInput.getText().toString().trim();
            if (!text.isEmpty()) {
                TextView message = (TextView) getLayoutInflater().inflate(R.layout.item_chat_text, viewBinding.llMessage, false);
                message.setText(text);
                viewBinding.llMessage.addView(message);
                viewBinding.etInput.setText("");
            }
        });
    }

    /**
     * The card goes in on the sender's side. Its type names what it carries: goods (dg_goods_info, gratis_goods_info,
     * pt_goods_info), orders (srdz_order_info, dg_order_info), srdz_demand_info, srdz_treasure_info and
     * srdz_instead_buy_info.
     */
    @SuppressWarnings("unchecked")
    private void drawCustomMessage(CustomMessage message) {
        int position = viewBinding.llMessage.getChildCount();
        ICustomMessageViewGroup parent = view -> {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(240), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END;
            viewBinding.llMessage.addView(view, params);
        };
        switch (message.getCustomType()) {
            case "dg_goods_info":
                CustomHelloTIMUIController.onDrawProduct(parent, message, position, null, null);
                break;
            case "gratis_goods_info":
                CustomHelloTIMUIController.onDrawGratis(parent, message, position, null, null);
                break;
            case "pt_goods_info":
                CustomHelloTIMUIController.onDrawPT(parent, message, position, null, null);
                break;
            case "srdz_order_info":
            case "dg_order_info":
                CustomHelloTIMUIController.onDrawOrder(parent, message, position, null, null);
                break;
            case "srdz_demand_info":
                CustomHelloTIMUIController.onDrawDemand(parent, message, position, null, null);
                break;
            case "srdz_treasure_info":
                CustomHelloTIMUIController.onDrawTreasure(parent, message, position, null, null);
                break;
            case "srdz_instead_buy_info":
                CustomHelloTIMUIController.onDrawInstead(parent, message, position, null, null);
                break;
            default:
                break;
        }
    }
}
