package com.fenrevan.purchaserapp.ui.srdz.customization.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A treasure's detail (a placeholder so the chat screens compile; the marketplace-detail issue writes the screen).
 */
public class TreasureDetailActivity extends AppCompatActivity {

    public static void StartAction(Context context, String id) {
        Intent intent = new Intent(context, TreasureDetailActivity.class);
        intent.putExtra("id", id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
