package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the taken order evaluations screen (issue 13 replaces it).
 */
public class SrdzTakeOrderEvaluationActivity extends AppCompatActivity {
}
