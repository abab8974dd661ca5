/*
 * A bottom popup that confirms cancelling one order. Its four option rows act as a single choice:
 * tapping a row puts the check drawable on that row and the uncheck drawable on the other three.
 * The confirm button passes the stored order number and list position to the view model's
 * cancelOrders, then closes the popup. The cancel button only closes it.
 */
package com.fenrevan.purchaserapp.ui.orders.bottomView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.TextView;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.orders.OrdersViewModel;
import com.lxj.xpopup.core.BottomPopupView;

public class CancelBottomDialog extends BottomPopupView {
    public CancelBottomDialog(Context context) {
        super(context);
    }

    private int selectPos = 1;
    private OrdersViewModel viewModel;
    private String o_sn;
    private int adapter_position;
    private Context context;

    /**
     * Stores the order number and list position that the confirm button later passes unchanged to
     * cancelOrders.
     */
    public CancelBottomDialog(Context context, OrdersViewModel ordersViewModel, String o_sn, int position) {
        super(context);
        this.viewModel = ordersViewModel;
        this.o_sn = o_sn;
        this.adapter_position = position;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_1 = findViewById(R.id.tv_1);
        TextView tv_2 = findViewById(R.id.tv_2);
        TextView tv_3 = findViewById(R.id.tv_3);
        TextView tv_4 = findViewById(R.id.tv_4);
        Button btn_confirm = findViewById(R.id.btn_confirm);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        // Passing null as the theme loads the drawable without theme attributes. One instance of
        // each drawable is built here and shared by every listener below.
        Drawable drawable = getResources().getDrawable(R.drawable.check,null);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); //这一步必须要做,否则不会显示.
        Drawable uncheck_Drawable = getResources().getDrawable(R.drawable.uncheck,null);
        // setCompoundDrawables draws a drawable at its own bounds, which stay empty until set, so
        // the uncheck drawable needs the same sizing as the check one.
        uncheck_Drawable.setBounds(0, 0, uncheck_Drawable.getIntrinsicWidth(), uncheck_Drawable.getIntrinsicHeight());
        // Every row listener follows the same pattern: it records its own number and resets all
        // four right-hand drawables. Because of that, after any tap exactly one row shows the
        // check, whatever state the rows were in before.
        tv_1.setOnClickListener(v -> {
            selectPos = 1;
            tv_1.setCompoundDrawables(null, null, drawable, null);
            tv_2.setCompoundDrawables(null, null, uncheck_Drawable, null);
            tv_3.setCompoundDrawables(null, null, uncheck_Drawable, null);
            tv_4.setCompoundDrawables(null, null, uncheck_Drawable, null);
        });
        tv_2.setOnClickListener(v -> {
            selectPos = 2;
            tv_2.setCompoundDrawables(null, null, drawable, null);
            tv_1.setCompoundDrawables(null, null, uncheck_Drawable, null);
            tv_3.setCompoundDrawables(null, null, uncheck_Drawable, null);
            tv_4.setCompoundDrawables(null, null, uncheck_Drawable, null);
        });
        tv_3.setOnClickListener(v -> {
            selectPos = 3;
            tv_3.setCompoundDrawables(null, null, drawable, null);
            tv_1.setCompoundDrawables(null, null, uncheck_Drawable, null);
            tv_2.setCompoundDrawables(null, null, uncheck_Drawable, null);
            tv_4.setCompoundDrawables(null, null, uncheck_Drawable, null);
        });
        tv_4.setOnClickListener(v -> {
            selectPos = 4;
            tv_4.setCompoundDrawables(null, null, drawable, null);
            tv_1.setCompoundDrawables(null, null, uncheck_Drawable, null);
            tv_2.setCompoundDrawables(null, null, uncheck_Drawable, null);
            tv_3.setCompoundDrawables(null, null, uncheck_Drawable, null);
        });
        // Dismisses straight after starting the cancel request and does not wait for its outcome.
        // The list position lets the view model find the affected row.
        btn_confirm.setOnClickListener(v -> {
            viewModel.cancelOrders(o_sn, adapter_position);
            dismiss();
        });
        // Closes without touching the view model, so the order is left as it was.
        btn_cancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        // Every view ID looked up in onCreate must exist in this layout. Otherwise findViewById
        // returns null and the setOnClickListener calls that follow throw.
        return R.layout.pop_order_cancel;
    }
}
