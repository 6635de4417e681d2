package com.ixrolix.beehive.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerificationUtils {

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean matcherPhoneNum(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** The first whole number in the text (e.g. "6年" gives 6), or 0 when there is none. */
    public static int matchNumber(String text) {
        if (text == null) {
            return 0;
        }
        Matcher m = Pattern.compile("\\d+").matcher(text);
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }
}
