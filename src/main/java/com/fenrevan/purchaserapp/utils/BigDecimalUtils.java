package com.fenrevan.purchaserapp.utils;

import java.math.BigDecimal;

/**
 * Exact arithmetic on decimal strings, e.g. a price in fen times a quantity.
 */
public class BigDecimalUtils {

    public static String mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).toPlainString();
    }
}
