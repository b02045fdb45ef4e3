package cn.lansatec.elevator.passrule;

import cn.lansatec.elevator.ServiceTestBase;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Pass rule and person tests run on building bld001 (floors f001..f003) with one elevator device on f001,
 * added through /elevator/device/add, which gives the building a new image store of its own.
 */
public abstract class PassRuleTestBase extends ServiceTestBase {

    /** Empties the rule tables, adds a device to bld001 and returns the building's new image store id. */
    protected String building() {
        // The rule tables are emptied before the device is added, so the store lookup below finds
        // exactly one row for bld001. queryForObject throws if it finds none or more than one.
        clean("image_rule_ref", "acs_elevator_device", "device_image_store", "acs_pass_rule");
        // nanoTime gives each call a device code that no earlier call has used.
        JSONObject added = post("/elevator/device/add", "{\"deviceId\":\"dev001\",\"deviceCode\":\"H11-" + System.nanoTime()
                + "\",\"deviceName\":\"梯控\",\"currentFloorId\":\"f001\",\"currentFloor\":\"1F\",\"currentBuilding\":\"1号楼\",\"currentBuildingId\":\"bld001\"}");
        // The whole answer is the failure message, so an error from the service shows up in the
        // test report.
        assertTrue(added.toJSONString(), added.getBoolean("success"));
        return jdbc.queryForObject("SELECT image_store_id FROM device_image_store WHERE building_id = 'bld001'", String.class);
    }

    /**
     * Returns the raw answer. Callers either check "data" themselves or ignore it.
     */
    protected JSONObject addPersons(String floorId, String... personIds) {
        return post("/elevator/person/add", "{\"parentId\":\"bld001\",\"zoneId\":\"" + floorId + "\",\"zoneName\":\"" + floorId
                + "\",\"personIds\":" + JSONObject.toJSONString(personIds) + "}");
    }

    /** Adds a custom rule on a floor and returns its id. */
    protected String addRule(String floorId, String name, String labels, String organizations) {
        JSONObject added = post("/elevator/passRule/add", "{\"parentId\":\"bld001\",\"zoneId\":\"" + floorId + "\",\"zoneName\":\"" + floorId
                + "\",\"ruleName\":\"" + name + "\",\"includeLabels\":" + labels + ",\"includeOrganizations\":" + organizations + "}");
        // A successful add shows up in "data", not in "success".
        assertTrue(added.toJSONString(), added.getBoolean("data"));
        // parent_rule IS NULL picks the rule row itself, not the person rows beneath it. Two rules
        // with the same name on one floor make this lookup throw.
        return jdbc.queryForObject("SELECT id FROM image_rule_ref WHERE zone_id = ? AND name = ? AND parent_rule IS NULL", String.class, floorId, name);
    }

    /** The values of one field over the rows of a page answer. */
    protected static List<String> column(JSONObject pageAnswer, String field) {
        List<String> values = new ArrayList<>();
        // Expects data.datas to be present. An answer with null data fails here with a
        // NullPointerException.
        for (Object row : pageAnswer.getJSONObject("data").getJSONArray("datas")) {
            values.add(((JSONObject) row).getString(field));
        }
        return values;
    }
}
