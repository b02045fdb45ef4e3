/*
 * Calls the endpoints the elevator gateway reads, 39201, 39202 and 39204, for tenant b001. Each
 * test starts with two devices inserted by SQL into building bld001. The device list can be
 * filtered by code, the floor list follows the device's building and carries each floor's code,
 * and 39204 returns keys and a time.
 */
package cn.lansatec.elevator.device;

import cn.lansatec.elevator.ServiceTestBase;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * /device/v2/39201, 39202, 39204: what the elevator gateway reads.
 */
public class AcsElevatorDeviceGetWayControllerTest extends ServiceTestBase {

    @Before
    public void setUp() {
        // The code table is emptied as well, so the only floor code present is the one a test
        // inserts itself.
        clean("acs_elevator_device", "device_image_store", "acs_elevator_code");
        // Both devices get the floor id list f001,f002, so the list check below can compare that
        // string exactly.
        insertDevice("h10-gw-1", "dev001", "ELV-001", "bld001", "f001");
        insertDevice("h10-gw-2", "dev002", "ELV-002", "bld001", "f002");
    }

    @Test
    public void deviceListFiltersByCode() {
        // An empty body applies no filter and returns both devices.
        assertEquals(2, post("/device/v2/39201", "{}").getJSONArray("data").size());
        JSONArray one = post("/device/v2/39201", "{\"deviceCode\":\"ELV-002\"}").getJSONArray("data");
        assertEquals(1, one.size());
        assertEquals("h10-gw-2", one.getJSONObject(0).getString("id"));
        assertEquals("f001,f002", one.getJSONObject(0).getString("elevatorFloorIdList"));
        // An unknown code gives an empty list rather than a failure.
        assertEquals(0, post("/device/v2/39201", "{\"deviceCode\":\"NONE\"}").getJSONArray("data").size());
    }

    @Test
    public void floorsOfTheDevicesBuildingWithCodes() {
        jdbc.update("INSERT INTO acs_elevator_code (id, zone_id, parent_id, code, is_first) VALUES ('h10-gw-c1', 'f001', 'bld001', '1', 1)");
        // With one code row for f001, ELV-001's building yields three floors. f001 carries code 1
        // and isFirst 1, and the third floor has no code, so getString returns null for it.
        JSONArray floors = post("/device/v2/39202", "{\"deviceCode\":\"ELV-001\"}").getJSONArray("data");
        assertEquals(3, floors.size());
        JSONObject first = floors.getJSONObject(0);
        assertEquals("f001", first.getString("zoneId"));
        assertEquals("1F", first.getString("zoneName"));
        assertEquals("FLOOR", first.getString("zoneType"));
        assertEquals("1", first.getString("code"));
        assertEquals(1, first.getIntValue("isFirst"));
        assertNull(floors.getJSONObject(2).getString("code"));
    }

    @Test
    public void applicationKeyAndTimes() {
        JSONObject data = post("/device/v2/39204", "{}").getJSONObject("data");
        assertEquals("elevator-key", data.getString("key"));
        // 86400000 ms is 24 × 60 × 60 × 1000, one day.
        assertEquals(86400000L, data.getLongValue("time"));
        assertEquals("elevator-keyA", data.getString("keyA"));
    }

    private void insertDevice(String id, String deviceId, String code, String buildingId, String floorId) {
        // create_time takes the current epoch milliseconds; any columns not listed are left out of
        // the insert.
        jdbc.update("INSERT INTO acs_elevator_device (id, business_id, device_id, device_code, device_name, elevator_floor_id_list,"
                + " current_floor_id, current_building_id, create_time) VALUES (?, 'b001', ?, ?, ?, 'f001,f002', ?, ?, ?)",
                id, deviceId, code, code, floorId, buildingId, System.currentTimeMillis());
    }
}
