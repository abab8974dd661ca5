package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the custom evaluations screen (issue 13 replaces it).
 */
public class SrdzCustomEvaluationActivity extends AppCompatActivity {
}
