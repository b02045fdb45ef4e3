/*
 * Posts a dispatch record with base64 images to the upload endpoint and checks three results. The
 * row must land in the year table for its recognition time. The decoded image bytes must be
 * written under the configured storage directory. A message for the record must arrive on the
 * Redis channel VisitorRecordPushEvent. The test subscribes through listen() before uploading and
 * waits for a probe round trip so the event can't arrive unheard, and finally destroys the
 * container.
 */
package cn.lansatec.elevator.record;

import cn.lansatec.elevator.ServiceTestBase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

import static cn.lansatec.elevator.record.AcsElevatorRecordControllerTest.at;
import static cn.lansatec.elevator.record.AcsElevatorRecordControllerTest.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * /device/v2/39203: a dispatch device uploads a face-dispatch record with its images as base64.
 */
public class DeviceRecordUploadTest extends ServiceTestBase {

    @Autowired
    private RedisConnectionFactory connectionFactory;

    @Autowired
    private StringRedisTemplate redis;

    @Value("${stub.storage.dir}")
    private String storageDir;

    @Test
    public void uploadStoresImagesAndTheRecordInItsYearTableAndPublishesTheVisitorRecord() throws Exception {
        // Deleting first keeps the device code unique, so the upload resolves to this one device
        // row.
        jdbc.update("DELETE FROM acs_elevator_device WHERE device_code = 'ELV-H13'");
        jdbc.update("INSERT INTO acs_elevator_device (id, business_id, device_id, device_code, device_name, device_type_name, area_id)"
                + " VALUES ('h13dev', 'b001', 'dev001', 'ELV-H13', 'H13梯控', '梯控终端', 'area001')");
        // The listener thread adds messages here, and the test thread polls them.
        BlockingQueue<String> pushed = new LinkedBlockingQueue<>();
        RedisMessageListenerContainer container = listen("VisitorRecordPushEvent", pushed);
        try {
            String logId = uid();
            // Known bytes let the test compare the written files with what was sent once the
            // base64 is decoded.
            byte[] face = "face-bytes".getBytes(StandardCharsets.UTF_8);
            byte[] panorama = "panorama-bytes".getBytes(StandardCharsets.UTF_8);
            JSONObject answer = post("/device/v2/39203", "{\"businessId\":\"b001\",\"deviceCode\":\"ELV-H13\",\"openDoorType\":\"face\","
                    + "\"recordResult\":1,\"recognitionTime\":" + at(2025, 8, 8, 8, 8, 8) + ",\"logId\":\"" + logId + "\","
                    + "\"recognitionFaceId\":\"p004\",\"srcFloor\":\"1\",\"destFloor\":\"2\",\"dispatchElevatorNo\":\"B\","
                    + "\"faceImagePath\":\"" + Base64.getEncoder().encodeToString(face) + "\","
                    + "\"panoramaImagePath\":\"" + Base64.getEncoder().encodeToString(panorama) + "\"}");
            // The upload answer nests its result one level down, as data.data.
            assertTrue(answer.getJSONObject("data").getBoolean("data"));

            // The recognition time falls in 2025, so the record must be in the _2025 table.
            Map<String, Object> row = jdbc.queryForMap("SELECT * FROM acs_elevator_record_2025 WHERE log_id = ?", logId);
            assertEquals("b001", row.get("business_id"));
            // device_id holds the id of the device row found by code ('h13dev'), not the device_id
            // column 'dev001' of that row.
            assertEquals("h13dev", row.get("device_id"));
            assertEquals("H13梯控", row.get("device_name"));
            assertEquals("2", row.get("dest_floor"));
            // The recognized face p004 is expected to be saved as a visitor of p001, with person
            // code V004.
            assertEquals(1, ((Number) row.get("is_visitor")).intValue());
            assertEquals("p001", row.get("interviewee"));
            assertEquals("V004", row.get("person_code"));
            // face_image_path holds a relative file path, not the base64 that was sent.
            assertEquals("face-bytes", new String(Files.readAllBytes(Paths.get(storageDir, (String) row.get("face_image_path"))), StandardCharsets.UTF_8));
            assertEquals("panorama-bytes", new String(Files.readAllBytes(Paths.get(storageDir, (String) row.get("panorama_image_path"))), StandardCharsets.UTF_8));

            JSONObject event = null;
            // Each poll waits up to 10 seconds. Messages for other log ids, including probes, are
            // skipped. The loop ends at the first match or when a poll returns null on timeout.
            for (String message; event == null && (message = pushed.poll(10, TimeUnit.SECONDS)) != null; ) {
                JSONObject candidate = JSON.parseObject(message);
                if (logId.equals(candidate.getString("logId"))) {
                    event = candidate;
                }
            }
            // If no event arrived, event is still null and the test fails here. Otherwise the
            // event carries the id of the saved row.
            assertEquals(row.get("id"), event.getString("id"));
            assertEquals("elevator_record", event.getString("serviceCode"));
            assertEquals(1, event.getIntValue("isVisitor"));
        } finally {
            // Stops the subscription even when an assertion fails.
            container.destroy();
        }
    }

    /** Subscribes to the channel and returns once a probe sent on it has come back. */
    private RedisMessageListenerContainer listen(String channel, BlockingQueue<String> messages) throws Exception {
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        container.setConnectionFactory(connectionFactory);
        container.addMessageListener((message, pattern) -> messages.add(new String(message.getBody(), StandardCharsets.UTF_8)),
                new ChannelTopic(channel));
        // A container built by hand is not set up by Spring, so afterPropertiesSet has to run
        // before start.
        container.afterPropertiesSet();
        container.start();
        String probe = "{\"probe\":\"" + uid() + "\"}";
        // Redis pub/sub drops messages sent before a subscription is active, so the probe is
        // resent up to 50 times 200 ms apart, about 10 seconds, until it comes back.
        for (int i = 0; i < 50 && !messages.contains(probe); i++) {
            redis.convertAndSend(channel, probe);
            Thread.sleep(200);
        }
        // Fails the test if the subscription never delivered the probe.
        assertTrue(messages.contains(probe));
        return container;
    }
}
