package com.cyvidor.xycfilecompany.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class TimeUtils {

    /**
     * A new unique id, usable in a file name.
     */
    public static String createID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The current time to the millisecond, usable in a file name.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
    }
}
