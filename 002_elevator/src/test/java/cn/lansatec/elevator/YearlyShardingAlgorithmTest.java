/*
 * Checks YearlyShardingAlgorithm against four yearly acs_elevator_record tables, 2024 to 2027,
 * using recognition_time values in epoch milliseconds. A precise value must map to the single
 * table of its year. A range must map to every table whose year it overlaps, in table order.
 */
package cn.lansatec.elevator;

import com.google.common.collect.Range;
import org.apache.shardingsphere.api.sharding.standard.PreciseShardingValue;
import org.apache.shardingsphere.api.sharding.standard.RangeShardingValue;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class YearlyShardingAlgorithmTest {

    private static final String LOGIC = "acs_elevator_record";

    private final YearlyShardingAlgorithm algorithm = new YearlyShardingAlgorithm();

    private final List<String> tables = Arrays.asList(LOGIC + "_2024", LOGIC + "_2025", LOGIC + "_2026", LOGIC + "_2027");

    private static long millis(String day) throws Exception {
        // Parsing uses the default time zone, so each date becomes local midnight. None of these
        // dates lies near enough to a year change to shift its year.
        return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
    }

    private Collection<String> range(Range<Long> range) {
        return algorithm.doSharding(tables, new RangeShardingValue<>(LOGIC, "recognition_time", range));
    }

    @Test
    public void preciseValueGoesToTheTableOfItsYear() throws Exception {
        assertEquals(LOGIC + "_2025",
                algorithm.doSharding(tables, new PreciseShardingValue<>(LOGIC, "recognition_time", millis("2025-12-31"))));
    }

    @Test
    public void rangeSelectsEveryYearItSpansOpenEndsIncluded() throws Exception {
        assertEquals(Arrays.asList(LOGIC + "_2025", LOGIC + "_2026"), range(Range.closed(millis("2025-06-01"), millis("2026-02-01"))));
        // An open upper end selects every table from the start year on, here 2026 and 2027. The
        // open lower end on the next line selects only 2024, because its bound falls in May 2024.
        assertEquals(Arrays.asList(LOGIC + "_2026", LOGIC + "_2027"), range(Range.atLeast(millis("2026-03-01"))));
        assertEquals(Arrays.asList(LOGIC + "_2024"), range(Range.lessThan(millis("2024-05-01"))));
    }
}
