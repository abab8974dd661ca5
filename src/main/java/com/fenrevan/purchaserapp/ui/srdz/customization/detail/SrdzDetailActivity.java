package com.fenrevan.purchaserapp.ui.srdz.customization.detail;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the demand detail screen (issue 12 replaces it), so that the marketplace lists can
 * open it with the demand's id.
 */
public class SrdzDetailActivity extends AppCompatActivity {

    public static void StartAction(Context context, String id) {
        context.startActivity(new Intent(context, SrdzDetailActivity.class).putExtra("id", id));
    }
}
