/*
 * Builds millisecond timestamps for day boundaries and consecutive statistics cycles in the system
 * default zone. getCycle finds the start of the current day, Monday-based week or month, then
 * steps back with plus. It converts each boundary with startOf, so every cycle ends one
 * millisecond before the next begins.
 */
package cn.lansatec.elevator.util;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日期工具类：格式化、当天起止时间与统计周期。时间均为毫秒时间戳，按系统默认时区计算。
 */
public class DateUtils {

    /** 统计周期类型：按天 */
    public static final int CYCLE_DAY = 1;
    /** 统计周期类型：按周（周一至周日） */
    public static final int CYCLE_WEEK = 2;
    /** 统计周期类型：按月 */
    public static final int CYCLE_MONTH = 3;

    private DateUtils() {
    }

    /**
     * 按格式输出日期，如 formatDate(date, "yyyy-MM-dd")
     */
    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat is made on each call because that class keeps mutable state and
        // cannot be shared between threads.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 当前时间戳（毫秒）
     */
    public static Long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 今天 00:00:00.000 的时间戳
     */
    public static Long todayStart() {
        return startOf(LocalDate.now());
    }

    /**
     * 今天 23:59:59.999 的时间戳
     */
    public static Long todayEnd() {
        // Taking the next day's start minus 1 ms, rather than adding 24 hours, stays correct on
        // 23- or 25-hour days around a daylight-saving change.
        return startOf(LocalDate.now().plusDays(1)) - 1;
    }

    /**
     * 取截至当前周期（含）的连续 count 个周期，按时间先后排列。
     * timeType：1 按天，2 按周（周一开始），3 按月；为空时按天。
     * 每个周期的 endTime 为下一周期开始前 1 毫秒，currentTime 为周期的显示名称
     * （天、周为起始日 yyyy-MM-dd，月为 yyyy-MM）。
     */
    public static List<StartTimeAndEndTime> getCycle(Integer timeType, int count) {
        int type = timeType == null ? CYCLE_DAY : timeType;
        LocalDate today = LocalDate.now();
        LocalDate currentStart;
        DateTimeFormatter formatter;
        switch (type) {
            case CYCLE_DAY:
                currentStart = today;
                formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                break;
            case CYCLE_WEEK:
                currentStart = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                break;
            case CYCLE_MONTH:
                currentStart = today.withDayOfMonth(1);
                formatter = DateTimeFormatter.ofPattern("yyyy-MM");
                break;
            default:
                // Any timeType other than 1, 2 or 3 fails here instead of falling back to days.
                throw new IllegalArgumentException("unknown timeType: " + timeType);
        }
        // A negative count makes this constructor throw; a count of 0 returns an empty list.
        List<StartTimeAndEndTime> cycles = new ArrayList<>(count);
        // Counting i down from count-1 to 0 puts the oldest cycle first. For example, count 3 by
        // week on Wednesday 2024-01-10 gives weeks starting 2023-12-25, 2024-01-01 and 2024-01-08,
        // each labelled by its Monday.
        for (int i = count - 1; i >= 0; i--) {
            LocalDate start = plus(currentStart, type, -i);
            LocalDate next = plus(currentStart, type, 1 - i);
            cycles.add(new StartTimeAndEndTime(startOf(start), startOf(next) - 1, start.format(formatter)));
        }
        return cycles;
    }

    private static LocalDate plus(LocalDate date, int type, int amount) {
        if (type == CYCLE_WEEK) {
            return date.plusWeeks(amount);
        }
        if (type == CYCLE_MONTH) {
            return date.plusMonths(amount);
        }
        return date.plusDays(amount);
    }

    private static long startOf(LocalDate date) {
        // atStartOfDay with a zone returns the first valid instant of the date, which is not 00:00
        // when a zone transition skips midnight.
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
