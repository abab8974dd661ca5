package com.chuangyelian.library_base.base_util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AmountUtil {

    /**
     * Fen to yuan with two decimals: "1990" gives "19.90".
     */
    public static String changeF2Y(String amount) {
        return new BigDecimal(amount).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString();
    }
}
