package com.fenrevan.purchaserapp.ui.srdz.customization.detail;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the treasure detail screen (issue 12 replaces it), so that the marketplace lists can
 * open it with the treasure's id.
 */
public class TreasureDetailActivity extends AppCompatActivity {

    public static void StartAction(Context context, String id) {
        context.startActivity(new Intent(context, TreasureDetailActivity.class).putExtra("id", id));
    }
}
