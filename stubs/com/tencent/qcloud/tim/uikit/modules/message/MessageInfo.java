// Stand-in for TUIKit's chat message (the IM kit can't be had here): the app only passes it along to its listener.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {
}
