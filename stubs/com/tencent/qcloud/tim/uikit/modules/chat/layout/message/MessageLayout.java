// Stand-in for TUIKit's message list (the IM kit can't be had here): only its long-press listener is used.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout {
    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);
    }
}
