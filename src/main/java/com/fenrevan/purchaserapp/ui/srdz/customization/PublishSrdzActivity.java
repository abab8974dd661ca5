package com.fenrevan.purchaserapp.ui.srdz.customization;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the publish demand screen (issue 14 replaces it).
 */
public class PublishSrdzActivity extends AppCompatActivity {
}
