/*
 * Runs four checks in order and returns the message of the first one that fails: length and
 * characters, the two-digit province prefix, the eight-digit birth date, and then the check
 * character. A birth date that does not exist makes validate throw ParseException instead of
 * returning a message, so callers must catch it.
 */
package com.belronia.quanyunhui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks an 18-character resident ID number: digits (the last may be X), a province code, a real
 * birth date not in the future, and the ISO 7064 MOD 11-2 check character.
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    /**
     * @return "" when the number is valid, otherwise the reason it is not
     * @throws ParseException when the birth date part cannot be read as a date
     */
    public static String validate(String idCard) throws ParseException {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return "身份证号码应为18位";
        }
        int province = Integer.parseInt(idCard.substring(0, 2));
        // Accepts prefixes 11 to 65 and the single codes 71, 81, 82 and 91. For example, 10 and 66
        // are refused.
        if (province < 11 || (province > 65 && province != 71 && province != 81 && province != 82 && province != 91)) {
            return "身份证地区编码错误";
        }
        String birth = idCard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing throws on a day or month out of range instead of rolling it over into the
        // next month.
        format.setLenient(false);
        Date date = format.parse(birth);
        if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
            return "身份证出生日期错误";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, modulo 11, indexes CHECK_CHARS. A remainder of
        // 2 requires X, and a lower-case x is also accepted.
        if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CHARS.charAt(sum % 11)) {
            return "身份证校验码错误";
        }
        return "";
    }
}
