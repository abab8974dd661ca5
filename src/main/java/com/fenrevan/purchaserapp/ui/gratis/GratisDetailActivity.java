package com.fenrevan.purchaserapp.ui.gratis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Free-trial product detail (a placeholder so AddressPopView compiles; the free-trial issue writes the screen).
 */
public class GratisDetailActivity extends AppCompatActivity {

    /** The chat's card opens it (placeholder until the screen lands). */
    public static void StartAction(Context context, String spuId) {
        Intent intent = new Intent(context, GratisDetailActivity.class);
        intent.putExtra("spuId", spuId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** AddressPopView hands over the chosen address's text and id. */
    public void setLocation(String name, String addId) {
    }
}
