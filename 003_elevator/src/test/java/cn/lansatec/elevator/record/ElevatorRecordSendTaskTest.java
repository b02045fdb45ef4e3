package cn.lansatec.elevator.record;

import cn.lansatec.elevator.ServiceTestBase;
import cn.lansatec.elevator.task.ElevatorRecordSendTask;
import cn.lansatec.stub.web.StubRemoteController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

import static org.junit.Assert.assertEquals;

/**
 * ElevatorRecordSendTask: the scheduled push of access records to the third-party platform (the stand-in under
 * sendRecord.ip keeps what it is sent: GET /stub/third/records). The task reads sendRecord.boolean (false in the
 * settings) through @Value into a field, so the tests switch the field on around their own call.
 */
public class ElevatorRecordSendTaskTest extends ServiceTestBase {

    /** stub-data.json accessRecords: E001, E002, one without a person code, E003 (the last). */
    private static final long FIRST_RECORD = 1718000000000L;
    /**
     * The watermark ends at this time although only three of the four records are sent; the record
     * without a person code is not pushed.
     */
    private static final long LAST_RECORD = 1718001800000L;

    @Autowired
    private ElevatorRecordSendTask task;

    @Autowired
    private StubRemoteController stubRemoteController;

    @Test
    public void recordsSinceTheWatermarkArePushedAndTheWatermarkMoved() throws Exception {
        // One millisecond before the first record, so that record falls after the watermark and is
        // included.
        watermark(FIRST_RECORD - 1);
        // The stub keeps what it receives across tests, so the pushed records are counted from
        // this size.
        int before = thirdRecords().size();

        execute();

        assertEquals(Long.valueOf(LAST_RECORD), watermark());
        JSONArray pushed = thirdRecords();
        assertEquals(before + 3, pushed.size());
        // Formats in the JVM default time zone, so this assertion holds only if the task formats
        // signTime in the same zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals("E001", pushed.getJSONObject(before).getString("employeeCode"));
        assertEquals(format.format(new Date(FIRST_RECORD)), pushed.getJSONObject(before).getString("signTime"));
        assertEquals("E002", pushed.getJSONObject(before + 1).getString("employeeCode"));
        assertEquals("E003", pushed.getJSONObject(before + 2).getString("employeeCode"));
        assertEquals("1号梯控", pushed.getJSONObject(before + 2).getString("deviceName"));
    }

    @Test
    public void aRefusedImportLeavesTheWatermarkForTheNextPush() throws Exception {
        watermark(FIRST_RECORD - 1);
        Object remote = AopTestUtils.getUltimateTargetObject(stubRemoteController);
        // Kept so the finally block can put the real token set back for the other tests.
        Object tokens = ReflectionTestUtils.getField(remote, "tokens");
        // the platform no longer knows the token it handed out, so it refuses the import
        ReflectionTestUtils.setField(remote, "tokens", new HashSet<String>() {
            @Override
            public boolean contains(Object token) {
                // Every token is reported unknown, so the import is refused.
                return false;
            }
        });
        try {
            execute();
        } finally {
            ReflectionTestUtils.setField(remote, "tokens", tokens);
        }
        // After a refused import the watermark stays where it was, so the same records are sent on
        // the next run.
        assertEquals(Long.valueOf(FIRST_RECORD - 1), watermark());
    }

    @Test
    public void watermarkIsNotMovedWithinTheHour() throws Exception {
        // Ten minutes back is within the hour, so neither the watermark nor the pushed list may
        // change.
        long tenMinutesAgo = System.currentTimeMillis() - 10 * 60 * 1000;
        watermark(tenMinutesAgo);
        int before = thirdRecords().size();

        execute();

        assertEquals(Long.valueOf(tenMinutesAgo), watermark());
        assertEquals(before, thirdRecords().size());
    }

    /**
     * Calls the scheduled method with sendRecord.boolean on. The scheduler also runs it at every tenth second
     * (cron 0/10): the switch is on only between two such runs, so only this call pushes.
     */
    private void execute() throws InterruptedException {
        // Waits until 1 to 5 seconds past a ten-second mark, so this call ends before the next
        // scheduled run can see the switch on.
        while (System.currentTimeMillis() % 10000 < 1000 || System.currentTimeMillis() % 10000 > 5000) {
            Thread.sleep(50);
        }
        // The field is set on the unwrapped target, because the injected bean may be a proxy whose
        // own fields the task code never reads.
        Object target = AopTestUtils.getUltimateTargetObject(task);
        ReflectionTestUtils.setField(target, "sendBoolean", Boolean.TRUE);
        try {
            task.execute();
        } finally {
            // Switched off again even on failure, so scheduled runs between tests push nothing.
            ReflectionTestUtils.setField(target, "sendBoolean", Boolean.FALSE);
        }
    }

    private void watermark(long time) {
        clean("send_record_time");
        // Cleaned first so only one type 2 row exists; queryForObject fails on zero or several
        // rows.
        jdbc.update("INSERT INTO send_record_time (`type`, `time`) VALUES (2, ?)", time);
    }

    private Long watermark() {
        return jdbc.queryForObject("SELECT `time` FROM send_record_time WHERE `type` = 2", Long.class);
    }

    private JSONArray thirdRecords() {
        return JSON.parseObject(rest.getForObject("/stub/third/records", String.class)).getJSONArray("data");
    }
}
