package com.fenrevan.purchaserapp.ui.chat;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityChatMessageBinding;
import com.fenrevan.purchaserapp.models.ChatDetailBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.IMSessionBean;
import com.fenrevan.purchaserapp.models.MessageUnReadTotalBean;
import com.fenrevan.purchaserapp.models.NewMessageBean;
import com.fenrevan.purchaserapp.ui.chat.adapter.ChatSessionAdapter;
import com.fenrevan.purchaserapp.ui.chat.vm.IMViewModel;
import com.fenrevan.purchaserapp.ui.home.viewmodels.MainViewModel;
import com.fenrevan.purchaserapp.utils.CountMapUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The message centre: the interaction messages and the order-taking circle with their unread counts, then the chat
 * sessions with theirs. A session can be put on top, taken off the top or deleted. New messages are polled for
 * while it is open.
 */
public class ChatMessageActivity extends BaseAc<ActivityChatMessageBinding> {
    MainViewModel viewModel;
    ChatSessionAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        viewBinding.include.title.setText(R.string.chat_message_title);
        viewBinding.include.title.setVisibility(View.VISIBLE);
        viewBinding.include.back.setOnClickListener(v -> finish());
        ViewModelProvider provider = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance()));
        viewModel = provider.get(MainViewModel.class);
        IMViewModel imViewModel = provider.get(IMViewModel.class);

        adapter = new ChatSessionAdapter(R.layout.item_chat_session);
        viewBinding.rvSession.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            IMSessionBean session = adapter.getData().get(position);
            ChatDetailBean member = adapter.getMember(session.getSessionId());
            if (member != null) {
                session.setUnread(0);
                CountMapUtil.getMap().remove(session.getSessionId());
                adapter.notifyItemChanged(position);
                ChatActivity.startChat(this, ChatActivity.getChatInfo(member.getAccount(), member.getNickname()), null);
            }
        });
        adapter.addChildClickViewIds(R.id.tvTop, R.id.tvDelete);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            IMSessionBean session = adapter.getData().get(position);
            if (view.getId() == R.id.tvDelete) {
                viewModel.deleteSession(session.getSessionId(), position);
            } else if ("1".equals(session.getIsTop())) {
                viewModel.setMessageUnTop(session.getSessionId(), position);
            } else {
                viewModel.setMessageTop(session.getSessionId(), position);
            }
        });

        // The sessions first, then their partners' names and pictures.
        viewModel.imSessionLivaData.observe(this, sessions -> {
            adapter.setList(sessions);
            List<String> ids = new ArrayList<>();
            for (IMSessionBean session : sessions) {
                ids.add(session.getSessionId());
            }
            if (!ids.isEmpty()) {
                viewModel.getAllSessionMemberInfo(ids);
            }
        });
        viewModel.imSessionListLivaData.observe(this, adapter::setMembers);
        // The server puts the sessions on top first: the list is fetched again.
        viewModel.topLiveData.observe(this, position -> viewModel.getIMSessionList());
        viewModel.unTopLiveData.observe(this, position -> viewModel.getIMSessionList());
        viewModel.successDeleteSessionLiveData.observe(this, adapter::removeAt);

        viewBinding.llHuDong.setOnClickListener(v -> HuDongActivity.StartAction(this, "interact"));
        viewBinding.llJieDan.setOnClickListener(v -> JieDanActivity.StartAction(this, "takeOrder"));

        viewModel.getIMSessionList();
        imViewModel.getMessageUnread(this);
        viewModel.pollMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUnread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Unread totals arrived, or a screen cleared its count. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUnread(EventBusBean.RefreshIMUnRead event) {
        showUnread();
    }

    /** The poll brought new messages; one may start a new session. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMessage(NewMessageBean bean) {
        showUnread();
        viewModel.getIMSessionList();
    }

    /** Each count is the server's total plus what was polled since. */
    private void showUnread() {
        MessageUnReadTotalBean total = MessageUnReadTotalBean.getUnreadBean();
        Object interact = CountMapUtil.getMap().get("interact");
        setBadge(viewBinding.tvHuDongNum, (total == null ? 0 : total.getHuCount()) + (interact == null ? 0 : (int) interact));
        setBadge(viewBinding.tvJieDanNum, (total == null ? 0 : total.getJieCount()) + CountMapUtil.getOrderNumber());
        adapter.notifyDataSetChanged();
    }

    private static void setBadge(TextView badge, int count) {
        badge.setText(String.valueOf(count));
        badge.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }
}
