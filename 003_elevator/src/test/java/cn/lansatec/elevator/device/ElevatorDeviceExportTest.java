/*
 * Tests the background device export. The POST only starts the job, so each test reads progress
 * from the task list of StubFileService and waits for a new task to reach FINISHED or CANCELED. A
 * Redis key per tenant marks a running export: tests wait for it to clear before starting and
 * delete it afterwards. For cancellation the download centre's file service is swapped for a
 * wrapper whose n-th status read cancels the task, and the files on disk are compared before and
 * after.
 */
package cn.lansatec.elevator.device;

import cn.lansatec.client.cwoscomponent.intelligent.file.param.FileFinishParam;
import cn.lansatec.client.cwoscomponent.intelligent.file.param.FileGetParam;
import cn.lansatec.client.cwoscomponent.intelligent.file.param.FileInitParam;
import cn.lansatec.client.cwoscomponent.intelligent.file.result.FileDetail;
import cn.lansatec.client.cwoscomponent.intelligent.file.service.FileService;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.ServiceTestBase;
import cn.lansatec.elevator.downloadcenter.impl.AcsDownloadCenterServiceImpl;
import cn.lansatec.intelligent.davinci.storage.manager.FileStorageManager;
import cn.lansatec.stub.service.StubFileService;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * /elevator/device/export: the background export through the download centre and the file storage stand-ins.
 */
public class ElevatorDeviceExportTest extends ServiceTestBase {

    /**
     * Redis key held while an export runs for tenant b001. setUp waits for it to clear, tearDown
     * deletes it, and one test sets it by hand.
     */
    private static final String RUNNING_KEY = "acs_export_prefix:#b001";

    /**
     * The injected file service is a StubFileService. stub() casts it to read its tasks, and
     * tearDown puts it back into the download centre after a test swapped it.
     */
    @Autowired
    private FileService fileService;

    @Autowired
    private FileStorageManager fileStorageManager;

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    /**
     * Its fileService field is replaced by reflection, so a swap changes what the running export
     * calls.
     */
    @Autowired
    private AcsDownloadCenterServiceImpl downloadCenterService;

    /**
     * Directory where stored files land; storedFiles walks it to see which files an export leaves
     * behind.
     */
    @Value("${stub.storage.dir}")
    private String storageDir;

    @Before
    public void setUp() throws Exception {
        clean("acs_elevator_device");
        // Two devices for b001 and one moved to tenant other, so the workbook must list exactly
        // two.
        insertDevice("h10-ex-1", "ELV-001", "1号梯控", "1F");
        insertDevice("h10-ex-2", "ELV-002", "2号梯控", "2F");
        insertDevice("h10-ex-3", "OTHER-1", "别家梯控", "3F");
        jdbc.update("UPDATE acs_elevator_device SET business_id = 'other' WHERE id = 'h10-ex-3'");
        // An export from an earlier test may still hold the running key, and a new export started
        // now would be refused.
        waitUntilNoExportRuns();
    }

    @After
    public void tearDown() {
        // Restores the original file service even after a failed test, then clears the running key
        // so the next test is not refused.
        useFileService(fileService);
        redisTemplate.delete(RUNNING_KEY);
    }

    @Test
    public void exportLeavesAWorkbookWithTheCompanysDevices() throws Exception {
        // Tasks from earlier tests stay in the list, so they are counted first and waitForNewTask
        // looks only past this count.
        int tasksBefore = stub().tasks().size();
        JSONObject result = post("/elevator/device/export", "{}");
        // data true means the export was accepted; the file itself is written later.
        assertTrue(result.getBoolean("data"));

        StubFileService.Task task = waitForNewTask(tasksBefore, StubFileService.FINISHED);
        assertTrue(task.getFileName().startsWith("派梯设备导出"));
        // The stored file is read back as Base64, and its decoded length must equal the size
        // recorded on the task.
        byte[] bytes = Base64.getDecoder().decode(fileStorageManager.getFileBase64(task.getFilePath()));
        assertEquals(task.getFileSize().longValue(), bytes.length);
        try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(bytes))) {
            HSSFSheet sheet = workbook.getSheetAt(0);
            assertEquals("设备名称", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("设备编号", sheet.getRow(0).getCell(1).getStringCellValue());
            // getLastRowNum is zero-based, so 2 means a header row plus two device rows. Column 1
            // holds the code, column 0 the name and column 4 the floor, and rows are keyed by code
            // so that their order does not matter.
            assertEquals(2, sheet.getLastRowNum());
            Map<String, String> rows = new HashMap<>();
            for (int i = 1; i <= 2; i++) {
                rows.put(sheet.getRow(i).getCell(1).getStringCellValue(),
                        sheet.getRow(i).getCell(0).getStringCellValue() + "/" + sheet.getRow(i).getCell(4).getStringCellValue());
            }
            Map<String, String> expected = new HashMap<>();
            expected.put("ELV-001", "1号梯控/1F");
            expected.put("ELV-002", "2号梯控/2F");
            assertEquals(expected, rows);
        }

        // a filter that matches no device gives a workbook with the header only
        waitUntilNoExportRuns();
        // The first export must release the running key before this one starts, or this one is
        // refused. Its task is the second past tasksBefore.
        assertTrue(post("/elevator/device/export", "{\"deviceCode\":\"NONE\"}").getBoolean("data"));
        StubFileService.Task empty = waitForNewTask(tasksBefore + 1, StubFileService.FINISHED);
        try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(
                Base64.getDecoder().decode(fileStorageManager.getFileBase64(empty.getFilePath()))))) {
            // A last row of 0 means only the header row was written.
            assertEquals(0, workbook.getSheetAt(0).getLastRowNum());
        }
    }

    @Test
    public void secondExportWhileOneRunsIsRefused() {
        int tasksBefore = stub().tasks().size();
        // The key is set for one minute as if an export were running. The request fails with code
        // 76260308 and adds no task.
        redisTemplate.opsForValue().set(RUNNING_KEY, "running-file-id", 1, TimeUnit.MINUTES);
        JSONObject refused = post("/elevator/device/export", "{}");
        assertFalse(refused.getBoolean("success"));
        assertEquals("76260308", refused.getString("code"));
        assertEquals(tasksBefore, stub().tasks().size());
    }

    @Test
    public void cancelledExportStopsAndRemovesItsFile() throws Exception {
        // cancelled while reading the pages (first status check): nothing written, task left cancelled
        Set<Path> filesBefore = storedFiles();
        int tasksBefore = stub().tasks().size();
        // Cancels at the first status read. A final count of exactly 1 shows the export stopped
        // reading status once it saw the cancel.
        AtomicInteger checks = cancelAtStatusCheck(1, filesBefore, new HashSet<Path>());
        post("/elevator/device/export", "{}");
        StubFileService.Task task = waitForNewTask(tasksBefore, StubFileService.CANCELED);
        // Waits for the running key to clear so the second export below is not refused.
        waitUntilNoExportRuns();
        assertEquals(1, checks.get());
        assertNull(task.getFilePath());
        assertEquals(filesBefore, storedFiles());

        // cancelled before the upload (second check, after the part upload began): its file is removed
        Set<Path> started = new HashSet<>();
        tasksBefore = stub().tasks().size();
        checks = cancelAtStatusCheck(2, filesBefore, started);
        post("/elevator/device/export", "{}");
        task = waitForNewTask(tasksBefore, StubFileService.CANCELED);
        // File removal may lag behind the task status, so storage is polled every 50 ms for up to
        // ten seconds until it matches the starting set.
        long deadline = System.currentTimeMillis() + 10000;
        while (!filesBefore.equals(storedFiles()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        // Two status reads, and exactly one new file present at the moment of cancel, show that
        // the part upload had already written a file; that file must be gone by the end.
        assertEquals(2, checks.get());
        assertEquals(1, started.size());
        assertEquals(filesBefore, storedFiles());
        assertEquals(StubFileService.CANCELED, task.getStatus().intValue());
        assertNull(task.getFilePath());
    }

    /**
     * Lets the download centre's user cancel the task when the export checks its status for the n-th time; the files
     * stored by then (beyond filesBefore) are put into filesAtCancel.
     */
    private AtomicInteger cancelAtStatusCheck(final int n, final Set<Path> filesBefore, final Set<Path> filesAtCancel) {
        // Counts every get call made during the export, so n picks which status read cancels.
        final AtomicInteger checks = new AtomicInteger();
        final StubFileService stub = stub();
        // init and finish pass straight through to the original service; only get is intercepted.
        FileService cancelling = new FileService() {
            @Override
            public LansatecResult<String> init(FileInitParam param, LansatecCallContext context) {
                return stub.init(param, context);
            }

            @Override
            public LansatecResult<Boolean> finish(FileFinishParam param, LansatecCallContext context) {
                return stub.finish(param, context);
            }

            @Override
            public LansatecResult<FileDetail> get(FileGetParam param, LansatecCallContext context) {
                // At the n-th read the task is cancelled before its status is fetched, so the
                // status this read returns is taken after the cancel. The new files present at
                // that moment are recorded as those stored now minus those from before.
                if (checks.incrementAndGet() == n) {
                    stub.cancel(param.getFileId());
                    filesAtCancel.addAll(storedFiles());
                    filesAtCancel.removeAll(filesBefore);
                }
                return stub.get(param, context);
            }
        };
        // Installed before the POST so the export uses it; tearDown puts the original back.
        useFileService(cancelling);
        return checks;
    }

    private void useFileService(FileService service) {
        // The bean may be a proxy, so the field is set on its ultimate target object, the instance
        // whose code actually runs.
        Object target = AopTestUtils.getUltimateTargetObject(downloadCenterService);
        ReflectionTestUtils.setField(target, "fileService", service);
    }

    private StubFileService stub() {
        return (StubFileService) fileService;
    }

    /**
     * Polls every 50 ms for up to ten seconds until the list has grown past tasksBefore and its
     * last task has the wanted status. Only the last task is checked.
     */
    private StubFileService.Task waitForNewTask(int tasksBefore, int status) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            List<StubFileService.Task> tasks = stub().tasks();
            if (tasks.size() > tasksBefore && tasks.get(tasks.size() - 1).getStatus() == status) {
                return tasks.get(tasks.size() - 1);
            }
            Thread.sleep(50);
        }
        // The failure message lists all tasks so it shows where each one stopped.
        throw new AssertionError("no export task reached status " + status + ": " + stub().tasks());
    }

    private void waitUntilNoExportRuns() throws InterruptedException {
        // Gives up after ten seconds without failing; a still-running export then shows up as a
        // refused request in the test itself.
        long deadline = System.currentTimeMillis() + 10000;
        while (Boolean.TRUE.equals(redisTemplate.hasKey(RUNNING_KEY)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
    }

    private Set<Path> storedFiles() {
        Path root = Paths.get(storageDir);
        // A storage directory that does not exist yet counts as holding no files.
        if (!Files.isDirectory(root)) {
            return new HashSet<>();
        }
        try (Stream<Path> files = Files.walk(root)) {
            // Returns regular files only, as full paths, so the sets from two calls can be
            // compared directly.
            return files.filter(Files::isRegularFile).collect(Collectors.toSet());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void insertDevice(String id, String code, String name, String floor) {
        // The row id is also used as device_id. current_floor is the text the workbook is expected
        // to show in column 4.
        jdbc.update("INSERT INTO acs_elevator_device (id, business_id, device_id, device_code, device_name, current_floor, create_time)"
                + " VALUES (?, 'b001', ?, ?, ?, ?, ?)", id, id, code, name, floor, System.currentTimeMillis());
    }
}
