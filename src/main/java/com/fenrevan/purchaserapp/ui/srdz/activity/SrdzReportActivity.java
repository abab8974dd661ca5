package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the report screen (issue 13 replaces it), so that the detail screens can report
 * an item: its id and the report type ("3" an instead-buy offer).
 */
public class SrdzReportActivity extends AppCompatActivity {

    public static void startReport(Context context, String orderId, String type) {
        context.startActivity(new Intent(context, SrdzReportActivity.class)
                .putExtra("orderId", orderId).putExtra("type", type));
    }
}
