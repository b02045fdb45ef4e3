/*
 * Drives the /elevator/person endpoints against the building that building() prepares, and checks
 * both the JSON answers and the image_rule_ref rows behind them. A floor's grants show up as child
 * rows of its default rule, linked by parent_rule. Custom rules from addRule bring in persons by
 * label or organization. A row with person_delete = 1 hides a person whom a rule would otherwise
 * list. Each test starts with building(), which empties the rule tables, so no test depends on
 * another having run. The visitor and edit tests also check that passType reads 2 once a person
 * has a time window.
 */
package cn.lansatec.elevator.person;

import cn.lansatec.elevator.passrule.PassRuleTestBase;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * /elevator/person: add, visitor add, delete, page, rule detail, edit, time detail and the persons of a device's stores.
 */
public class PersonJobsTest extends PassRuleTestBase {

    @Test
    public void addGivesPersonsTheFloorAndPageListsThem() {
        building();
        assertTrue(addPersons("f002", "p001", "p004").getBoolean("data"));
        // building() emptied image_rule_ref, so this default rule can only have come from the add.
        // queryForObject throws if there are none or several.
        String defaultRule = jdbc.queryForObject("SELECT id FROM image_rule_ref WHERE zone_id = 'f002' AND is_default = 1", String.class);
        // Each added person becomes a child row of that default rule with person_delete 0. ORDER
        // BY keeps the comparison independent of insert order.
        assertEquals(Arrays.asList("p001", "p004"), jdbc.queryForList(
                "SELECT person_id FROM image_rule_ref WHERE parent_rule = ? AND person_delete = 0 ORDER BY person_id", String.class, defaultRule));

        JSONObject page = post("/elevator/person/page", "{\"parentId\":\"bld001\",\"zoneId\":\"f002\",\"pageNo\":1,\"pageSize\":10}");
        assertEquals(Arrays.asList("p001", "p004"), column(page, "personId"));
        // Row 0 is p001 because the page lists persons in the same order as the query above.
        JSONObject p001 = page.getJSONObject("data").getJSONArray("datas").getJSONObject(0);
        assertEquals("张三", p001.getString("personName"));
        assertEquals("IC0001", p001.getString("icCardNo"));
        // The page fills in person fields that the grant rows don't hold. A grant with no time
        // window reads passType 1, unlike the visitor below.
        assertEquals(1, p001.getIntValue("passType"));

        // pageNo 2 with pageSize 1 skips one row and returns the second of the two, p004.
        // totalRows still counts both.
        JSONObject second = post("/elevator/person/page", "{\"parentId\":\"bld001\",\"zoneId\":\"f002\",\"pageNo\":2,\"pageSize\":1}");
        assertEquals(Collections.singletonList("p004"), column(second, "personId"));
        assertEquals(2, second.getJSONObject("data").getIntValue("totalRows"));
        // personName matches part of a name: of the floor's two persons, only p001 is found.
        JSONObject byName = post("/elevator/person/page", "{\"parentId\":\"bld001\",\"zoneId\":\"f002\",\"personName\":\"张\",\"pageNo\":1,\"pageSize\":10}");
        assertEquals(Collections.singletonList("p001"), column(byName, "personId"));

        // by name, a person outside the floor's organizations is found by its label
        addRule("f003", "员工", "[\"lb001\"]", "[]");
        // f003 has no own grant for anyone, so this match depends on the lb001 rule written just
        // above.
        JSONObject byLabel = post("/elevator/person/page", "{\"parentId\":\"bld001\",\"zoneId\":\"f003\",\"personName\":\"张\",\"pageNo\":1,\"pageSize\":10}");
        assertEquals(Collections.singletonList("p001"), column(byLabel, "personId"));
    }

    @Test
    public void deleteRemovesAnOwnGrantOrMarksARulesPersonAndAddHonoursTheMarker() {
        building();
        // The rule brings in p002 and p003 by lb002 or org002, while p001 gets an own grant on the
        // next line.
        String rule = addRule("f001", "VIP", "[\"lb002\"]", "[\"org002\"]");
        addPersons("f001", "p001");
        String page = "{\"parentId\":\"bld001\",\"zoneId\":\"f001\",\"pageNo\":1,\"pageSize\":10}";
        // Three persons from two sources: p001 through its own grant, p002 and p003 through the
        // rule.
        assertEquals(Arrays.asList("p001", "p002", "p003"), column(post("/elevator/person/page", page), "personId"));

        assertTrue(post("/elevator/person/delete", "{\"parentId\":\"bld001\",\"zoneId\":\"f001\",\"personIds\":[\"p001\",\"p002\"]}").getBoolean("data"));
        // p001 had an own grant, so delete removes its rows outright and no row for it is left
        // anywhere.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM image_rule_ref WHERE person_id = 'p001'", Integer.class).intValue());
        // p002 came only through the rule, so delete writes a marker row on the floor with
        // person_delete = 1 instead of removing anything.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM image_rule_ref WHERE person_id = 'p002' AND zone_id = 'f001' AND person_delete = 1", Integer.class).intValue());
        assertEquals(Collections.singletonList("p003"), column(post("/elevator/person/page", page), "personId"));
        // The rule's own member list also drops p002, so the marker hides p002 from the rule as
        // well as from the floor page. This endpoint pages with currentPage and rowsOfPage, not
        // pageNo and pageSize.
        JSONObject ruleDetail = post("/elevator/person/detail", "{\"parentId\":\"bld001\",\"ruleId\":\"" + rule + "\",\"zoneId\":\"f001\",\"currentPage\":1,\"rowsOfPage\":10}");
        assertEquals(Collections.singletonList("p003"), column(ruleDetail, "personId"));

        // adding a removed person clears the marker instead of writing an own grant
        assertTrue(addPersons("f001", "p002").getBoolean("data"));
        // Zero rows for p002 means the marker was deleted and no own grant was written, so p002 is
        // back only through the rule.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM image_rule_ref WHERE person_id = 'p002'", Integer.class).intValue());
        assertEquals(Arrays.asList("p002", "p003"), column(post("/elevator/person/page", page), "personId"));
    }

    @Test
    public void detailOfARuleWithoutChildrenAnswersNothing() {
        building();
        // Paging the pass rules of f003 is what creates its default rule, which the next line
        // reads.
        post("/elevator/passRule/page", "{\"parentId\":\"bld001\",\"zoneId\":\"f003\",\"zoneName\":\"3F\",\"pageNo\":1,\"pageSize\":10}");
        String defaultRule = jdbc.queryForObject("SELECT id FROM image_rule_ref WHERE zone_id = 'f003' AND is_default = 1", String.class);
        JSONObject detail = post("/elevator/person/detail", "{\"parentId\":\"bld001\",\"ruleId\":\"" + defaultRule + "\",\"zoneId\":\"f003\",\"currentPage\":1,\"rowsOfPage\":10}");
        assertTrue(detail.getBoolean("success"));
        // success is true, but data is null rather than an empty page.
        assertNull(detail.get("data"));
    }

    @Test
    public void addVisitorGivesTheVisitedPersonsFloorsForTheVisit() {
        building();
        for (String floor : Arrays.asList("f001", "f002")) {
            // Creates default rules on f001 and f002 by paging their pass rules before the visit.
            post("/elevator/passRule/page", "{\"parentId\":\"bld001\",\"zoneId\":\"" + floor + "\",\"zoneName\":\"" + floor + "\",\"pageNo\":1,\"pageSize\":10}");
        }
        // The visit window is 1800003600000 - 1800000000000 = 3600000 ms, one hour.
        JSONObject added = post("/elevator/person/add/visitor", "{\"visitorId\":\"p004\",\"personId\":\"p001\",\"begVisitorTime\":1800000000000,\"endVisitorTime\":1800003600000}");
        assertTrue(added.toJSONString(), added.getBoolean("data"));
        // With no floorIds given, p004 gets live grants on exactly f001 and f002, the two floors
        // given default rules above.
        assertEquals(Arrays.asList("f001", "f002"), jdbc.queryForList(
                "SELECT zone_id FROM image_rule_ref WHERE person_id = 'p004' AND person_delete = 0 ORDER BY zone_id", String.class));

        // p004 is the only person on f002, so row 0 is the visitor. Its start and end echo
        // begVisitorTime and endVisitorTime, and passType is 2.
        JSONObject visitor = post("/elevator/person/page", "{\"parentId\":\"bld001\",\"zoneId\":\"f002\",\"pageNo\":1,\"pageSize\":10}")
                .getJSONObject("data").getJSONArray("datas").getJSONObject(0);
        assertEquals("p004", visitor.getString("personId"));
        assertEquals(1800000000000L, visitor.getLongValue("startTime"));
        assertEquals(1800003600000L, visitor.getLongValue("endTime"));
        assertEquals(2, visitor.getIntValue("passType"));

        // a floor with no default rule yet gets one for the visit
        assertTrue(post("/elevator/person/add/visitor", "{\"visitorId\":\"p004\",\"personId\":\"p001\",\"floorIds\":[\"f003\"]}").getBoolean("data"));
        // The join checks that the new f003 grant hangs under a default rule. A count of exactly 1
        // means the visit wrote one such grant.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM image_rule_ref r JOIN image_rule_ref d ON d.id = r.parent_rule"
                + " WHERE r.person_id = 'p004' AND r.zone_id = 'f003' AND d.is_default = 1", Integer.class).intValue());
    }

    @Test
    public void editChangesAPersonsValidityAndTimeDetailShowsIt() {
        String store = building();
        addPersons("f001", "p001");
        // Gives the store a default pass rule on f001 directly through JDBC, so timeDetail has a
        // rule to read.
        jdbc.update("INSERT INTO acs_pass_rule (id, business_id, name, image_store_id, zone_id, zone_name, is_default)"
                + " VALUES ('h11-apr-1', 'b001', '楼层规则', ?, 'f001', '1F', 1)", store);
        String timeDetail = "{\"imageStoreId\":\"" + store + "\",\"personId\":\"p001\"}";

        JSONObject before = post("/elevator/person/timeDetail", timeDetail).getJSONObject("data");
        assertEquals("张三", before.getString("personName"));
        assertEquals(1, before.getIntValue("passType"));
        // Before the edit, p001's grant has no window: passType 1 and no beginDate.
        assertNull(before.get("beginDate"));

        JSONObject edited = post("/elevator/person/edit", "{\"personId\":\"p001\",\"imageStoreId\":\"" + store
                + "\",\"startTime\":1800000000000,\"endTime\":1900000000000}");
        assertTrue(edited.toJSONString(), edited.getBoolean("data"));
        JSONObject after = post("/elevator/person/timeDetail", timeDetail).getJSONObject("data");
        // Setting startTime and endTime turns passType to 2, and timeDetail echoes both times as
        // beginDate and endDate.
        assertEquals(2, after.getIntValue("passType"));
        assertEquals(1800000000000L, after.getLongValue("beginDate"));
        assertEquals(1900000000000L, after.getLongValue("endDate"));

        // p002 has no grant in this store, so the edit is refused with the code checked below.
        JSONObject notInStore = post("/elevator/person/edit", "{\"personId\":\"p002\",\"imageStoreId\":\"" + store + "\"}");
        assertFalse(notInStore.getBoolean("success"));
        assertEquals("76260522", notInStore.getString("code"));
    }

    @Test
    public void pageByAppListsThePersonsOfTheDevicesImageStores() {
        String store = building();
        addPersons("f001", "p004");
        // The name filter and pageSize 100 can still return rows of other stores, so the loop
        // below keeps only the row whose imageStoreId is this test's store.
        JSONObject page = post("/elevator/person/pageByApp", "{\"applicationId\":\"app001\",\"deviceId\":\"dev001\",\"personName\":\"赵\",\"pageNo\":1,\"pageSize\":100}");
        JSONObject mine = null;
        for (Object row : page.getJSONObject("data").getJSONArray("datas")) {
            if (store.equals(((JSONObject) row).getString("imageStoreId"))) {
                mine = (JSONObject) row;
            }
        }
        // If no row matched, mine is still null and the test fails here.
        assertEquals("p004", mine.getString("personId"));
        assertEquals(1, mine.getIntValue("passType"));
        assertEquals("赵六", mine.getString("personName"));
        // the store has no pass rule: time detail needs none without a cron
        JSONObject time = post("/elevator/person/timeDetail", "{\"imageStoreId\":\"" + store + "\",\"personId\":\"p004\"}").getJSONObject("data");
        // timeDetail still answers with the person's name for a store with no acs_pass_rule row.
        assertEquals("赵六", time.getString("personName"));
    }
}
