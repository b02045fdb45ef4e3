/*
 * Exercises the pass-rule endpoints for the floors of building bld001. They cover the floor list
 * with device and person counts, the rule page with its default rule, rule add, detail, edit and
 * delete, and the floors a person may reach. Most tests call building() from PassRuleTestBase
 * first and then add rules and persons through its helpers. Results are checked in the reply, in
 * image_rule_ref by SQL, and in the image store read through ImageStoreService. An edit leaves the
 * rule under a new id, so tests look the id up again by name after each edit.
 */
package cn.lansatec.elevator.passrule;

import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStoreDetailResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStoreService;
import cn.lansatec.client.cwoscomponent.intelligent.label.result.LabelResult;
import cn.lansatec.client.cwoscomponent.intelligent.organization.result.OrganizationResult;
import cn.lansatec.stub.StubStore;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * /elevator/passRule: floors, rule page, add, edit, delete, detail, and the floors persons may reach.
 */
public class PassRuleJobsTest extends PassRuleTestBase {

    /**
     * Used by assertStore to read back the labels and organizations that the building's image
     * store includes.
     */
    @Autowired
    private ImageStoreService imageStoreService;

    /**
     * Gives direct access to the group references held for each store, used to check that an
     * organization added by an edit reached the store.
     */
    @Autowired
    private StubStore stubStore;

    @Test
    public void floorListsTheBuildingsFloorsWithDeviceAndPersonCounts() {
        building();
        // A second device on f001 in addition to the one the floor list counts from building();
        // f001 is expected to show two devices.
        jdbc.update("INSERT INTO acs_elevator_device (id, business_id, device_id, device_code, current_floor_id, current_building_id)"
                + " VALUES ('h11-dev-2', 'b001', 'dev002', 'H11-ELV-2', 'f001', 'bld001')");
        addPersons("f002", "p001", "p004");

        // Page size 2 over three floors returns f001 and f002 with totalRows 3. f001 has two
        // devices and no persons; f002 has no device and the two persons added above.
        JSONObject floors = post("/elevator/passRule/floor", "{\"zoneId\":\"bld001\",\"currentPage\":1,\"rowsOfPage\":2}");

        assertEquals(3, floors.getJSONObject("data").getIntValue("totalRows"));
        assertEquals(Arrays.asList("f001", "f002"), column(floors, "id"));
        JSONArray rows = floors.getJSONObject("data").getJSONArray("datas");
        assertEquals(2, rows.getJSONObject(0).getIntValue("deviceNumber"));
        assertEquals(0, rows.getJSONObject(0).getIntValue("personNumber"));
        assertEquals(0, rows.getJSONObject(1).getIntValue("deviceNumber"));
        assertEquals(2, rows.getJSONObject(1).getIntValue("personNumber"));
    }

    @Test
    public void pageCreatesTheDefaultRuleOnFirstViewAndCountsEachRulesPersons() {
        building();
        String pageF001 = "{\"parentId\":\"bld001\",\"zoneId\":\"f001\",\"zoneName\":\"1F\",\"pageNo\":1,\"pageSize\":10}";

        // The first view of a floor's page creates one rule named 默认规则 with is_default 1, checked
        // by SQL.
        JSONObject first = post("/elevator/passRule/page", pageF001);
        assertEquals(Collections.singletonList("默认规则"), column(first, "ruleName"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM image_rule_ref WHERE zone_id = 'f001' AND is_default = 1", Integer.class).intValue());

        // lb002 and org002 give p002 and p003; p003 is also added directly, so it counts for the default rule only
        addRule("f001", "VIP", "[\"lb002\"]", "[\"org002\"]");
        addPersons("f001", "p003", "p004");
        // personSum is 2 for the default rule and 1 for VIP. includeLabels and
        // includeOrganizations come back as objects carrying names, not bare ids.
        JSONObject page = post("/elevator/passRule/page", pageF001);
        assertEquals(Arrays.asList("默认规则", "VIP"), column(page, "ruleName"));
        JSONArray rows = page.getJSONObject("data").getJSONArray("datas");
        assertEquals(2, rows.getJSONObject(0).getIntValue("personSum"));
        assertEquals(1, rows.getJSONObject(1).getIntValue("personSum"));
        assertEquals("VIP", rows.getJSONObject(1).getJSONArray("includeLabels").getJSONObject(0).getString("name"));
        assertEquals("行政部", rows.getJSONObject(1).getJSONArray("includeOrganizations").getJSONObject(0).getString("name"));

        // This body pages with pageNo and pageSize. Page 2 of size 1 holds the second rule, VIP,
        // and totalRows still counts both rules.
        JSONObject second = post("/elevator/passRule/page", "{\"parentId\":\"bld001\",\"zoneId\":\"f001\",\"pageNo\":2,\"pageSize\":1}");
        assertEquals(Collections.singletonList("VIP"), column(second, "ruleName"));
        assertEquals(2, second.getJSONObject("data").getIntValue("totalRows"));

        // a page past the last adds no second default rule
        assertTrue(column(post("/elevator/passRule/page", "{\"parentId\":\"bld001\",\"zoneId\":\"f001\",\"pageNo\":5,\"pageSize\":1}"), "ruleName").isEmpty());
        // The row count is checked by SQL because an empty page cannot itself show a second
        // default rule.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM image_rule_ref WHERE zone_id = 'f001' AND is_default = 1", Integer.class).intValue());
    }

    @Test
    public void aCustomRuleIsAddedShownEditedAndDeletedAndCarriedToTheImageStore() {
        String store = building();
        // addRule returns the new rule's id. Child rows point at it through parent_rule, and their
        // number equals the total number of list entries: 1 label + 1 organization gives 2 here.
        String id = addRule("f002", "员工", "[\"lb001\"]", "[\"org002\"]");
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM image_rule_ref WHERE parent_rule = ?", Integer.class, id).intValue());
        // The building's image store then includes exactly lb001 and org002.
        assertStore(store, Arrays.asList("lb001"), Arrays.asList("org002"));

        JSONObject detail = post("/elevator/passRule/detail", "{\"id\":\"" + id + "\"}").getJSONObject("data");
        assertEquals("员工", detail.getString("ruleName"));
        assertEquals("员工", detail.getJSONArray("includeLabels").getJSONObject(0).getString("name"));
        assertEquals("org002", detail.getJSONArray("includeOrganizations").getJSONObject(0).getString("id"));

        JSONObject edited = post("/elevator/passRule/edit", "{\"id\":\"" + id + "\",\"parentId\":\"bld001\",\"zoneId\":\"f002\",\"zoneName\":\"2F\","
                + "\"ruleName\":\"VIP\",\"includeLabels\":[\"lb001\",\"lb002\"],\"includeOrganizations\":[\"org002\"],\"excludeLabels\":[\"lb001\"]}");
        // The edit removes the old rule and its children; the rule is recreated under a new id,
        // found by name just below.
        assertTrue(edited.getBoolean("data"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM image_rule_ref WHERE id = ? OR parent_rule = ?", Integer.class, id, id).intValue());
        String newId = jdbc.queryForObject("SELECT id FROM image_rule_ref WHERE name = 'VIP' AND parent_rule IS NULL AND is_default = 0", String.class);
        List<Map<String, Object>> children = jdbc.queryForList(
                "SELECT include_labels, include_organizations, exclude_labels FROM image_rule_ref WHERE parent_rule = ?", newId);
        // 4 children = 2 include labels + 1 organization + 1 exclude label. The store still
        // includes both labels even though lb001 is also excluded.
        assertEquals(4, children.size());
        assertStore(store, Arrays.asList("lb001", "lb002"), Arrays.asList("org002"));

        // an edit that only adds an organization links its persons; an edit may leave out a list
        post("/elevator/passRule/edit", "{\"id\":\"" + newId + "\",\"parentId\":\"bld001\",\"zoneId\":\"f002\",\"zoneName\":\"2F\","
                + "\"ruleName\":\"VIP\",\"includeLabels\":[\"lb001\",\"lb002\"],\"includeOrganizations\":[\"org002\",\"org001\"],\"excludeLabels\":[\"lb001\"]}");
        // Adding org001 alone must reach the store's group references.
        assertTrue(stubStore.getGroupRefs().get(store).getOrganizationIds().contains("org001"));
        // Each edit issues a fresh id, so the id is read again before the next request.
        newId = jdbc.queryForObject("SELECT id FROM image_rule_ref WHERE name = 'VIP' AND parent_rule IS NULL AND is_default = 0", String.class);
        // This edit sends no includeOrganizations and no excludeLabels and still succeeds.
        assertTrue(post("/elevator/passRule/edit", "{\"id\":\"" + newId + "\",\"parentId\":\"bld001\",\"zoneId\":\"f002\",\"zoneName\":\"2F\","
                + "\"ruleName\":\"VIP\",\"includeLabels\":[\"lb001\",\"lb002\"]}").getBoolean("data"));
        newId = jdbc.queryForObject("SELECT id FROM image_rule_ref WHERE name = 'VIP' AND parent_rule IS NULL AND is_default = 0", String.class);

        // Delete takes a list of ids together with the building and floor, and removes each rule
        // along with its children.
        JSONObject deleted = post("/elevator/passRule/delete", "{\"ids\":[\"" + newId + "\"],\"parentId\":\"bld001\",\"zoneId\":\"f002\"}");
        assertTrue(deleted.getBoolean("data"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM image_rule_ref WHERE id = ? OR parent_rule = ?", Integer.class, newId, newId).intValue());
    }

    @Test
    public void theDefaultRuleIsRefusedForEditAndDelete() {
        building();
        // Viewing the page creates the default rule, whose id is then read by SQL.
        post("/elevator/passRule/page", "{\"parentId\":\"bld001\",\"zoneId\":\"f001\",\"zoneName\":\"1F\",\"pageNo\":1,\"pageSize\":10}");
        String id = jdbc.queryForObject("SELECT id FROM image_rule_ref WHERE zone_id = 'f001' AND is_default = 1", String.class);

        JSONObject edited = post("/elevator/passRule/edit", "{\"id\":\"" + id + "\",\"parentId\":\"bld001\",\"zoneId\":\"f001\","
                + "\"ruleName\":\"x\",\"includeLabels\":[\"lb001\"],\"includeOrganizations\":[]}");
        // Edit is refused with 76260506 and delete with 76260507, and the floor keeps its single
        // default rule row.
        assertFalse(edited.getBoolean("success"));
        assertEquals("76260506", edited.getString("code"));
        JSONObject deleted = post("/elevator/passRule/delete", "{\"ids\":[\"" + id + "\"],\"parentId\":\"bld001\"}");
        assertFalse(deleted.getBoolean("success"));
        assertEquals("76260507", deleted.getString("code"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM image_rule_ref WHERE zone_id = 'f001'", Integer.class).intValue());
    }

    @Test
    public void aBuildingWithoutDevicesIsRefusedForRulesAndPersons() {
        // The table is emptied so the final count shows that neither refused request wrote a row.
        clean("image_rule_ref");
        // h11-bld-none has no devices, and both adding a rule and adding persons there fail with
        // 76260527.
        JSONObject rule = post("/elevator/passRule/add", "{\"parentId\":\"h11-bld-none\",\"zoneId\":\"h11-floor-none\",\"ruleName\":\"r\",\"includeLabels\":[\"lb001\"]}");
        assertEquals("76260527", rule.getString("code"));
        JSONObject person = post("/elevator/person/add", "{\"parentId\":\"h11-bld-none\",\"zoneId\":\"h11-floor-none\",\"personIds\":[\"p001\"]}");
        assertEquals("76260527", person.getString("code"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM image_rule_ref", Integer.class).intValue());
    }

    @Test
    public void imageListsTheFloorsAPersonMayReachLessTheFloorsHeWasRemovedFrom() {
        building();
        // p002 reaches f001 through label lb002, f002 through organization org001, and f003 by
        // being added directly. It is added twice, and the exact sorted list below then proves no
        // floor is repeated.
        addRule("f001", "VIP", "[\"lb002\"]", "[]");
        addRule("f002", "研发", "[]", "[\"org001\"]");
        addPersons("f003", "p002");
        addPersons("f003", "p002");

        String p002 = "{\"personId\":\"p002\",\"includeLabels\":[\"lb002\"],\"includeOrganizations\":[\"org001\"]}";
        List<String> reached = zones(post("/elevator/passRule/image", p002).getJSONArray("data"));
        Collections.sort(reached);
        assertEquals(Arrays.asList("f001", "f002", "f003"), reached);
        // The same person asked about under tenant b999 reaches no floors.
        assertEquals(0, post("/elevator/passRule/image", p002, "b999").getJSONArray("data").size());

        // Removing p002 from f001 takes that floor away, even though lb002 still matches the f001
        // rule.
        post("/elevator/person/delete", "{\"parentId\":\"bld001\",\"zoneId\":\"f001\",\"personIds\":[\"p002\"]}");
        JSONArray list = post("/elevator/passRule/image/list", "{\"personList\":[" + p002
                + ",{\"personId\":\"p001\",\"includeLabels\":[\"lb001\"],\"includeOrganizations\":[\"org001\"]}]}").getJSONArray("data");
        assertEquals("p002", list.getJSONObject(0).getString("personId"));
        // The batch reply keeps the request order of persons. p002's floors come as f003 then
        // f002, and p001, matching only org001, reaches f002 alone.
        assertEquals(Arrays.asList("f003", "f002"), zones(list.getJSONObject(0).getJSONArray("zoneList")));
        assertEquals(Collections.singletonList("f002"), zones(list.getJSONObject(1).getJSONArray("zoneList")));
    }

    /**
     * Label ids are compared after sorting, but organization ids in the order the detail returns
     * them, so callers must pass organizations in that order.
     */
    private void assertStore(String store, List<String> labels, List<String> organizations) {
        ImageStoreQueryParam query = new ImageStoreQueryParam();
        query.setId(store);
        ImageStoreDetailResult detail = imageStoreService.detail(query, null).getData();
        List<String> labelIds = new ArrayList<>();
        for (LabelResult label : detail.getIncludeLabels()) {
            labelIds.add(label.getId());
        }
        List<String> organizationIds = new ArrayList<>();
        for (OrganizationResult organization : detail.getIncludeOrganizations()) {
            organizationIds.add(organization.getId());
        }
        Collections.sort(labelIds);
        assertEquals(labels, labelIds);
        assertEquals(organizations, organizationIds);
    }

    /**
     * Collects zoneId from each element in order; every element must be a JSON object.
     */
    private static List<String> zones(JSONArray zones) {
        List<String> ids = new ArrayList<>();
        for (Object zone : zones) {
            ids.add(((JSONObject) zone).getString("zoneId"));
        }
        return ids;
    }
}
