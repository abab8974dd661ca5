/*
 * Centered result dialog whose constructor flags select one of five states: delisted, group
 * succeeded, group failed, group full, or countdown ended. onCreate sets the icon and its
 * position, the title and text lines, and which buttons show. The delisted, full and ended states
 * show only the acknowledge button tvList. The succeeded and failed states show the tvList2 and
 * tvDetail pair instead. Button handlers dismiss first, then route to the host's toSpellGroupHome
 * or toSpellGroupOrderList depending on the host's type.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupBaseAc;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupDetailActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupQueueActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class PopSpellGroupResult extends CenterPopupView {

    private boolean mIsGroup = false;
    private boolean mIsSuccess = false;
    private boolean mIsDown = false;

    /**
     * @param isSuccess     成功(true) / 失败(false)
     */
    public PopSpellGroupResult(@NonNull Context context, Boolean isGroup, boolean isSuccess) {
        super(context);
        this.mIsGroup = isGroup;
        this.mIsSuccess = isSuccess;
    }

    /**
     *
     * @param isDown        下架(true) / 上架(false)
     */
    public PopSpellGroupResult(@NonNull Context context, boolean isDown) {
        super(context);
        this.mIsDown = isDown;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvList = findViewById(R.id.tvList);
        TextView tvList2 = findViewById(R.id.tvList2);
        TextView tvDetail = findViewById(R.id.tvDetail);

        ImageView ivTop = findViewById(R.id.view);
        ImageView ivBottom = findViewById(R.id.view2);
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvDetail1 = findViewById(R.id.tvDetail1);
        TextView tvDetail2 = findViewById(R.id.tvDetail2);

        // mIsDown is tested first, so it overrides both other flags regardless of their values.
        if (mIsDown) {
            // 商品下架
            ivTop.setVisibility(View.GONE);
            ivBottom.setVisibility(View.VISIBLE);
            ivBottom.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_spell_group_result_3));

            tvDetail1.setVisibility(View.VISIBLE);
            tvDetail2.setVisibility(View.GONE);
            tvList2.setVisibility(View.GONE);
            tvDetail.setVisibility(View.GONE);
            tvList.setVisibility(View.VISIBLE);
            tvList.setText("我知道了");

            tvTitle.setText("非常抱歉");
            tvDetail1.setText("该拼团商品已下架，请看其他拼团商品");

        } else if (!mIsDown && mIsGroup && mIsSuccess) {
            // 拼团成功
            ivTop.setVisibility(View.VISIBLE);
            ivBottom.setVisibility(View.GONE);
            ivTop.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_spell_group_result_2));

            tvList2.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.VISIBLE);
            tvList.setVisibility(View.GONE);

            tvDetail1.setVisibility(View.VISIBLE);
            tvDetail2.setVisibility(View.GONE);
            tvTitle.setText("拼团成功");
            tvDetail1.setText("该商品已拼团成功，查看详情");

        } else if (!mIsDown && mIsGroup && !mIsSuccess) {
            // 拼团失败
            ivTop.setVisibility(View.GONE);
            ivBottom.setVisibility(View.VISIBLE);
            ivBottom.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_spell_group_result_3));

            tvList2.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.VISIBLE);
            tvList.setVisibility(View.GONE);

            tvDetail1.setVisibility(View.VISIBLE);
            tvDetail2.setVisibility(View.VISIBLE);
            tvTitle.setText("拼团失败");
            tvDetail1.setText("很遗憾您参与的拼团在有效时间内");
            tvDetail2.setText("未成团，已为您全额退款");

        } else if (!mIsDown && !mIsGroup && mIsSuccess) {
            // 该团人员已满
            ivTop.setVisibility(View.VISIBLE);
            ivBottom.setVisibility(View.GONE);
            ivTop.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_spell_group_result_1));

            tvDetail1.setVisibility(View.VISIBLE);
            tvDetail2.setVisibility(View.GONE);
            tvTitle.setText("唉呀，来晚了~");
            tvDetail1.setText("该团人员已满，去看看其他团吧！");
            tvList2.setVisibility(View.GONE);
            tvDetail.setVisibility(View.GONE);
            tvList.setVisibility(View.VISIBLE);
            tvList.setText("我知道了");

        } else if (!mIsDown && !mIsGroup && !mIsSuccess){
            // 该拼团商品倒计时已结束
            ivTop.setVisibility(View.GONE);
            ivBottom.setVisibility(View.VISIBLE);
            ivBottom.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_spell_group_result_3));

            tvDetail1.setVisibility(View.VISIBLE);
            tvDetail2.setVisibility(View.VISIBLE);
            tvTitle.setText("非常抱歉");
            tvDetail1.setText("该拼团商品倒计时已结束");
            tvDetail2.setText("去看看其他团吧！");
            tvList2.setVisibility(View.GONE);
            tvDetail.setVisibility(View.GONE);
            tvList.setVisibility(View.VISIBLE);
            tvList.setText("我知道了");

        }

        // tvList is visible only in the delisted, full and ended states; each routes home only
        // when the host is one of the named activity types, and otherwise just closes.
        tvList.setOnClickListener(v -> {
            dismiss();
            if (mIsDown) {
                if (getContext() instanceof SpellGroupDetailActivity) {
                    ((SpellGroupDetailActivity) getContext()).toSpellGroupHome();
                }
            } else if (!mIsDown && !mIsGroup) {
                if (getContext() instanceof SpellGroupDetailActivity) {
                    ((SpellGroupDetailActivity) getContext()).toSpellGroupHome();
                }
                if (getContext() instanceof SpellGroupQueueActivity) {
                    ((SpellGroupQueueActivity) getContext()).toSpellGroupHome();
                }
            }
        });

        // Types are tested in order and the first match wins, so a host matching several types
        // gets a single call.
        tvList2.setOnClickListener(v -> {
            dismiss();
            if (getContext() instanceof SpellGroupDetailActivity) {
                ((SpellGroupDetailActivity) getContext()).toSpellGroupHome();
            } else if (getContext() instanceof SpellGroupQueueActivity) {
                ((SpellGroupQueueActivity) getContext()).toSpellGroupHome();
            }else if (getContext() instanceof SpellGroupBaseAc) {
                ((SpellGroupBaseAc) getContext()).toSpellGroupHome();
            }
        });

        // Same type order as tvList2, but the target is the group-buy order list instead of the
        // home screen.
        tvDetail.setOnClickListener(v -> {
            dismiss();
            if (getContext() instanceof SpellGroupDetailActivity) {
                ((SpellGroupDetailActivity) getContext()).toSpellGroupOrderList();
            } else if (getContext() instanceof SpellGroupQueueActivity) {
                ((SpellGroupQueueActivity) getContext()).toSpellGroupOrderList();
            }else if (getContext() instanceof SpellGroupBaseAc) {
                ((SpellGroupBaseAc) getContext()).toSpellGroupOrderList();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_spell_group_result;
    }

}
