/*
 * Publishes device-platform event messages on Redis channels, then polls the database and Redis
 * counters until the asynchronous handlers have acted. The open-door test checks that a message
 * becomes a row in the yearly elevator record table, with device, district, floors and person
 * resolved from seeded data, and that the daily pass counter rises. The person-record test checks
 * that faces are saved as one row per person and that a recognition counter rises. Each counter is
 * read before sending and only expected to grow, because the key may already hold a value. Log ids
 * are unique per run, so the queries find only this run's rows.
 */
package cn.lansatec.elevator.record;

import cn.lansatec.elevator.ServiceTestBase;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import static cn.lansatec.elevator.record.AcsElevatorRecordControllerTest.at;
import static cn.lansatec.elevator.record.AcsElevatorRecordControllerTest.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Events from the device platform, sent as the platform sends them: a JSON message on the event's Redis channel.
 */
public class RecordEventHandlerTest extends ServiceTestBase {

    @Autowired
    private StringRedisTemplate redis;

    @Test
    public void openDoorEventBecomesAnElevatorRecordAndCountsThePass() throws Exception {
        // The key uses the current date, not the event's recognitionTime of 2025-06-01, so the
        // handler counts by the day it processes the event.
        String counter = "elevator:passCount:" + today() + ":b001";
        long before = count(counter);
        String logId = uid();
        // reserveInfo is a JSON string nested inside the message, hence the doubly escaped quotes;
        // its srcFloor, destFloor and dispatchElevatorNo end up in columns of their own.
        redis.convertAndSend("OpenDoorRecordEvent", "{\"businessId\":\"b001\",\"deviceId\":\"ELV-001\",\"recordResult\":\"1\","
                + "\"openDoorType\":\"face\",\"recognitionTime\":" + at(2025, 6, 1, 9, 0, 0) + ",\"logId\":\"" + logId + "\","
                + "\"recognitionFaceId\":\"p001\",\"reserveInfo\":\"{\\\"srcFloor\\\":\\\"1\\\",\\\"destFloor\\\":\\\"3\\\","
                + "\\\"dispatchElevatorNo\\\":\\\"A\\\"}\"}");

        // The row lands in acs_elevator_record_2025, the table for the year of recognitionTime.
        List<Map<String, Object>> rows = await("SELECT * FROM acs_elevator_record_2025 WHERE log_id = ?", logId, 1);
        Map<String, Object> row = rows.get(0);
        assertEquals("b001", row.get("business_id"));
        // The message names the device by its code ELV-001, while the row holds the id dev001;
        // likewise the face id p001 becomes person code E001.
        assertEquals("dev001", row.get("device_id"));
        assertEquals("110101", row.get("district_id"));
        assertEquals("1", row.get("src_floor"));
        assertEquals("3", row.get("dest_floor"));
        assertEquals("A", row.get("dispatch_elevator_no"));
        assertEquals("E001", row.get("person_code"));
        assertEquals("org001", row.get("org_id"));
        assertTrue(countReaches(counter, before + 1));
    }

    @Test
    public void personRecordEventSavesEachFaceAsARecognitionRecordAndCountsIt() throws Exception {
        String counter = "acs_recogCount_" + today() + "_b001";
        long before = count(counter);
        String logId = uid();
        // Three faces but two rows are expected: both img001 entries end up as one p001 row,
        // keeping the first entry's face image path, and img003 becomes p003.
        redis.convertAndSend("PersonRecordUploadEvent", "{\"businessId\":\"b001\",\"deviceId\":\"ELV-001\",\"subDeviceId\":\"ACS-001\","
                + "\"logId\":\"" + logId + "\",\"recognitionTime\":" + at(2025, 6, 1, 9, 0, 0) + ",\"threshold\":0.8,"
                + "\"panoramaData\":{\"panoramaImagePath\":\"pano/h13.jpg\"},\"faces\":["
                + "{\"faceId\":\"img001\",\"faceImagePath\":\"face/h13.jpg\",\"score\":0.9,\"qualityScore\":0.7,\"tempScore\":36.5},"
                + "{\"faceId\":\"img001\",\"score\":0.5,\"qualityScore\":0.5},"
                + "{\"faceId\":\"img003\",\"score\":0.95,\"qualityScore\":0.8}]}");

        List<Map<String, Object>> rows = await("SELECT * FROM acs_recog_record WHERE log_id = ? ORDER BY person_id", logId, 2);
        assertEquals(2, rows.size());
        Map<String, Object> first = rows.get(0);
        assertEquals("p001", first.get("person_id"));
        assertEquals("张三", first.get("person_name"));
        assertEquals("faces/p001.jpg", first.get("register_image_path"));
        assertEquals("lb001", first.get("person_label_ids"));
        assertEquals("face/h13.jpg", first.get("face_image_path"));
        assertEquals("pano/h13.jpg", first.get("panorama_image_path"));
        assertEquals("dev001", first.get("device_id"));
        assertEquals("dev004", first.get("sub_device_id"));
        // compareTo ignores scale, so a column value such as 37.30 still matches 37.3.
        assertEquals(0, new BigDecimal("37.3").compareTo((BigDecimal) first.get("temp_threshold")));
        assertEquals("p003", rows.get(1).get("person_id"));
        assertEquals("lb001,lb002", rows.get(1).get("person_label_ids"));
        assertTrue(countReaches(counter, before + 2));
    }

    /**
     * Polls up to 100 times, 100 ms apart (about 10 seconds), until at least size rows appear; on
     * timeout it returns what it has, so the caller's assertions show the shortfall.
     */
    private List<Map<String, Object>> await(String sql, String logId, int size) throws InterruptedException {
        List<Map<String, Object>> rows = jdbc.queryForList(sql, logId);
        for (int i = 0; i < 100 && rows.size() < size; i++) {
            Thread.sleep(100);
            rows = jdbc.queryForList(sql, logId);
        }
        return rows;
    }

    /** The counter is bumped right after the save: wait for it (other instances' events may bump it too). */
    private boolean countReaches(String key, long atLeast) throws InterruptedException {
        // Up to 50 checks, 100 ms apart, which is about 5 seconds.
        for (int i = 0; i < 50 && count(key) < atLeast; i++) {
            Thread.sleep(100);
        }
        return count(key) >= atLeast;
    }

    private long count(String key) {
        String value = redis.opsForValue().get(key);
        // A missing key counts as 0, so the first event of a day still reaches before + 1.
        return value == null ? 0 : Long.parseLong(value);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
