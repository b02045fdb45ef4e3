/*
 * Exercises the floor-binding endpoints under /elevator/restructure against rows it writes itself.
 * Before each test it clears the rule, task, device and image-store tables, adds two devices, and
 * adds one default rule for each of floors f001 to f003. bindLabel writes label rules straight
 * into the table. The binding endpoints instead return a task id whose work runs on the
 * updateFloorsExecutor pool, and waitDone polls /task/progress until bindDevices reaches
 * allDevices. Floor lists are compared as sorted zone-id strings, so the order the service returns
 * them in does not matter. The stop test first blocks every pool thread, so the task is still
 * queued when it is stopped.
 */
package cn.lansatec.elevator.restructure;

import cn.lansatec.elevator.ServiceTestBase;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * /elevator/restructure: floors bound to an organisation, label or person, and the background binding task.
 * Building bld001 has 1号梯控 (online) on f001 and 2号梯控 (offline) on f002; f001..f003 each have their default rule.
 */
public class AcsElevatorRestructureControllerTest extends ServiceTestBase {

    private static final String R = "/elevator/restructure";

    /**
     * The pool the binding tasks run on; the stop test reads its core size, active count and
     * queue.
     */
    @Autowired
    @Qualifier("updateFloorsExecutor")
    private ThreadPoolTaskExecutor updateFloorsExecutor;

    @Before
    public void setUp() {
        // Cleared before each test, so rows added by one test, including bindings made through the
        // endpoints, never reach the next.
        clean("image_rule_ref", "acs_device_task", "acs_elevator_device", "device_image_store");
        addDevice("dev001", "ELV-001", "1号梯控", "f001", "1F");
        addDevice("dev002", "ELV-002", "2号梯控", "f002", "2F");
        // Default rules (isDefault 1) make each floor known to the service; floors holding only
        // their default rule are listed as unbound.
        rule("def-f001", "默认规则", "f001", "1F", 1, null, null, null);
        rule("def-f002", "默认规则", "f002", "2F", 1, null, null, null);
        rule("def-f003", "默认规则", "f003", "3F", 1, null, null, null);
    }

    @Test
    public void unbindFloors() {
        bindLabel("lb001", "f001");
        // With lb001 bound only to f001, the unbound floors are the other two, f002 and f003.
        assertEquals("[f002, f003]", zoneIds(post(R + "/unbind/floors", "{\"labelId\":\"lb001\"}")));
        // p001 carries lb001, p004 has no label, organisation or rule
        assertEquals("[f002, f003]", zoneIds(post(R + "/unbind/floors", "{\"personId\":\"p001\"}")));
        // p004 matches no rule, so all three floors come back.
        assertEquals("[f001, f002, f003]", zoneIds(post(R + "/unbind/floors", "{\"personId\":\"p004\"}")));
    }

    @Test
    public void floors() {
        bindLabel("lb001", "f001");
        JSONObject res = post(R + "/floors", "{\"labelId\":\"lb001\"}");
        assertEquals("[f002, f003]", zoneIds(res));
        JSONObject f002 = floor(res, "f002");
        assertEquals("bld001", f002.getString("parentId"));
        // Device names come back as strings that are empty, not null, when there are none; f002's
        // only device, 2号梯控, is offline.
        assertEquals("", f002.getString("onlineDevices"));
        assertEquals("2号梯控", f002.getString("offlineDevices"));
        assertEquals("", floor(res, "f003").getString("offlineDevices"));
        // one floor asked for: none when already bound, else just that floor
        assertEquals("[]", zoneIds(post(R + "/floors", "{\"labelId\":\"lb001\",\"zoneId\":\"f001\"}")));
        assertEquals("[f002]", zoneIds(post(R + "/floors", "{\"labelId\":\"lb001\",\"zoneId\":\"f002\"}")));
    }

    @Test
    public void condition() {
        bindLabel("lb001", "f001");
        bindLabel("lb001", "f003");
        JSONObject res = post(R + "/condition", "{\"labelId\":\"lb001\"}");
        assertEquals("[f001, f003]", zoneIds(res));
        assertEquals("1号梯控", floor(res, "f001").getString("onlineDevices"));
        assertEquals("", floor(res, "f001").getString("offlineDevices"));
        // p001 reaches f001 and f003 through its label lb001, so a person query returns the
        // label's floors.
        assertEquals("[f001, f003]", zoneIds(post(R + "/condition", "{\"personId\":\"p001\"}")));
        assertEquals("[f003]", zoneIds(post(R + "/condition", "{\"labelId\":\"lb001\",\"zoneId\":\"f003\"}")));
        assertEquals("[]", zoneIds(post(R + "/condition", "{\"labelId\":\"lb001\",\"zoneId\":\"f002\"}")));
        // No rule in this test names org001, so it gets no floors.
        assertEquals("[]", zoneIds(post(R + "/condition", "{\"orgId\":\"org001\"}")));
    }

    @Test
    public void conditionLabels() {
        bindLabel("lb001", "f001");
        bindLabel("lb001", "f002");
        JSONArray data = post(R + "/condition/labels", "{\"labelIds\":[\"lb001\",\"lb002\"]}").getJSONArray("data");
        assertEquals(2, data.size());
        assertEquals("lb001", data.getJSONObject(0).getString("labelId"));
        assertEquals("[f001, f002]", sortedZoneIds(data.getJSONObject(0).getJSONArray("details")));
        assertEquals("lb002", data.getJSONObject(1).getString("labelId"));
        // A label with no bound floor still gets an entry, just without details, and entries
        // follow the order of labelIds.
        assertNull(data.getJSONObject(1).get("details"));
        JSONObject empty = post(R + "/condition/labels", "{\"labelIds\":[]}");
        assertTrue(empty.getBooleanValue("success"));
        // An empty labelIds list still succeeds, only with no data.
        assertNull(empty.get("data"));
    }

    @Test
    public void bindingByLabelAndOrganisation() {
        // The task total equals the number of floors handled, here 2 for f001 and f002.
        String task = waitDone(post(R + "/binding",
                "{\"labelId\":\"lb001\",\"labelName\":\"员工\",\"parentId\":\"bld001\",\"zoneIds\":[\"f001\",\"f002\"]}"), 2);
        assertEquals("[f001, f002]", zoneIds(post(R + "/condition", "{\"labelId\":\"lb001\"}")));
        // The new parent rule (no parent_rule) is named floor name plus label name: 1F and 员工 give
        // 1F员工.
        assertEquals(1, count("SELECT COUNT(*) FROM image_rule_ref WHERE name = '1F员工' AND parent_rule IS NULL"));
        // the new list drops f001 (its rule found by name and deleted) and adds f003
        String next = waitDone(post(R + "/binding",
                "{\"labelId\":\"lb001\",\"labelName\":\"员工\",\"parentId\":\"bld001\",\"zoneIds\":[\"f002\",\"f003\"]}"), 2);
        // Each binding that changes something starts a new task with a new id.
        assertTrue(!next.equals(task));
        assertEquals("[f002, f003]", zoneIds(post(R + "/condition", "{\"labelId\":\"lb001\"}")));
        // After the second binding, f001 is left with no custom rule, only its default.
        assertEquals(0, count("SELECT COUNT(*) FROM image_rule_ref WHERE zone_id = 'f001' AND is_default = 0"));
        // nothing changes: no task
        JSONObject same = post(R + "/binding",
                "{\"labelId\":\"lb001\",\"labelName\":\"员工\",\"parentId\":\"bld001\",\"zoneIds\":[\"f002\",\"f003\"]}");
        assertTrue(same.getBooleanValue("success"));
        // The floor list matches what is already bound, so success comes with no task id and there
        // is nothing to wait for.
        assertNull(same.get("data"));

        waitDone(post(R + "/binding",
                "{\"orgId\":\"org002\",\"orgName\":\"行政部\",\"parentId\":\"bld001\",\"zoneIds\":[\"f001\"]}"), 1);
        assertEquals("[f001]", zoneIds(post(R + "/condition", "{\"orgId\":\"org002\"}")));
        assertEquals(1, count("SELECT COUNT(*) FROM image_rule_ref WHERE name = '1F行政部' AND parent_rule IS NULL"));
    }

    @Test
    public void bindingInBuildingWithoutDevicesAddsNoRule() {
        // addOnlyRule refuses the floor (76260527); the task still counts it as handled
        waitDone(post(R + "/binding",
                "{\"labelId\":\"lb002\",\"labelName\":\"VIP\",\"parentId\":\"bld-none\",\"zoneIds\":[\"f001\"]}"), 1);
        // bld-none holds no devices, so no rule is created and lb002 stays unbound, yet the task
        // reports one of one floor handled.
        assertEquals("[]", zoneIds(post(R + "/condition", "{\"labelId\":\"lb002\"}")));
    }

    @Test
    public void bindingPerson() {
        waitDone(post(R + "/binding/person", "{\"personId\":\"p002\",\"parentId\":\"bld001\",\"zoneIds\":[\"f001\",\"f002\"]}"), 2);
        assertEquals("[f001, f002]", zoneIds(post(R + "/condition", "{\"personId\":\"p002\"}")));
        // Each of the two floors gets its own rule row carrying person_id, with person_delete 0.
        assertEquals(2, count("SELECT COUNT(*) FROM image_rule_ref WHERE person_id = 'p002' AND person_delete = 0"));

        waitDone(post(R + "/binding/person", "{\"personId\":\"p002\",\"parentId\":\"bld001\",\"zoneIds\":[\"f002\",\"f003\"]}"), 2);
        assertEquals("[f002, f003]", zoneIds(post(R + "/condition", "{\"personId\":\"p002\"}")));
        // f001, dropped from p002's list, becomes an unbound floor again.
        assertEquals("[f001]", zoneIds(post(R + "/unbind/floors", "{\"personId\":\"p002\"}")));

        // a floor reached through the person's label is removed with a deletion marker
        bindLabel("lb001", "f003");
        // The total is 2: f001 to add, and f003 to remove even though p001 reaches f003 only
        // through lb001.
        waitDone(post(R + "/binding/person", "{\"personId\":\"p001\",\"parentId\":\"bld001\",\"zoneIds\":[\"f001\"]}"), 2);
        assertEquals("[f001]", zoneIds(post(R + "/condition", "{\"personId\":\"p001\"}")));
        // The label's own rule is left in place; p001 loses f003 through a row of its own on f003
        // flagged person_delete = 1.
        assertEquals(1, count("SELECT COUNT(*) FROM image_rule_ref WHERE person_id = 'p001' AND zone_id = 'f003' AND person_delete = 1"));
    }

    @Test
    public void taskStopIsHonouredBeforeTheNextFloor() throws Exception {
        // hold every pool thread so the binding task waits in the queue while it is stopped
        int threads = updateFloorsExecutor.getCorePoolSize();
        // started reaches zero only once every core thread is running a blocker; the single count
        // on release frees them all at once.
        CountDownLatch started = new CountDownLatch(threads);
        CountDownLatch release = new CountDownLatch(1);
        for (int i = 0; i < threads; i++) {
            updateFloorsExecutor.execute(() -> {
                started.countDown();
                try {
                    // The 30-second cap frees the pool even if release is never counted down.
                    release.await(30, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        String taskId;
        try {
            // If the blockers do not all start within 10 seconds the test fails here, before any
            // binding is posted.
            assertTrue(started.await(10, TimeUnit.SECONDS));
            JSONObject res = post(R + "/binding",
                    "{\"labelId\":\"lb001\",\"labelName\":\"员工\",\"parentId\":\"bld001\",\"zoneIds\":[\"f001\",\"f002\",\"f003\"]}");
            taskId = res.getString("data");
            // The stop is sent while the task still waits in the queue, so it has handled no floor
            // yet.
            JSONObject stop = post(R + "/task/stop", "{\"taskId\":\"" + taskId + "\"}");
            assertEquals(Boolean.TRUE, stop.getBoolean("data"));
        } finally {
            // Released in finally, so a failed assertion above does not hold the pool threads for
            // up to 30 seconds.
            release.countDown();
        }
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 seconds until no thread is active and the queue is empty, that is, until
        // the stopped task has run and returned.
        while ((updateFloorsExecutor.getActiveCount() > 0 || !updateFloorsExecutor.getThreadPoolExecutor().getQueue().isEmpty())
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        JSONObject task = post(R + "/task/progress", "{\"taskId\":\"" + taskId + "\"}").getJSONObject("data");
        // allDevices counts the three floors asked for while bindDevices stays 0, showing the stop
        // was seen before the first floor.
        assertEquals(3, task.getIntValue("allDevices"));
        assertEquals(0, task.getIntValue("bindDevices"));
        assertEquals(1, task.getIntValue("isStop"));
        // No floor was bound, so lb001 has no floor.
        assertEquals("[]", zoneIds(post(R + "/condition", "{\"labelId\":\"lb001\"}")));
    }

    /** Waits until the task's progress reaches its total, checks the total and returns the task id. */
    private String waitDone(JSONObject binding, int total) {
        // The response body is the failure message, so a refused binding shows its reason.
        assertTrue(binding.toJSONString(), binding.getBooleanValue("success"));
        String taskId = binding.getString("data");
        long end = System.currentTimeMillis() + 10000;
        JSONObject task;
        do {
            task = post(R + "/task/progress", "{\"taskId\":\"" + taskId + "\"}").getJSONObject("data");
            // Stops once progress reaches the total; otherwise it polls every 100 ms for up to 10
            // seconds and then asserts on the last reading.
            if (task.getIntValue("bindDevices") >= task.getIntValue("allDevices")) {
                break;
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        assertEquals(total, task.getIntValue("allDevices"));
        assertEquals(total, task.getIntValue("bindDevices"));
        // isStop 0 tells a finished task from a stopped one.
        assertEquals(0, task.getIntValue("isStop"));
        return taskId;
    }

    private void addDevice(String deviceId, String code, String name, String floorId, String floor) {
        JSONObject res = post("/elevator/device/add", "{\"deviceId\":\"" + deviceId + "\",\"deviceCode\":\"" + code
                + "\",\"deviceName\":\"" + name + "\",\"currentFloorId\":\"" + floorId + "\",\"currentFloor\":\"" + floor
                + "\",\"currentBuilding\":\"1号楼\",\"currentBuildingId\":\"bld001\"}");
        // The add endpoint answers data 1 for one added device.
        assertEquals(1, res.getIntValue("data"));
    }

    /** A label bound to a floor as the pass-rule service stores it: a custom rule and its label child row. */
    private void bindLabel(String labelId, String zoneId) {
        // The floor name comes from the zone id: "f001".substring(3) is "1", giving "1F".
        String zoneName = zoneId.substring(3) + "F";
        // A parent rule r-lb001f001 named 1Flb001 without a label, then a child c-lb001f001 that
        // points to it and holds the label in include_labels.
        rule("r-" + labelId + zoneId, zoneName + labelId, zoneId, zoneName, 0, null, null, null);
        rule("c-" + labelId + zoneId, zoneName + labelId, zoneId, zoneName, 0, "r-" + labelId + zoneId, labelId, null);
    }

    private void rule(String id, String name, String zoneId, String zoneName, Integer isDefault, String parent,
                      String label, String org) {
        // Every rule belongs to business b001 and gets the current time as create_time; null
        // arguments leave their columns null.
        jdbc.update("INSERT INTO image_rule_ref (id, business_id, name, zone_id, zone_name, is_default, parent_rule,"
                        + " include_labels, include_organizations, create_time) VALUES (?, 'b001', ?, ?, ?, ?, ?, ?, ?, ?)",
                id, name, zoneId, zoneName, isDefault, parent, label, org, System.currentTimeMillis());
    }

    private int count(String sql) {
        return jdbc.queryForObject(sql, Integer.class);
    }

    /**
     * Fails with the whole response when the floor is missing, instead of a null pointer later.
     */
    private static JSONObject floor(JSONObject res, String zoneId) {
        JSONArray data = res.getJSONArray("data");
        for (int i = 0; i < data.size(); i++) {
            if (zoneId.equals(data.getJSONObject(i).getString("zoneId"))) {
                return data.getJSONObject(i);
            }
        }
        throw new AssertionError("no floor " + zoneId + " in " + res);
    }

    private static String zoneIds(JSONObject res) {
        // Success is checked first, so an error response fails here with its body as the message.
        assertTrue(res.toJSONString(), res.getBooleanValue("success"));
        return sortedZoneIds(res.getJSONArray("data"));
    }

    private static String sortedZoneIds(JSONArray data) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ids.add(data.getJSONObject(i).getString("zoneId"));
        }
        // A null comparator sorts in natural string order, so "[f001, f002]" matches whatever
        // order the service used.
        ids.sort(null);
        return ids.toString();
    }

    private static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again instead of dropping it; the poll simply goes on.
            Thread.currentThread().interrupt();
        }
    }
}
