/*
 * Static date helpers that parse strings in the "yyyy-MM-dd HH:mm:ss" layout. They check whether a
 * time lies within the 30 days before now, shift a time by 30 days and render it with Chinese year
 * and month markers, and format the current time as text.
 */
package com.zennomex.glzmine.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static boolean isWithin30Days(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // 解析传入的日期字符串
            Date date = sdf.parse(dateString);

            // 创建一个表示传入日期加上30天的 Calendar 实例
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 30);

            // 获取当前日期
            Date now = new Date();

            // 如果当前日期晚于传入日期，并且早于传入日期加上30天后的日期，则返回 true
            return date.before(now) && now.before(calendar.getTime());
        } catch (ParseException e) {
            // An unparseable string is logged and counts as outside the window. Both comparisons
            // are strict, so a time exactly equal to now or exactly 30 days old gives false, and
            // so does any future time.
            e.printStackTrace();
            return false;
        }
    }

    public static String addThirtyDays(String dateString) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDate date;
        try {
            // Parsing with the full date-time pattern into a LocalDate keeps only the date part.
            // plusDays then rolls over month and year ends, and the output pattern ends with the
            // day digits and no day marker.
            date = LocalDate.parse(dateString, formatter);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("Invalid date format: " + dateString + ". Expected format: yyyy-MM-dd", e);
        }
        LocalDate newDate = date.plusDays(30);
        return newDate.format(DateTimeFormatter.ofPattern("yyyy年MM月dd"));
    }

    public static String getCurrentTimeFormatted() {
        LocalDateTime now = LocalDateTime.now();
        // HH is the 24-hour field, so the a marker repeats the half of the day, and its text
        // follows the default locale.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss a");
        return now.format(formatter);
    }

}
