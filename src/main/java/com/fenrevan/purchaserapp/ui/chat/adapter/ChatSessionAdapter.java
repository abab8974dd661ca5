package com.fenrevan.purchaserapp.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.ChatDetailBean;
import com.fenrevan.purchaserapp.models.IMSessionBean;
import com.fenrevan.purchaserapp.utils.CountMapUtil;
import com.fenrevan.purchaserapp.utils.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心的一个会话：对方的头像和昵称、最后一条消息、未读数（服务器的加上轮询到的），置顶/取消置顶和删除。
 */
public class ChatSessionAdapter extends BaseQuickAdapter<IMSessionBean, BaseViewHolder> {
    private final Map<String, ChatDetailBean> members = new HashMap<>();

    public ChatSessionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setMembers(List<ChatDetailBean> list) {
        for (ChatDetailBean member : list) {
            members.put(member.getSessionId(), member);
        }
        notifyDataSetChanged();
    }

    /** The partner of a session, or null while the members are not in yet. */
    public ChatDetailBean getMember(String sessionId) {
        return members.get(sessionId);
    }

    /** The session's unread messages: the server's count and those polled since. */
    public static int unread(IMSessionBean item) {
        Object polled = CountMapUtil.getMap().get(item.getSessionId());
        return item.getUnread() + (polled == null ? 0 : (int) polled);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IMSessionBean item) {
        ChatDetailBean member = members.get(item.getSessionId());
        boolean top = "1".equals(item.getIsTop());
        int unread = unread(item);
        GlideUtil.getInstance().loadGoodsImage((ImageView) holder.getView(R.id.ivAvatar), member == null ? null : member.getAvatar(),
                R.mipmap.icon_chat_avatar, R.mipmap.icon_chat_avatar);
        holder.setText(R.id.tvName, member == null ? "" : member.getNickname())
                .setText(R.id.tvContent, item.getLastMessage())
                .setText(R.id.tvTop, top ? R.string.chat_untop : R.string.chat_top)
                .setText(R.id.tvNum, String.valueOf(unread))
                .setGone(R.id.tvTopped, !top)
                .setGone(R.id.tvNum, unread == 0);
    }
}
