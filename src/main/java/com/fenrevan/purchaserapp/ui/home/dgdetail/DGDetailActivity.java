package com.fenrevan.purchaserapp.ui.home.dgdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Goods detail screen for one spu (and optionally one sku).
 */
public class DGDetailActivity extends AppCompatActivity {

    public static void StartAction(Context context, String spuId, String skuId) {
        Intent intent = new Intent(context, DGDetailActivity.class);
        intent.putExtra("spuId", spuId);
        intent.putExtra("skuId", skuId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** AddressPopView hands over the chosen address's text and id (placeholder until the goods detail lands). */
    public void setLocation(String name, String addId) {
    }
}
