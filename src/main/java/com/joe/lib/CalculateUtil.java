package com.joe.lib;

import java.math.BigDecimal;

public class CalculateUtil {
    /**
     * 两个浮点数相加
     *
     * @param value1 加数1
     * @param value2 加数2
     * @return 和
     */
    @SuppressWarnings("unused")
    public static float floatAdd(float value1, float value2) {
        // Adding the decimal text that each float prints as keeps the sum in line with the digits
        // shown rather than the raw binary values.
        BigDecimal b1 = new BigDecimal(Float.toString(value1));
        BigDecimal b2 = new BigDecimal(Float.toString(value2));
        return b1.add(b2).floatValue();
    }
}
