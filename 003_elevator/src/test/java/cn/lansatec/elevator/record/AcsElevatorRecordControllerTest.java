/*
 * Tests the record page, the analyses, the filter options, the device list and the zone tree under
 * PATH. Rows are inserted with JdbcTemplate. record() writes a full row with fixed device,
 * district, area and floor values, and each test varies the id, business id, time, source floor,
 * result, log id and face id. query() builds the paged time-window request, at() turns a local
 * time into epoch milliseconds, and uid() gives a 32-character hex id. The page tests clean the
 * record tables first. The analyse test avoids cleaning by using a business id that only it
 * writes. at() and uid() are package-visible and are reused by DeviceRecordUploadTest.
 */
package cn.lansatec.elevator.record;

import cn.lansatec.elevator.ServiceTestBase;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.UUID;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * /intelligent/acs/elevator/record/*: the record page, the analyses, the filter options, devices and zones.
 * Records are written straight into the logic table (ShardingSphere routes them to their year's table) with ids,
 * times or a business id of this test's own, so records saved by events meanwhile do not change the answers.
 */
public class AcsElevatorRecordControllerTest extends ServiceTestBase {

    private static final String PATH = "/intelligent/acs/elevator/record";

    @Test
    public void pageFillsDistrictAreaAndRegisteredPersonAndRefusesOverOneYear() {
        // Cleaning both tables makes totalRows count only the row written here.
        clean("acs_elevator_record", "acs_recog_record");
        long time = at(2025, 3, 15, 10, 21, 1);
        String id = uid();
        String logId = uid();
        // The log id links this record to the two recognition rows below, and the face id p001
        // picks which of them belongs to the record.
        record(id, "b001", time, "1", 1, logId, "p001");
        jdbc.update("INSERT INTO acs_recog_record (id, person_id, person_name, business_id, log_id, panorama_image_path, recognition_time)"
                + " VALUES (?, 'p001', '张三', 'b001', ?, 'pano/h13.jpg', ?)", uid(), logId, time);
        // another face seen in the same log: not the record's person
        jdbc.update("INSERT INTO acs_recog_record (id, person_id, person_name, business_id, log_id, recognition_time)"
                + " VALUES (?, 'p002', '李四', 'b001', ?, ?)", uid(), logId, time);

        // The window runs from 1000 ms before the record's time to 1000 ms after it.
        JSONObject page = post(PATH + "/page", query(time - 1000, time + 1000, 10, 1)).getJSONObject("data");
        assertEquals(1, page.getIntValue("totalRows"));
        JSONObject row = page.getJSONArray("datas").getJSONObject(0);
        assertEquals(id, row.getString("openDoorId"));
        // District and area names are filled in from the ids the record stores. The row holds only
        // the ids '110101' and 'area002'.
        assertEquals("北京市,北京市,东城区", row.getString("districtName"));
        assertEquals("东区", row.getString("areaName"));
        assertEquals("p001", row.getString("personId"));
        assertEquals("faces/p001.jpg", row.getString("registerImage"));
        // The panorama comes from the recognition row of p001, the record's face id, not from the
        // p002 row sharing the same log id.
        assertEquals("pano/h13.jpg", row.getString("panoramaImage"));
        // The stored type 'face' comes back upper-cased, with a readable label in
        // openDoorTypeCode.
        assertEquals("FACE", row.getString("openDoorType"));
        assertEquals("人脸开门", row.getString("openDoorTypeCode"));

        // 366 * 24 * 3600 * 1000 = 31,622,400,000 ms, one day more than a 365-day year, so the
        // page is refused with the code checked below.
        JSONObject refused = post(PATH + "/page", query(time - 366L * 24 * 3600 * 1000, time, 10, 1));
        assertEquals("76260304", refused.getString("code"));
    }

    @Test
    public void rangeSpanningTwoYearsReadsBothYearTables() {
        clean("acs_elevator_record", "acs_recog_record");
        long lastOf2024 = at(2024, 12, 31, 23, 59, 50);
        // The two times sit 10 seconds either side of a year change, so they fall into different
        // year tables.
        long firstOf2025 = at(2025, 1, 1, 0, 0, 10);
        String old = uid();
        String young = uid();
        record(old, "b001", lastOf2024, "1", 1, uid(), "p001");
        record(young, "b001", firstOf2025, "1", 1, uid(), "p002");
        // Reading the physical year tables directly shows that each row was routed by its
        // recognition time.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM acs_elevator_record_2024 WHERE id = ?", Integer.class, old));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM acs_elevator_record_2025 WHERE id = ?", Integer.class, young));

        JSONObject page = post(PATH + "/page", query(lastOf2024 - 1000, firstOf2025 + 1000, 10, 1)).getJSONObject("data");
        assertEquals(2, page.getIntValue("totalRows"));
        // The page lists the newest record first: young, then old.
        assertEquals(young, page.getJSONArray("datas").getJSONObject(0).getString("openDoorId"));
        assertEquals(old, page.getJSONArray("datas").getJSONObject(1).getString("openDoorId"));

        // Page 2 with one row per page returns the older record, while totalRows still counts
        // across both tables.
        JSONObject second = post(PATH + "/page", query(lastOf2024 - 1000, firstOf2025 + 1000, 1, 2)).getJSONObject("data");
        assertEquals(2, second.getIntValue("totalRows"));
        assertEquals(1, second.getJSONArray("datas").size());
        assertEquals(old, second.getJSONArray("datas").getJSONObject(0).getString("openDoorId"));
    }

    @Test
    public void analyseCycleAndCountCountPassesFromTheFirstFloor() {
        // A business id that only this test writes ("h13-" plus 8 hex characters) keeps other
        // records out of the counts without cleaning.
        String businessId = "h13-" + uid().substring(0, 8);
        long now = System.currentTimeMillis();
        long yesterday = now - 24L * 3600 * 1000;
        record(uid(), businessId, now, "1", 1, uid(), "p001");
        record(uid(), businessId, now, "1", 1, uid(), "p002");
        record(uid(), businessId, now, "2", 1, uid(), "p001");
        record(uid(), businessId, now, "1", 0, uid(), "p001");
        // Five records: two today from floor 1 with result 1, one today from floor 2, one today
        // with result 0, and one yesterday from floor 1.
        record(uid(), businessId, yesterday, "1", 1, uid(), "p003");

        JSONArray cycle = post(PATH + "/analyse/cycle", "{\"timeType\":1,\"businessId\":\"" + businessId + "\"}").getJSONArray("data");
        // timeType 1 gives seven daily entries, and the last, index 6, is today.
        assertEquals(7, cycle.size());
        JSONObject today = cycle.getJSONObject(6);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)), today.getString("currentTime"));
        assertEquals(businessId, today.getJSONArray("ranking").getJSONObject(0).getString("businessId"));
        // Only today's two floor-1, result-1 passes count: the floor-2 record and the result-0
        // record are left out.
        assertEquals(2, today.getJSONArray("ranking").getJSONObject(0).getIntValue("count"));
        assertEquals(1, cycle.getJSONObject(5).getJSONArray("ranking").getJSONObject(0).getIntValue("count"));
        // A day with no matching passes has a null ranking, not an empty one.
        assertNull(cycle.getJSONObject(4).get("ranking"));

        JSONObject count = post(PATH + "/analyse/count",
                "{\"startTime\":" + (yesterday - 1000) + ",\"endTime\":" + (now + 1000) + ",\"businessId\":\"" + businessId + "\"}");
        // The window covers yesterday and today, so it counts the two passes from today and the
        // one from yesterday, which makes 3.
        assertEquals(3, count.getIntValue("data"));
    }

    @Test
    public void pageRequestListsTheFloorsAndElevators() {
        // The tables aren't cleaned, so these values are distinctive and the checks below only
        // test that the lists contain them.
        jdbc.update("INSERT INTO acs_elevator_record (id, business_id, recognition_time, src_floor, dest_floor, dispatch_elevator_no)"
                + " VALUES (?, 'b001', ?, 'h13-src', 'h13-dest', 'h13-no')", uid(), at(2025, 5, 5, 5, 5, 5));

        JSONObject data = post(PATH + "/page/request", "{}").getJSONObject("data");
        assertTrue(data.getJSONArray("srcFloorList").contains("h13-src"));
        assertTrue(data.getJSONArray("destFloorList").contains("h13-dest"));
        assertTrue(data.getJSONArray("dispatchElevatorNoList").contains("h13-no"));
    }

    @Test
    public void deviceListAndZoneTreeComeFromThePlatform() {
        // Filtering by deviceCode leaves one device, whose id is dev002.
        JSONArray devices = post(PATH + "/device/list", "{\"deviceCode\":\"ELV-002\"}").getJSONArray("data");
        assertEquals(1, devices.size());
        assertEquals("dev002", devices.getJSONObject(0).getString("id"));

        JSONObject park = post(PATH + "/zone/tree", "{}").getJSONArray("data").getJSONObject(0);
        assertEquals("park001", park.getString("id"));
        JSONObject building = park.getJSONArray("children").getJSONObject(0);
        assertEquals("bld001", building.getString("id"));
        // The tree nests park, then building, then the building's three children.
        assertEquals(3, building.getJSONArray("children").size());
    }

    /**
     * The time fills both recognition_time and create_time, and result goes to record_result. The
     * arguments follow the placeholder order: id, businessId, result, time, logId, faceId,
     * srcFloor, time.
     */
    private void record(String id, String businessId, long time, String srcFloor, int result, String logId, String faceId) {
        jdbc.update("INSERT INTO acs_elevator_record (id, business_id, device_id, device_code, device_name, district_id, area_id,"
                        + " open_door_type, record_result, recognition_time, log_id, recognition_face_id, src_floor, dest_floor,"
                        + " dispatch_elevator_no, is_visitor, create_time) VALUES (?, ?, 'dev001', 'ELV-001', '1号梯控', '110101',"
                        + " 'area002', 'face', ?, ?, ?, ?, ?, '3', 'A', 0, ?)",
                id, businessId, result, time, logId, faceId, srcFloor, time);
    }

    /**
     * The page request uses currentPage and rowsOfPage, with both times in epoch milliseconds.
     */
    private static String query(long startTime, long endTime, int rowsOfPage, int currentPage) {
        return "{\"currentPage\":" + currentPage + ",\"rowsOfPage\":" + rowsOfPage + ",\"startTime\":" + startTime
                + ",\"endTime\":" + endTime + "}";
    }

    /** A local time, as the yearly sharding reads the year in the default time zone. */
    static long at(int year, int month, int day, int hour, int minute, int second) {
        return LocalDateTime.of(year, month, day, hour, minute, second).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String uid() {
        // A 36-character UUID minus its four hyphens leaves 32 hex characters. The analyse test
        // takes the first 8 of them.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
