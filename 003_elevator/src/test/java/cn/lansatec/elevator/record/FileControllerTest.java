/*
 * Posts base64 text as the multipart field img to the image upload endpoint and checks three
 * outcomes in one test. A small payload is stored, and its bytes can be read back from the storage
 * directory under the name the response returns. An empty string and a payload one byte over the
 * size limit are each refused with their own code. Every upload carries the same fixed caller
 * headers.
 */
package cn.lansatec.elevator.record;

import cn.lansatec.elevator.ServiceTestBase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * /file/imgupload: a base64 image sent as the multipart text field img.
 */
public class FileControllerTest extends ServiceTestBase {

    /** ImageStoreConstants.MAX_FILE */
    private static final int MAX_FILE = 2 * 1024 * 1024;

    /**
     * Read from the test settings; the relative path returned in data is resolved against this
     * directory.
     */
    @Value("${stub.storage.dir}")
    private String storageDir;

    @Test
    public void imageIsStoredAndAnEmptyOrOversizedOneRefused() throws Exception {
        // Any non-empty byte array serves; readAllBytes must return exactly these bytes, so what
        // is written is the decoded image, not its base64 text.
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4};
        JSONObject stored = upload(Base64.getEncoder().encodeToString(image));
        assertEquals("00000000", stored.getString("code"));
        assertArrayEquals(image, Files.readAllBytes(Paths.get(storageDir, stored.getString("data"))));

        assertEquals("53060544", upload("").getString("code"));

        // 2 * 1024 * 1024 + 1 = 2097153 bytes, the smallest size past the limit; filling with 7
        // only gives the bytes a known value.
        byte[] oversized = new byte[MAX_FILE + 1];
        Arrays.fill(oversized, (byte) 7);
        assertEquals("53060428", upload(Base64.getEncoder().encodeToString(oversized)).getString("code"));
    }

    /**
     * Returns the whole response body parsed as JSON, so each caller reads code and data itself;
     * multipart form data makes img arrive as a plain text field.
     */
    private JSONObject upload(String base64) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        headers.set("businessid", "b001");
        headers.set("platformuserid", "u001");
        headers.set("username", "admin");
        headers.set("applicationid", "app001");
        headers.set("loginid", "l001");
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("img", base64);
        return JSON.parseObject(rest.postForObject("/file/imgupload", new HttpEntity<>(form, headers), String.class));
    }
}
