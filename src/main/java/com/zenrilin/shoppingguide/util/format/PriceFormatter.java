/*
 * Rounds half up to two decimals, then drops trailing zeros; toPlainString keeps 10 from being
 * shown as 1E+1.
 */
package com.zenrilin.shoppingguide.util.format;

import java.math.BigDecimal;

/**
 * 金额显示：保留两位小数，去掉多余的0（9.90 显示为 9.9，10.00 显示为 10）
 */
public class PriceFormatter {
    public static String format(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
