/*
 * Starts the whole service and sends one JSON POST to the device-list endpoint for tenant b001;
 * the reply must report success and list dev001 as the first device's id.
 */
package cn.lansatec.elevator;

import com.alibaba.fastjson.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ElevatorApplicationTest extends ServiceTestBase {

    @Test
    public void startsAndAnswersThroughAController() {
        JSONObject result = post("/intelligent/acs/elevator/record/device/list", "{\"deviceCode\":\"ELV-001\"}");
        assertTrue(result.getBoolean("success"));
        assertEquals("dev001", result.getJSONArray("data").getJSONObject(0).getString("id"));
    }
}
