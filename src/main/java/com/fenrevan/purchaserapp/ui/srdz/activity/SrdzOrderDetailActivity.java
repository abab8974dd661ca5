package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A custom order's detail (a placeholder so the chat's order card compiles; the marketplace-orders issue writes the
 * screen).
 */
public class SrdzOrderDetailActivity extends AppCompatActivity {

    public static void startOrderDetail(Context context, String orderSn, int position) {
        Intent intent = new Intent(context, SrdzOrderDetailActivity.class);
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("position", position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
