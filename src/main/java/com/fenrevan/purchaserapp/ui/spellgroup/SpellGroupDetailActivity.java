package com.fenrevan.purchaserapp.ui.spellgroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Group-buy product detail (a placeholder so AddressPopView compiles; the group-buying issue writes the screen).
 */
public class SpellGroupDetailActivity extends AppCompatActivity {

    /** AddressPopView hands over the chosen address's text and id. */
    public void setLocation(String name, String addId) {
    }
}
