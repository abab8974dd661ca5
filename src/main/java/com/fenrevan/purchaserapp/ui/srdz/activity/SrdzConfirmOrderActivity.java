package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrevan.purchaserapp.models.SrdzConfirmOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Placeholder for the order confirmation screen (issue 13 replaces it), so that the cart can
 * settle: the order lines and the order type (1 from the cart).
 */
public class SrdzConfirmOrderActivity extends AppCompatActivity {

    public static void startConfirm(Context context, List<SrdzConfirmOrderBean> list, int type) {
        context.startActivity(new Intent(context, SrdzConfirmOrderActivity.class)
                .putExtra("list", new ArrayList<>(list)).putExtra("type", type));
    }
}
