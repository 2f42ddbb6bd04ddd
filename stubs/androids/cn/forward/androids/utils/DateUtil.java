// Stand-in for cn.forward.androids.utils.DateUtil (Androids utils, not served): the current time as text.
package cn.forward.androids.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /** Now as "yyyy-MM-dd HH-mm-ss", the form GlzUtils.isMoreThan12Hours parses back. */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
    }
}
