package com.fenrevan.purchaserapp.ui.login.oneKeyLogin;

/**
 * The looks the one-key login page can be given; the app uses the login page's.
 */
public enum UNIOneKeyLoginUIStyle {
    login
}
