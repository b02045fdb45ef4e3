/*
 * Drives the elevator device endpoints over HTTP and checks the effects in three places: the
 * database by SQL, the device-to-store bindings read back through DeviceImageStoreService, and the
 * Spring caches. Each test starts from empty device, store-binding and floor-code tables. It
 * registers devices with the add helper and then finds their generated ids and store ids by SQL.
 * Store checks count how often a store id appears among a device's bindings, so both a missing
 * binding and a duplicated one fail.
 */
package cn.lansatec.elevator.device;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceImageStoreQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceImageStoreResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceImageStoreService;
import cn.lansatec.elevator.ServiceTestBase;
import cn.lansatec.elevator.cache.CacheOverrideConfig;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * /elevator/device/...: the device jobs through the running service, on the stand-ins' tenant b001.
 */
public class AcsElevatorDeviceControllerTest extends ServiceTestBase {

    /**
     * Read path for a device's store bindings, used by storesOf rather than a query on the binding
     * table.
     */
    @Autowired
    private DeviceImageStoreService deviceImageStoreService;

    /**
     * Lets tests confirm that a lookup left an entry in a named cache.
     */
    @Autowired
    private CacheManager cacheManager;

    @Before
    public void setUp() {
        // Rows left from an earlier test would break the exact counts asserted below, such as a
        // single store row after two adds in one building.
        clean("acs_elevator_device", "device_image_store", "acs_elevator_code");
    }

    @Test
    public void addRegistersDevicesAndBindsTheBuildingStoreOnce() {
        // The add reply's data is the number of devices stored, 1 here. The row takes its tenant
        // from the businessid header, and delete_flag is expected to be 1 right after an add.
        JSONObject first = add("dev001", "ELV-001", "bld001", "f001");
        assertTrue(first.getBoolean("success"));
        assertEquals(1, first.getIntValue("data"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM acs_elevator_device WHERE device_code = 'ELV-001'");
        assertNotNull(row.get("id"));
        assertEquals("b001", row.get("business_id"));
        assertEquals("dev001", row.get("device_id"));
        assertEquals("f001", row.get("current_floor_id"));
        assertEquals(1, ((Number) row.get("delete_flag")).intValue());
        // The first device in bld001 creates that building's store row; storeOf fails unless
        // exactly one such row exists.
        String storeId = storeOf("bld001");
        assertEquals(storesOf("dev001").toString(), 1, count(storesOf("dev001"), storeId));

        // a second device in the same building joins the same store (application id from the cache)
        JSONObject second = add("dev002", "ELV-002", "bld001", "f002");
        // A count of one store row after the second add shows the building's store is reused
        // rather than created again. The application-ids cache entry for b001 must exist by this
        // point.
        assertEquals(1, second.getIntValue("data"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM device_image_store", Integer.class).intValue());
        assertEquals(1, count(storesOf("dev002"), storeId));
        assertNotNull(cacheManager.getCache("ACS_Applicationids").get(CacheOverrideConfig.CACHE_KEY_APPLICATION_IDS_PREFIX + "b001"));

        // a repeated device code is refused with a message, and nothing is stored
        JSONObject repeated = add("dev003", "ELV-001", null, "f003");
        // The third add reuses ELV-001 under a new device id, dev003, and is refused. The refusal
        // therefore goes by device code, and the table still holds 2 devices.
        assertFalse(repeated.getBoolean("success"));
        assertEquals("该设备已添加过，请重新选择！", repeated.getString("message"));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM acs_elevator_device", Integer.class).intValue());
    }

    @Test
    public void editMovesTheDeviceAndItsStoreBinding() {
        // The edit below moves the device to bld-h10-edit, which has no store yet. A second store
        // row appears, and the device's binding moves from the old store to the new one.
        add("dev001", "ELV-001", "bld001", "f001");
        String id = idOf("ELV-001");
        String oldStore = storeOf("bld001");

        JSONObject result = post("/elevator/device/edit", "{\"id\":\"" + id + "\",\"currentBuildingId\":\"bld-h10-edit\","
                + "\"currentBuilding\":\"2号楼\",\"currentFloorId\":\"f201\",\"currentFloor\":\"1F\",\"areaId\":\"area003\","
                + "\"elevatorFloorList\":\"1F,2F\",\"elevatorFloorIdList\":\"f201,f202\"}");
        assertTrue(result.toJSONString(), result.getBoolean("success"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM acs_elevator_device WHERE id = ?", id);
        assertEquals("bld-h10-edit", row.get("current_building_id"));
        assertEquals("f201", row.get("current_floor_id"));
        assertEquals("area003", row.get("area_id"));
        assertEquals("f201,f202", row.get("elevator_floor_id_list"));
        String newStore = storeOf("bld-h10-edit");
        assertEquals(0, count(storesOf("dev001"), oldStore));
        assertEquals(1, count(storesOf("dev001"), newStore));

        // back to a building that has a store already: bound to it, no new store
        post("/elevator/device/edit", "{\"id\":\"" + id + "\",\"currentBuildingId\":\"bld001\",\"currentFloorId\":\"f002\"}");
        // After the move back to bld001, the device is bound to the old store only. The store
        // count stays at 2, so the store left without devices is not removed.
        assertEquals(0, count(storesOf("dev001"), newStore));
        assertEquals(1, count(storesOf("dev001"), oldStore));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM device_image_store", Integer.class).intValue());

        // a device stored with a building and no floor moves its binding too
        post("/elevator/device/add", "{\"deviceId\":\"dev002\",\"deviceCode\":\"ELV-002\",\"currentBuildingId\":\"bld001\"}");
        // ELV-002 was added with a building but no floor or area. Editing only its building still
        // moves its binding from bld001's store to bld-h10-edit's.
        post("/elevator/device/edit", "{\"id\":\"" + idOf("ELV-002") + "\",\"currentBuildingId\":\"bld-h10-edit\"}");
        assertEquals(0, count(storesOf("dev002"), oldStore));
        assertEquals(1, count(storesOf("dev002"), newStore));
    }

    @Test
    public void getByIdAddsTheLiveState() {
        // The add sets no status or heartbeat. The reply is still expected to carry statusString
        // "2" and a fixed epoch-millisecond lastHeartbeatTime for dev001, on top of the stored
        // columns.
        add("dev001", "ELV-001", null, "f001");
        JSONObject data = post("/elevator/device/getById", "{\"id\":\"" + idOf("ELV-001") + "\"}").getJSONObject("data");
        assertEquals("ELV-001", data.getString("deviceCode"));
        assertEquals("f001", data.getString("currentFloorId"));
        assertEquals("2", data.getString("statusString"));
        assertEquals(1718000000000L, data.getLongValue("lastHeartbeatTime"));
    }

    @Test
    public void deleteRemovesAndUnbindsDevices() {
        // Two devices share bld001's store, so the test can show that deleting one unbinds only
        // that device and leaves the store bound to the other.
        add("dev001", "ELV-001", "bld001", "f001");
        add("dev002", "ELV-002", "bld001", "f002");
        String storeId = storeOf("bld001");

        JSONObject result = post("/elevator/device/delete", "{\"ids\":[\"" + idOf("ELV-001") + "\"]}");
        // data is the number of devices deleted, 1 for the one id sent.
        assertEquals(1, result.getIntValue("data"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM acs_elevator_device WHERE device_code = 'ELV-001'", Integer.class).intValue());
        assertEquals(0, count(storesOf("dev001"), storeId));
        assertEquals(1, count(storesOf("dev002"), storeId));

        // an empty id list removes nothing; a missing one fails
        assertTrue(post("/elevator/device/delete", "{\"ids\":[]}").getBoolean("success"));
        // The empty ids list succeeded and left the remaining device. A body with no ids at all
        // fails: its text comes back in code rather than message, and it deletes nothing.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM acs_elevator_device", Integer.class).intValue());
        JSONObject missing = post("/elevator/device/delete", "{}");
        assertFalse(missing.getBoolean("success"));
        assertEquals("删除派梯设备信息失败", missing.getString("code"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM acs_elevator_device", Integer.class).intValue());
    }

    @Test
    public void editCodeStoresCodesAndOneManagementFloorPerBuilding() {
        // isFirst 1 makes f001 the management floor of building bld001; f002 is then saved with
        // isFirst 0 as an ordinary floor.
        assertEquals(1, post("/elevator/device/editCode", "{\"zoneId\":\"f001\",\"parentId\":\"bld001\",\"code\":\"1\",\"isFirst\":1}").getIntValue("data"));
        assertEquals(1, post("/elevator/device/editCode", "{\"zoneId\":\"f002\",\"parentId\":\"bld001\",\"code\":\"2\",\"isFirst\":0}").getIntValue("data"));
        // the management floor itself may be saved again; its code is updated in place
        assertTrue(post("/elevator/device/editCode", "{\"zoneId\":\"f001\",\"parentId\":\"bld001\",\"code\":\"01\",\"isFirst\":1}").getBoolean("success"));

        // Marking f002 as a second management floor in the same building fails with code 76260525.
        // Re-saving f001 with isFirst 1 succeeded just before because f001 already holds that
        // role.
        JSONObject second = post("/elevator/device/editCode", "{\"zoneId\":\"f002\",\"parentId\":\"bld001\",\"code\":\"2\",\"isFirst\":1}");
        assertFalse(second.getBoolean("success"));
        assertEquals("76260525", second.getString("code"));

        // Two rows, not three: the re-save of f001 updated its code to 01 in place, and the
        // refused request changed nothing for f002, which keeps code 2 and is_first 0.
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT zone_id, code, is_first FROM acs_elevator_code ORDER BY zone_id");
        assertEquals(2, rows.size());
        assertEquals("01", rows.get(0).get("code"));
        assertEquals(1, ((Number) rows.get(0).get("is_first")).intValue());
        assertEquals("2", rows.get(1).get("code"));
        assertEquals(0, ((Number) rows.get(1).get("is_first")).intValue());
    }

    @Test
    public void getPagesTheCompanysDevices() {
        // Three devices are added under b001, then ELV-003 is moved to tenant other by SQL, so
        // only two belong to the caller.
        add("dev001", "ELV-001", null, "f001");
        add("dev002", "ELV-002", null, "f002");
        add("dev003", "ELV-003", null, "f003");
        jdbc.update("UPDATE acs_elevator_device SET business_id = 'other' WHERE device_code = 'ELV-003'");

        // rowsOfPage 1 returns one row while totalRows still counts both b001 devices; the
        // deviceCode filter below narrows the list to ELV-002 alone.
        JSONObject page = post("/elevator/device/get", "{\"currentPage\":1,\"rowsOfPage\":1}").getJSONObject("data");
        assertEquals(2, page.getIntValue("totalRows"));
        assertEquals(1, page.getJSONArray("datas").size());
        JSONArray byCode = post("/elevator/device/get", "{\"currentPage\":1,\"rowsOfPage\":10,\"deviceCode\":\"ELV-002\"}")
                .getJSONObject("data").getJSONArray("datas");
        assertEquals(1, byCode.size());
        assertEquals("dev002", byCode.getJSONObject(0).getString("deviceId"));
    }

    @Test
    public void zoneTreeCarriesEachZonesCode() {
        // A code row for f002 is inserted directly. The tree is expected as park, then building
        // bld001 as its first child, then three floors with f002 second.
        jdbc.update("INSERT INTO acs_elevator_code (id, zone_id, parent_id, code, is_first) VALUES ('h10-code', 'f002', 'bld001', 'B2', 1)");
        JSONArray tree = post("/elevator/device/zone/treeCode", "{}").getJSONArray("data");
        JSONObject building = tree.getJSONObject(0).getJSONArray("children").getJSONObject(0);
        assertEquals("bld001", building.getString("id"));
        JSONArray floors = building.getJSONArray("children");
        assertEquals(3, floors.size());
        assertEquals("f002", floors.getJSONObject(1).getString("id"));
        assertEquals("B2", floors.getJSONObject(1).getString("elevatorCode"));
        assertEquals(1, floors.getJSONObject(1).getIntValue("isFirst"));
        // f001 has no code row, so its elevatorCode is absent and getString returns null.
        assertEquals(null, floors.getJSONObject(0).getString("elevatorCode"));
    }

    @Test
    public void zoneTreeOfAnotherTenantHasNoZones() {
        // Tenant b999 gets an empty tree, while b001's first root is park001.
        assertEquals(0, post("/elevator/device/zone/treeCode", "{}", "b999").getJSONArray("data").size());
        assertEquals("park001", post("/elevator/device/zone/treeCode", "{}").getJSONArray("data").getJSONObject(0).getString("id"));
    }

    @Test
    public void devicePageListsUnregisteredDevicesWithAreaNames() {
        add("dev001", "ELV-001", null, "f001");
        // Two identical requests must give equal replies, and b001's area-tree cache entry must
        // exist after them.
        JSONObject first = post("/elevator/device/devicePage", "{\"currentPage\":1,\"rowsOfPage\":10}");
        JSONObject again = post("/elevator/device/devicePage", "{\"currentPage\":1,\"rowsOfPage\":10}");
        assertEquals(first, again);
        assertNotNull(cacheManager.getCache("ACS_AreaTreeCache").get(CacheOverrideConfig.CACHE_KEY_ACS_AREA_TREE_PREFIX + "b001"));

        JSONObject page = first.getJSONObject("data");
        // Three candidates are listed for b001, and the registered dev001 is not among them;
        // dev002 carries the area name 东区.
        assertEquals(3, page.getIntValue("totalRows"));
        JSONArray datas = page.getJSONArray("datas");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            ids.add(datas.getJSONObject(i).getString("id"));
        }
        assertFalse(ids.contains("dev001"));
        assertTrue(ids.contains("dev002"));
        assertEquals("东区", datas.getJSONObject(ids.indexOf("dev002")).getString("areaName"));

        // Page 2 with a page size of 2 holds the third of the three devices, so it has one row
        // while the total stays 3.
        JSONObject secondPage = post("/elevator/device/devicePage", "{\"currentPage\":2,\"rowsOfPage\":2}").getJSONObject("data");
        assertEquals(3, secondPage.getIntValue("totalRows"));
        assertEquals(1, secondPage.getJSONArray("datas").size());
    }

    /**
     * Uses the device code as the device name as well and always sends area002. A null buildingId
     * leaves out both building fields, which gives a device with a floor but no building.
     */
    private JSONObject add(String deviceId, String deviceCode, String buildingId, String floorId) {
        String building = buildingId == null ? "" : ",\"currentBuildingId\":\"" + buildingId + "\",\"currentBuilding\":\"1号楼\"";
        return post("/elevator/device/add", "{\"deviceId\":\"" + deviceId + "\",\"deviceCode\":\"" + deviceCode
                + "\",\"deviceName\":\"" + deviceCode + "\",\"currentFloorId\":\"" + floorId + "\",\"areaId\":\"area002\"" + building + "}");
    }

    /**
     * queryForObject throws unless exactly one row has the code, so the lookup also checks that a
     * code is stored only once.
     */
    private String idOf(String deviceCode) {
        return jdbc.queryForObject("SELECT id FROM acs_elevator_device WHERE device_code = ?", String.class, deviceCode);
    }

    /**
     * Fails unless the building has exactly one store row, which is the one-store-per-building
     * rule the tests rely on.
     */
    private String storeOf(String buildingId) {
        return jdbc.queryForObject("SELECT image_store_id FROM device_image_store WHERE building_id = ?", String.class, buildingId);
    }

    /**
     * Lists the device's store bindings through the service client, passing a null call context.
     */
    private List<DeviceImageStoreResult> storesOf(String deviceId) {
        DeviceImageStoreQueryParam param = new DeviceImageStoreQueryParam();
        param.setDeviceId(deviceId);
        return deviceImageStoreService.list(param, null).getData();
    }

    /**
     * Counts matches instead of testing membership so that a binding stored twice is caught;
     * bindings [s1, s1] give 2 for s1, and an assertion expecting 1 then fails.
     */
    private static int count(List<DeviceImageStoreResult> stores, String storeId) {
        int n = 0;
        for (DeviceImageStoreResult store : stores) {
            if (storeId.equals(store.getImageStoreId())) {
                n++;
            }
        }
        return n;
    }
}
