package com.fenrevan.purchaserapp.ui.home;

import androidx.fragment.app.Fragment;

/**
 * The 首页 tab of the main screen.
 */
public class NewHomeFragment extends Fragment {
}
