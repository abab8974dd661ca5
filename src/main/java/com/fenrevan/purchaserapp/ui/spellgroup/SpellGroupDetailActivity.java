package com.fenrevan.purchaserapp.ui.spellgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Group-buy product detail (a placeholder so AddressPopView compiles; the group-buying issue writes the screen).
 */
public class SpellGroupDetailActivity extends AppCompatActivity {

    /** The chat's card opens it (placeholder until the screen lands). */
    public static void startDetail(Context context, String spuId) {
        Intent intent = new Intent(context, SpellGroupDetailActivity.class);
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
