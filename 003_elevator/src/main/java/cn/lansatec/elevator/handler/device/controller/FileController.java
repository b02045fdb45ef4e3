/*
 * Accepts an image as a base64 string in the multipart field "img" and decodes it. Empty input, or
 * decoded data larger than ImageStoreConstants.MAX_FILE, is rejected. The bytes are then stored
 * through PersonFileService under a freshly generated UUID name, and the service's stored value is
 * returned as the success data.
 */
package cn.lansatec.elevator.handler.device.controller;

import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.common.AbstractLansatecController;
import cn.lansatec.elevator.config.ImageStoreConstants;
import cn.lansatec.elevator.em.AlarmStateCodeEnum;
import cn.lansatec.elevator.record.service.PersonFileService;
import cn.lansatec.elevator.util.ToolUtil;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/file")
public class FileController extends AbstractLansatecController {
    @Autowired
    private PersonFileService personFileService;

    @RequestMapping(value = "/imgupload", method = RequestMethod.POST, consumes = "multipart/form-data")
    public LansatecResult<String> fileUpload(@RequestParam("img") String base64) {
        // Empty or missing text is answered with message code 53060544 before any decoding
        // happens.
        if (StringUtils.isEmpty(base64)) {
            return LansatecResult.fail("53060544", getMessage("53060544"));
        }
        try {
            byte[] bytes = DatatypeConverter.parseBase64Binary(base64);
            // The limit applies to decoded bytes, not to the base64 text: 4,000 base64 characters
            // decode to about 3,000 bytes.
            if (bytes.length > ImageStoreConstants.MAX_FILE) {
                return LansatecResult.fail(AlarmStateCodeEnum.FILE_MAX_IS_ERROR.getCode(), getMessage(AlarmStateCodeEnum.FILE_MAX_IS_ERROR.getCode()));
            }
            String fileName = ToolUtil.generateUUID();
            LOGGER.info("上传文件:{},size={}", fileName, bytes.length);
            LansatecResult<String> storeResult = personFileService.upload(fileName, bytes);
            // A null store result, or one with blank data, is returned as it is, so the response
            // itself may be null.
            if (storeResult == null || StringUtils.isBlank(storeResult.getData())) {
                return storeResult;
            }
            return LansatecResult.success(storeResult.getData());
        } catch (Exception e) {
            LOGGER.error("", e);
            return LansatecResult.fail(AlarmStateCodeEnum.FILE_UPLOAD_CONTROLLER_ERROR.getCode(), getMessage(AlarmStateCodeEnum.FILE_UPLOAD_CONTROLLER_ERROR.getCode()));
        }

    }


}
