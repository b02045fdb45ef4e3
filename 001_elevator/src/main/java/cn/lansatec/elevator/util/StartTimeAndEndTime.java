/*
 * Holds one statistics cycle produced by DateUtils.getCycle: inclusive start and end timestamps in
 * milliseconds, plus a display label such as yyyy-MM-dd or yyyy-MM. Values are set only through
 * the constructor.
 */
package cn.lansatec.elevator.util;

/**
 * 统计周期：起止时间戳（毫秒，均含）与周期名称
 */
public class StartTimeAndEndTime {

    /** 周期开始时间 */
    private Long startTime;

    /** 周期结束时间 */
    private Long endTime;

    /** 周期名称，如 2024-01-01 */
    private String currentTime;

    public StartTimeAndEndTime(Long startTime, Long endTime, String currentTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.currentTime = currentTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }
}
