/*
 * Shows the invitation code read from stored preferences. On the invite button it sends a text
 * carrying that code to a WeChat chat through the WeChat OpenSDK. The code is read once in
 * initViews and used for both the label and the message.
 */
package com.fenrevan.purchaserapp.ui.spellgroup;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivitySpellGroupInviteFriendBinding;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 邀请好友: the steps and rules, the user's invitation code (the member id) and the invitation, sent to a WeChat
 * friend.
 */
public class SpellGroupInviteFriendActivity extends SpellGroupBaseAc<ActivitySpellGroupInviteFriendBinding> {

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.back.setOnClickListener(v -> finish());
        String code = SpUtils.decodeString(Config.IMUserId);
        viewBinding.tvBottom2.setText(getString(R.string.pt_invite_code, code));
        viewBinding.tvInvite.setOnClickListener(v -> {
            IWXAPI api = WXAPIFactory.createWXAPI(this, Config.WX_APP_ID, false);
            // The check comes before registering or sending, so without WeChat installed only a
            // toast appears.
            if (!api.isWXAppInstalled()) {
                ToastUtils.show(R.string.pt_no_wx);
                return;
            }
            api.registerApp(Config.WX_APP_ID);
            String text = getString(R.string.pt_invite_text, code);
            WXMediaMessage message = new WXMediaMessage(new WXTextObject(text));
            message.description = text;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // transaction only needs to tell requests apart, and the time suffix gives each send
            // its own value.
            req.transaction = "invite" + System.currentTimeMillis();
            req.message = message;
            // WXSceneSession sends to a single chat, rather than to Moments or favourites.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        });
    }
}
