/*
 * Gives every integration test one running service and two helpers. post sends a JSON body with
 * the gateway's identity headers and parses the reply with fastjson. clean empties tables so that
 * each test starts from rows it knows. Subclasses share the rest client and the JdbcTemplate, so a
 * test can check by SQL what an endpoint just wrote.
 */
package cn.lansatec.elevator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * Starts the whole service (MariaDB database elevator, Redis, the stubs' stand-ins) on a fixed port and sends
 * requests as the gateway does: JSON POSTs carrying the tenant b001's headers.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ElevatorApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = "server.port=${test.port:18089}")
public abstract class ServiceTestBase {

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * Sends as tenant b001, the tenant most tests expect their data under.
     */
    protected JSONObject post(String path, String json) {
        return post(path, json, "b001");
    }

    /**
     * Sets five identity headers, of which only businessid can vary; tests pass another tenant
     * such as b999 through it. The reply is read as a String and then parsed, so callers get a
     * JSONObject whatever the endpoint's result type.
     */
    protected JSONObject post(String path, String json, String businessId) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("businessid", businessId);
        headers.set("platformuserid", "u001");
        headers.set("username", "admin");
        headers.set("applicationid", "app001");
        headers.set("loginid", "l001");
        return JSON.parseObject(rest.postForObject(path, new HttpEntity<>(json, headers), String.class));
    }

    /**
     * Deletes all rows of each named table in the order given; with no names it does nothing.
     */
    protected void clean(String... tables) {
        for (String table : tables) {
            jdbc.update("DELETE FROM " + table);
        }
    }
}
