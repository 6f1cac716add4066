/*
 * Stateless singleton that shortens counts for display.
 */
package com.ap.astronomy.base.utils;

/**
 * Formats counts: from 10000 on as "1.2w", below that unchanged.
 */
public class NumUtils {
    private static NumUtils instance;

    public static synchronized NumUtils getInstance() {
        if (instance == null) {
            instance = new NumUtils();
        }
        return instance;
    }

    public String getNum(String num) {
        // Throws NumberFormatException for text that is not a whole number. For example, 12345
        // gives 1.2345, printed as "1.2w"; Locale.US keeps the decimal point a dot.
        long n = Long.parseLong(num);
        if (n < 10000) {
            return num;
        }
        return String.format(java.util.Locale.US, "%.1fw", n / 10000.0);
    }
}
