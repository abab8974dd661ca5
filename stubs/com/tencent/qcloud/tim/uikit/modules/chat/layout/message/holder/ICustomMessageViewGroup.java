// Stand-in for TUIKit's custom-message holder (the IM kit can't be had here): the group a custom message card goes in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
