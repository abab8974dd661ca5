package com.fenrevan.purchaserapp.ui.home;

import androidx.fragment.app.Fragment;

/**
 * The 购物车 tab of the main screen.
 */
public class NewCartFragment extends Fragment {
}
