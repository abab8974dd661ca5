/*
 * Bottom sheet with the full comment list of a detail screen and an input for a new top-level
 * comment. The header shows the initial comment count. The avatar comes from the user info stored
 * under Config.userInfo, and the list is drawn by DialogMessageAdapter. Tapping your own comment
 * (isMyself 1) opens PopDeleteMessage; tapping someone else's calls the host's startLevelMessage.
 * While the host activity lives, the sheet observes the view model's userMessageLiveData and
 * replaces the list on each emission, so it reflects deletes and posts the host makes.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chuangyelian.library_base.base_util.SizeUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.widget.RecycleViewDivider;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.UserInfoBean;
import com.fenrevan.purchaserapp.models.UserMessageBean;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.DetailViewModel;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzViewModel;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.adapter.DialogMessageAdapter;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.rxjava.rxlife.ScopeViewModel;

import java.util.List;

public class PopMoreMessage extends BottomPopupView {
    private final Activity activity;
    private EditText etInput;
    private ImageView ivUserPic;
    private TextView tvClose;
    /**
     * The list given at construction. Its size sets the header count once. Later LiveData updates
     * replace the adapter data but leave the header text alone.
     */
    List<UserMessageBean> userMessageBeans;
    private RecyclerView rvMessage;
    private DialogMessageAdapter userMessageAdapter;
    /**
     * Its runtime type decides which LiveData is observed. A view model that is neither
     * DetailViewModel nor SrdzViewModel gives no live updates.
     */
    ScopeViewModel viewModel;

    public PopMoreMessage(Activity context, List<UserMessageBean> userMessageBeans, ScopeViewModel viewModel) {
        super(context);
        this.activity = context;
        this.userMessageBeans = userMessageBeans;
        this.viewModel = viewModel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvClose = findViewById(R.id.tvClose);
        rvMessage = findViewById(R.id.rvMessage);
        ivUserPic = findViewById(R.id.ivUserPic);
        etInput = findViewById(R.id.etInput);

        tvClose.setOnClickListener(view -> {
            dismiss();
        });

        // The count is the size of the initial list followed by fixed suffix text. For example, 12
        // beans gives 12 and then the suffix.
        tvClose.setText(userMessageBeans.size() + "条评论");

        // bean is null when no user info is saved, and then the avatar is left unset. A saved bean
        // needs a non-null avatar, since contains is called on it.
        UserInfoBean bean = SpUtils.decodeParcelable(Config.userInfo, UserInfoBean.class);

        // relative avatar paths are resolved against the image host
        if (bean != null && bean.getAvatar().contains("http")) {
            GlideUtil.getInstance().loadImage(ivUserPic, bean.getAvatar());
        } else if (bean != null) {
            GlideUtil.getInstance().loadImage(ivUserPic, "https://media-bucket.example" + bean.getAvatar());
        }

        // The adapter is filled with the initial list right away. After that, only setMessage
        // replaces its data.
        userMessageAdapter = new DialogMessageAdapter(R.layout.item_user_message);
        rvMessage.setAdapter(userMessageAdapter);

        userMessageAdapter.setList(userMessageBeans);

        // The divider thickness is 0.5dp converted to pixels, drawn in text_f6.
        rvMessage.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(0.5f), R.color.text_f6));

        userMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the adapter's current data, not userMessageBeans, because LiveData updates may
            // have replaced the list since construction.
            List<UserMessageBean> data = (List<UserMessageBean>) adapter.getData();

            if (data.get(position).getIsMyself() == 1) {
                new XPopup.Builder(view.getContext())
                        .hasNavigationBar(false)//是否显示导航栏
                        .moveUpToKeyboard(true) //是否移动到软键盘上面
                        .enableDrag(false)  //是否启用拖拽
                        .navigationBarColor(R.color.white)
                        .isDestroyOnDismiss(false)
                        .asCustom(new PopDeleteMessage(activity, data.get(position).getId()))
                        .show();

            } else {
                // Any host that is not a TreasureDetailActivity is cast to SrdzDetailActivity, so
                // the host must be one of these two. The comment's id is passed for both
                // arguments.
                if (activity instanceof TreasureDetailActivity) {
                    ((TreasureDetailActivity) activity).startLevelMessage(data.get(position).getId(), data.get(position).getId());
                } else {
                    ((SrdzDetailActivity) activity).startLevelMessage(data.get(position).getId(), data.get(position).getId());
                }
            }
        });

        etInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Passes 0 for both ids, where PopInput forwards the ids of the comment being
                // answered. This makes the post a top-level comment.
                if (activity instanceof TreasureDetailActivity) {
                    ((TreasureDetailActivity) activity).leaveMessage(etInput.getText().toString(), 0, 0);
                } else if (activity instanceof SrdzDetailActivity) {
                    ((SrdzDetailActivity) activity).leaveMessage(etInput.getText().toString(), 0, 0);
                }
                // The field is cleared and the toast shown on every send, whether or not the host
                // matched either activity.
                etInput.setText("");
                ToastUtils.show("发布成功");
            }
            return false;
        });

        // The observer uses the host activity as LifecycleOwner, so the host must implement it.
        // The observer lasts as long as the activity, not this popup, and each onCreate adds
        // another one.
        if (viewModel instanceof DetailViewModel) {
            ((DetailViewModel) viewModel).userMessageLiveData.observe((LifecycleOwner) activity, (List<UserMessageBean> userMessageBeans) -> {
                setMessage(userMessageBeans);
            });
        } else if (viewModel instanceof SrdzViewModel) {
            ((SrdzViewModel) viewModel).userMessageLiveData.observe((LifecycleOwner) activity, userMessageBeans -> {
                setMessage(userMessageBeans);
            });
        }
    }

    /**
     * Replaces the adapter's whole data set with the emitted list, so the list shows exactly what
     * the view model last published.
     */
    private void setMessage(List<UserMessageBean> userMessageBeans) {
        userMessageAdapter.setList(userMessageBeans);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_more_message;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
