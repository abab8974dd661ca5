package com.fenrevan.purchaserapp.ui.home;

import androidx.fragment.app.Fragment;

/**
 * The 分类 tab of the main screen.
 */
public class SortFragment extends Fragment {
}
