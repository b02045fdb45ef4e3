/*
 * Uploads person images to file storage. buildMultipartFile wraps raw bytes in an in-memory
 * MultipartFile, and upload hands it to FileStorageManager under the namespace set by the
 * person.name.space property.
 */
package cn.lansatec.elevator.record.impl;

import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.passrule.impl.AbstractAcsPassService;
import cn.lansatec.elevator.record.service.PersonFileService;
import cn.lansatec.intelligent.davinci.storage.manager.FileStorageManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
@Primary
public class PersonFileServiceImpl extends AbstractAcsPassService implements PersonFileService {

    @Autowired
    private FileStorageManager fileStorageManager;

    /**
     * 人员图片使用的存储空间
     */
    @Value("${person.name.space}")
    private String PERSON_NAME_SPACE;

    @Override
    public LansatecResult<String> upload(String fileName,byte[] content) {
    	MultipartFile multipartFile = buildMultipartFile(fileName,content);
    	try {
    		// Returns the storage manager's result string on success; any exception is logged and
    		// turned into a failed result with code 80014001 and its looked-up message, so callers
    		// never see an exception.
    		String result = fileStorageManager.fileUpload(PERSON_NAME_SPACE, multipartFile);
    		return LansatecResult.success(result);
		} catch (Exception e) {
			 logger.error("file upload error",e);
			 return LansatecResult.fail("80014001", getMessage("80014001"));
		}
    }
    
    @Override
	public MultipartFile buildMultipartFile( String fileName ,byte[] bytes) {
		return new MultipartFile(){
			 @Override
			    public String getName() {
			        // The form field name is always "file" and the content type is left null,
			        // whatever the file name.
			        return "file";
			    }

			    @Override
			    public String getOriginalFilename() {
			        return fileName;
			    }

			    @Override
			    public String getContentType() {
			        return null;
			    }

			    @Override
			    public boolean isEmpty() {
			        return bytes.length == 0;
			    }

			    @Override
			    public long getSize() {
			        return bytes.length;
			    }

			    @Override
			    public byte[] getBytes() throws IOException {
			        return bytes;
			    }

			    @Override
			    public InputStream getInputStream() throws IOException {
			        // Each call opens a fresh stream over the array, so the content can be read
			        // more than once.
			        return new ByteArrayInputStream(bytes);
			    }

			    @Override
			    public void transferTo(File dest) throws IOException, IllegalStateException {
			        FileCopyUtils.copy(bytes, dest);
			    }
		};
	}

  
}
