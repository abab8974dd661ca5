/*
 * Bottom sheet listing OtherService entries that the user checks and unchecks. The last entry
 * behaves as an exclusive choice: picking it clears all others, and picking any other clears it.
 * Selection is held in each item's check flag, and the adapter renders from that flag. On confirm,
 * the names of checked items are joined with ";" and passed to setService when the host is a
 * PublishSrdzActivity, then the sheet closes.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.OtherService;
import com.fenrevan.purchaserapp.ui.srdz.customization.PublishSrdzActivity;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class PopService extends BottomPopupView {
    private final Activity activity;
    /**
     * Items shown in the sheet; their check flags are the selection state read on confirm.
     */
    List<OtherService> list;
    PopService.BottomAdapter adapter;
    private StringBuilder stringBuilder;
    /**
     * Rebuilt from scratch on each confirm, so nothing carries over between confirms.
     */
    private StringBuilder stringBuilder2;

    public PopService(@NonNull Activity context,List<OtherService> list) {
        super(context);
        activity = context;
        this.list=list;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rvList = findViewById(R.id.rvList);
        TextView tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(v -> dismiss());
        rvList.setAdapter(adapter = new BottomAdapter(R.layout.item_bottom, list));
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Example with items A, B, None where None is checked: tapping A unchecks None,
            // toggles A to checked, and refreshes just those two rows.
            if (i != adapter.getData().size() - 1) {
                //可以点击多个;
                if (adapter.getData().get(adapter.getData().size() - 1).isCheck()) {
                    //如果最后那个已经选中，则修改状态;并刷新
                    adapter.getData().get(adapter.getData().size() - 1).setCheck(false);
                    adapter.notifyItemChanged(adapter.getData().size() - 1);
                }
                adapter.getData().get(i).setCheck(!adapter.getData().get(i).isCheck());
                //局部刷新
                adapter.notifyItemChanged(i);

            } else {
                //点击最后一个时，其他都取消选中
                for (int j = 0; j < adapter.getData().size(); j++) {
                    //所有已经选中的设置false
                    adapter.getData().get(j).setCheck(false);
                }
                //当前设置选中项状态
                adapter.getData().get(i).setCheck(true);
                // Full refresh because any row may have been unchecked by the loop above.
                adapter.notifyDataSetChanged();
            }



        });
        // This second listener replaces the dismiss-only one set earlier on tvCancel, so the click
        // confirms the selection before closing.
        tvCancel.setOnClickListener(v -> {
            //点击确认;保存选中的服务;
            stringBuilder=new StringBuilder();
            stringBuilder2=new StringBuilder();
            // Names and ids of checked items are collected in parallel, each followed by ";".
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isCheck()) {
                    stringBuilder.append(adapter.getData().get(i).getName()).append(";");
                    stringBuilder2.append(adapter.getData().get(i).getId()).append(";");
                }

            }
            // When nothing is checked, setService is not called and the sheet just closes.
            if (stringBuilder.length()>0&&stringBuilder2.length()>0){
                // Drops the trailing separator, e.g. "A;B;" becomes "A;B".
                String s = ""+stringBuilder.subSequence(0,stringBuilder.length()-1);
                String s2 = ""+stringBuilder2.subSequence(0,stringBuilder2.length()-1);
                if (activity instanceof PublishSrdzActivity){
                    ((PublishSrdzActivity) activity).setService(s);
                }
            }
            dismiss();
        });


    }

    /**
     * Renders each row from its item: the name, the name view's selected state and the ivShowPic
     * marker all follow isCheck.
     */
    private static class BottomAdapter extends BaseQuickAdapter<OtherService, BaseViewHolder> {
        public BottomAdapter(int layoutResId, @Nullable List<OtherService> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, OtherService bottomBean) {
            baseViewHolder.setText(R.id.tv_name, bottomBean.getName());
            baseViewHolder.getView(R.id.tv_name).setSelected(bottomBean.isCheck());
            baseViewHolder.setVisible(R.id.ivShowPic, bottomBean.isCheck());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_other_service;
    }
}
