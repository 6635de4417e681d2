// Stand-in for the Alipay app-payment SDK, written for this build. There is no wallet app or pay
// server here, so a payment is never made: payV2 answers resultStatus "6001" (cancelled by the
// user). Tests alone may switch the answer with setResultForTests("9000") (and back with null);
// a "9000" answer carries the order's out_trade_no and total_amount back in its result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static volatile String resultForTests;

    public PayTask(Activity activity) {
    }

    /** For tests only: the status the next payments answer, or null for the default (unpaid). */
    public static void setResultForTests(String status) {
        resultForTests = status;
    }

    /** Blocking, like the SDK: call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = resultForTests != null ? resultForTests : "6001";
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", status);
        if ("9000".equals(status)) {
            answer.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\""
                    + field(orderInfo, "out_trade_no") + "\",\"total_amount\":\"" + field(orderInfo, "total_amount") + "\"}}");
            answer.put("memo", "");
        } else {
            answer.put("result", "");
            answer.put("memo", "用户取消");
        }
        return answer;
    }

    /** A value from the order string (plain or URL-encoded JSON in biz_content), or "". */
    private static String field(String orderInfo, String name) {
        if (orderInfo == null) return "";
        String text = orderInfo;
        try {
            text = java.net.URLDecoder.decode(orderInfo, "UTF-8");
        } catch (Exception ignored) {
        }
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(text);
        return m.find() ? m.group(1) : "";
    }
}
