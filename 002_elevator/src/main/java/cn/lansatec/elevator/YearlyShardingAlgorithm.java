/*
 * Routes rows to per-year physical tables. A Long sharding value is read as epoch milliseconds,
 * formatted through DateUtils as a four-digit year and appended to the logic table name after an
 * underscore. The precise path builds exactly one name. The range path turns each bound into a
 * year and keeps the available targets whose year suffix falls between those years, both ends
 * included. Both paths rely on physical tables being named logicName_yyyy.
 */
package cn.lansatec.elevator;

import cn.lansatec.elevator.util.DateUtils;

import com.google.common.collect.Range;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.apache.shardingsphere.api.sharding.standard.PreciseShardingAlgorithm;
import org.apache.shardingsphere.api.sharding.standard.PreciseShardingValue;
import org.apache.shardingsphere.api.sharding.standard.RangeShardingAlgorithm;
import org.apache.shardingsphere.api.sharding.standard.RangeShardingValue;
import org.springframework.util.CollectionUtils;

/**
 * @description 按年分表的ShardingAlgorithm，表名后缀为年份
 */
public class YearlyShardingAlgorithm implements PreciseShardingAlgorithm<Long>, RangeShardingAlgorithm<Long> {

    @Override
    public String doSharding(Collection<String> availableTargetNames, PreciseShardingValue<Long> shardingValue) {
        // The value becomes a Date, so 1700000000000 is read as a moment in late 2023 and gives
        // suffix 2023.
        Long time = shardingValue.getValue();
        String suffix = DateUtils.formatDate(new Date(time), "yyyy");
        String logicTableName = shardingValue.getLogicTableName();
        // For a logic table t_record and year 2023 this yields t_record_2023.
        String actualTableName = logicTableName + "_" + suffix;
        // The name is returned even when it is not among the available targets.
        return actualTableName;
    }

    @Override
    public Collection<String> doSharding(Collection<String> availableTargetNames, RangeShardingValue<Long> shardingValue) {
        //存在于availableTargetNames中的分片表
        Collection<String> availables = new ArrayList<>();
        Range<Long> valueRange = shardingValue.getValueRange();
        if (!CollectionUtils.isEmpty(availableTargetNames)) {
            // A side with no bound keeps its Integer extreme, so an open range such as atLeast(a
            // 2022 timestamp) matches every table from 2022 onward.
            Integer lowerBoundYear = Integer.MIN_VALUE;
            Integer upperBoundYear = Integer.MAX_VALUE;
            if (valueRange.hasLowerBound()) {
                // Only the year of each endpoint counts, and whether a bound is open or closed is
                // not consulted.
                lowerBoundYear = Integer.parseInt(DateUtils.formatDate(new Date(valueRange.lowerEndpoint()), "yyyy"));
            }
            if (valueRange.hasUpperBound()) {
                upperBoundYear = Integer.parseInt(DateUtils.formatDate(new Date(valueRange.upperEndpoint()), "yyyy"));
            }
            for (final String targetTable : availableTargetNames) {
                // Takes the four characters after the last underscore: t_record_2023 gives 2023.
                // Fewer than four characters there throws StringIndexOutOfBoundsException, and
                // non-digits throw NumberFormatException.
                Integer tableNameSuffix = Integer.parseInt(
                        targetTable.substring(targetTable.lastIndexOf('_') + 1, targetTable.lastIndexOf('_') + 5));
                //对tableNameSuffix的实际判断
                if (tableNameSuffix.compareTo(lowerBoundYear) >= 0 &&
                        tableNameSuffix.compareTo(upperBoundYear) <= 0) {
                    // Kept only when lowerBoundYear <= suffix <= upperBoundYear. With bounds 2022
                    // and 2023, the targets _2021 and _2024 are dropped.
                    availables.add(targetTable);
                }
            }
        }
        //最终返回存在于分片表中且符合判断条件的表
        return availables;
    }
}
