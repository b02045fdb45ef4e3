/*
 * Runs a company's spreadsheet export in the background and records the outcome in a download
 * center. startExportTask refuses to start while a Redis key for the company holds a running
 * task's file id. Otherwise it chains three async stages: create the download record, build and
 * upload the workbook, then finish the record or clean up. export pulls pages from the subclass's
 * queryPage into an .xls workbook, and fileStore uploads its bytes in parts. ExportRecordContext
 * carries file id, path, size and status between stages, and status polling before each page and
 * part lets a cancel stop the work.
 */
package cn.lansatec.elevator.export;

import cn.lansatec.client.davinci.portal.file.param.part.FilePartAppendParam;
import cn.lansatec.client.davinci.portal.file.param.part.FilePartFinishParam;
import cn.lansatec.client.davinci.portal.file.param.part.FilePartInitParam;
import cn.lansatec.client.davinci.portal.file.result.FilePartResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.common.AbstractLansatecService;
import cn.lansatec.elevator.config.FeignThreadLocalUtil;
import cn.lansatec.elevator.downloadcenter.AcsDownloadCenterService;
import cn.lansatec.elevator.downloadcenter.param.AcsFileFinishParam;
import cn.lansatec.elevator.export.utils.ExcelUtil;
import cn.lansatec.elevator.storage.AcsFileStorageService;
import cn.lansatec.elevator.util.CollectionUtils;
import cn.lansatec.elevator.util.DateUtils;
import cn.lansatec.elevator.util.StringUtils;
import cn.lansatec.intelligent.davinci.common.exception.DavinciServiceException;
import cn.lansatec.intelligent.davinci.storage.bean.file.dto.FileRemoveDTO;
import cn.lansatec.intelligent.davinci.storage.manager.FileStorageManager;
import cn.lansatec.intelligent.lock.annotation.RequiredLock;

import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * @Description 异步导出服务抽象类
 */

public abstract 
class AcsAbstractExportAsyncService<T, R> extends AbstractLansatecService {

    protected static final Logger LOGGER = LoggerFactory.getLogger(AcsAbstractExportAsyncService.class);

    /**
     * Upload part size, 5 MiB plus one byte (5,242,881 bytes); fileStore cuts the workbook bytes
     * into parts of this length, and only the last part can be shorter.
     */
    private static final Integer FILE_PART_BATCH_SIZE = 1024 * 1024 * 5 + 1;
    /**
     * 导出最大记录 默认一千条
     */
    @Value("${lansatec.access-control.export-max-record:1000}")
    private long EXPORT_MAX_RECORD;

    /**
     * Supplies the part-upload calls, init, append and finish, that fileStore uses in that order.
     */
    @Autowired
    private AcsFileStorageService acsFileStorageService;

    /**
     * Creates the download record, answers the status queries used for cancellation, and receives
     * the final success or failure.
     */
    @Autowired
    private AcsDownloadCenterService acsDownloadCenterService;

    /**
     * Holds the per-company running-export key, whose value is the download file id;
     * startExportTask reads it before starting anything.
     */
    @Resource
    private RedisTemplate<String, Object> redisTemplate;

    /**
     * Used in the shown code only to delete a stored file after a task was canceled during upload.
     */
    @Autowired
    private FileStorageManager fileStorageManager;

    /**
     * 启动异步导出任务
     * @param param    查询实体
     * @param clazz    导出对象类型
     * @param fileName 文件名称
     * @param context  上下文
     */
    @RequiredLock(name = "T(cn.lansatec.elevator.config.AcsLockConstants).LOCK_EXPORT_BUSINESSID_PREFIX.concat(#context.company.companyId)", lockWaitTime = 5000)
    public LansatecResult<Boolean> startExportTask(T param, Class<R> clazz, String fileName, LansatecCallContext context) throws ServiceException {
        // Key shared by every export of one company; for company id 42 it is
        // 'acs_export_prefix:#42'. While it holds a value, a second start is refused.
        String cacheKey = "acs_export_prefix:#" + context.getCompany().getCompanyId();
        try {
            // 如果不为空，说明存在执行中的导出任务，则直接返回
            String taskId = (String) redisTemplate.opsForValue().get(cacheKey);
            // A non-blank value means a task for this company is still running, so a failure
            // result with code 76260308 is returned and no async work starts.
            if (StringUtils.isNotBlank(taskId)) {
                return LansatecResult.fail("76260308", getMessage("76260308"));
            }

            // A blank or null fileName falls back to the subclass default; the name becomes the
            // sheet name prefix and, with '.xls' appended, the stored file name.
            String exportFileName = StringUtils.isNotBlank(fileName) ? fileName : getDefaultFileName();
            final ExportRecordContext.Builder builder = new ExportRecordContext.Builder();
            // Status starts as PRODUCING; in the shown code only isCancelDownload changes it, to
            // CANCELED, and that value picks the branch taken in whenComplete.
            ExportRecordContext exportRecordContext = builder.withFileName(exportFileName)
                    .withTaskStatus(AcsFileStatusEnum.PRODUCING.getCode()).build();

            // 异步创建下载任务
            CompletableFuture.runAsync(() -> {
                    // runAsync is given no executor, so this stage runs in the common ForkJoinPool
                    // while the request thread goes on to return at once.
                    try {
                        String fileId = acsDownloadCenterService.createDownload(exportFileName, context);
                        // The key is written only after the download record exists, holds its file
                        // id, and expires after five minutes unless deleted sooner.
                        redisTemplate.opsForValue().set(cacheKey, fileId, 5L, TimeUnit.MINUTES);
                        // 将fileId加入到导出记录上下文
                        exportRecordContext.setFileId(fileId);
                    } catch (Exception e) {
                        LOGGER.info("导出时，初始化导出任务失败，原因：", e);
                        // Deleting the key lets the company start again right away; rethrowing as
                        // CompletionException skips the thenAccept stage and hands the error to
                        // whenComplete.
                        redisTemplate.delete(cacheKey);
                        throw new CompletionException(e);
                    }
                }).thenAccept(n -> {
                // 创建成功后执行的操作
                try {
                    // Runs only after the record was created; callback is null, so no per-page
                    // sheet hook runs for these exports.
                    export(param, clazz, exportRecordContext, null, context);
                } catch (Exception e) {
                    LOGGER.info("导出时异常，原因=[{}]", e.getMessage(), e);
                    throw new CompletionException(e);
                } finally {
                    // 清空FeignHttp线程变量
                    FeignThreadLocalUtil.remove();
                    // The key is deleted after success, failure or cancel alike, which frees the
                    // company to start its next export.
                    redisTemplate.delete(cacheKey);
                }
            }).whenComplete((n, e) -> {
                // 异步任务正常或者异常结束后回调
                if (null != e) {
                    // Reached after a failure in either stage; when createDownload itself failed,
                    // the context's fileId is still null at this point.
                    LOGGER.error("异步导出任务运行失败，原因：", e);
                    AcsFileFinishParam fileFinishParam = new AcsFileFinishParam();
                    // whenComplete receives the CompletionException, so the cause is unwrapped.
                    // A ServiceException, such as a storage service's own error, keeps its code;
                    // other exceptions inside export's workbook block are wrapped in a plain
                    // Exception, so they fall into the generic 76260000 branch.
                    if (e.getCause() instanceof ServiceException) {
                        ServiceException serviceException = (ServiceException) e.getCause();
                        fileFinishParam.setErrorCode(serviceException.getCode());
                        fileFinishParam.setErrorMessage(serviceException.getMessage());
                    } else {
                        fileFinishParam.setErrorCode("76260000");
                        fileFinishParam.setErrorMessage(getMessage("76260000"));
                    }
                    fileFinishParam.setFileId(exportRecordContext.getFileId());
                    fileFinishParam.setFileStatus(AcsFileStatusEnum.FAIL.getCode());
                    // Marks the record FAIL with the chosen code and message.
                    acsDownloadCenterService.finishDownload(fileFinishParam, context);
                } else if (AcsFileStatusEnum.CANCELED.getCode() != exportRecordContext.getTaskStatus()) {
                    // 正常结束且非取消
                    LOGGER.info("异步导出成功。[{}]", exportRecordContext.toString());
                    // Success path: the path and size that export stored in the context are sent
                    // with FINISH status.
                    AcsFileFinishParam fileFinishParam = new AcsFileFinishParam();
                    fileFinishParam.setFileId(exportRecordContext.getFileId());
                    fileFinishParam.setFilePath(exportRecordContext.getFilePath());
                    fileFinishParam.setFileSize(exportRecordContext.getFileSize());
                    fileFinishParam.setFileStatus(AcsFileStatusEnum.FINISH.getCode());
                    acsDownloadCenterService.finishDownload(fileFinishParam, context);
                } else if (StringUtils.isNotBlank(exportRecordContext.getFilePath())){
                    // 正常结束且已取消， 如果有文件路径，则删除文件
                    FileRemoveDTO fileRemoveDTO = new FileRemoveDTO();
                    // A canceled task reaches this branch only when the cancel was seen inside
                    // fileStore, because export returns before storing when it sees a cancel
                    // between pages; the canceled record itself gets no finish call.
                    fileRemoveDTO.setFileList(Lists.newArrayList(exportRecordContext.getFilePath()));
                    try {
                        fileStorageManager.remove(fileRemoveDTO);
                    } catch (DavinciServiceException e1) {
                        // A failed delete is only logged.
                        logger.error("删除文件失败，fileId=[{}]，原因：", exportRecordContext.getFileId(), e1);
                    }
                }
            });
            // This success means only that the task was scheduled; the export's real outcome is
            // reported through the download record.
            return LansatecResult.success(true);

        } catch (Exception e) {
            // Catches failures of the synchronous steps, such as the Redis read, and rethrows them
            // wrapped; errors inside the async stages never reach this block.
            logger.error("异步导出任务异常，原因：", e);
            throw new ServiceException(e);
        }
    }

    /**
     * Builds the workbook page by page and stores it. The first page is fetched before the loop to
     * learn the totals and is written on the first pass; later pages are fetched once list has
     * been emptied. Writing stops at the earlier of the last page and maxPageCount, then the bytes
     * are uploaded and the path and size saved into exportRecordContext for whenComplete.
     */
    private void export(T param, Class<R> clazz, ExportRecordContext exportRecordContext, ExcelCallback callback, LansatecCallContext context) throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        String sheetName = exportRecordContext.getFileName();
        // Puts the call context into a thread-local on this async thread; the finally block in
        // startExportTask clears it with FeignThreadLocalUtil.remove, so a reused pool thread does
        // not keep it.
        FeignThreadLocalUtil.setRequestHeader(context);
        int startPage = 1;
        int pageSize = 100;
        // Page limit taken from the record cap: the default 1000 with pageSize 100 gives 10 pages,
        // and integer division drops any remainder, so a cap of 1050 also gives 10.
        long maxPageCount = EXPORT_MAX_RECORD / pageSize;
        // Serves only as an out-parameter that getList fills with total rows and pages.
        PageInfo pageInfo = new PageInfo();
        List<R> list = getList(param, context, startPage, pageSize, pageInfo);
        // Totals come from this first query and stay fixed for the whole export, even if the data
        // changes while later pages are read.
        Long totalRows = pageInfo.getTotal();
        Long totalPages = (long)pageInfo.getPages();
        try (HSSFWorkbook workbook = new HSSFWorkbook()) {
            //sheet最大行数
            int sheetSize = 65536;
            //获取excel单元格的属性名称集合
            Field[] allFields = clazz.getDeclaredFields();
            List<Field> fields = new ArrayList<>();
            for (Field field : allFields) {
                ExcelAttribute attr = field.getAnnotation(ExcelAttribute.class);
                // A field without the annotation, or with isExport false, is never written.
                if ((attr != null) && (attr.isExport())) {
                    fields.add(field);
                }
            }
            //获取导出列表的长度
            long listSize = EXPORT_MAX_RECORD < totalRows ? EXPORT_MAX_RECORD : totalRows;
            //从第几行开始复制
            int startRow = 0;
            //获取excel的页
            int sheetNo = (int) listSize / sheetSize;
            for (int index = 0; index <= sheetNo; index++) {
                HSSFSheet sheet = workbook.createSheet();
                // Sheets are named fileName plus their index, for example 'report0' for the first.
                workbook.setSheetName(index, sheetName + index);
                // Writes the header into row 0, so content rows start at row 1.
                ExcelUtil.createRowHeader(sheet, fields, workbook, startRow);
                do {
                    //是否已取消任务 是则退出
                    if (isCancelDownload(exportRecordContext, context)) {
                        // On a cancel between pages, the method returns before the workbook is
                        // written or uploaded, leaving filePath null, so whenComplete neither
                        // finishes the record nor deletes a file.
                        output.close();
                        return;
                    }
                    // The list is empty only after a page has been written, since it is reset
                    // below, or when the first page came back empty; in the latter case page 1 is
                    // queried again.
                    if (CollectionUtils.isEmpty(list)) {
                        // 获取下一页数据
                        list = getList(param, context, startPage, pageSize, pageInfo);
                    }
                    // 将BO转为poi对象，并插入sheet
                    createRowContent(sheet, fields, workbook, list, (startPage - 1) * pageSize, (startPage - 1) * pageSize + list.size(), startRow + 1);
                    // The optional callback sees the workbook and sheet after each page is
                    // written.
                    if (null != callback) {
                        callback.call(workbook, sheet);
                    }
                    // Page numbers are 1-based, so page p covers positions (p-1)*100 onward; page
                    // 3 with 50 items fills sheet rows 201 to 250, since createRowContent writes
                    // position i into row i+1.
                    startPage++;
                    // 超过总页数或最大导出页数时，切换sheet
                    if (startPage > totalPages || startPage > maxPageCount) {
                        // Example: 250 rows make 3 pages, so after page 3 startPage is 4 and the
                        // loop ends; with 5000 rows and the default cap it ends after page 10, at
                        // 1000 rows.
                        break;
                    }
                    // 用完的清空，倒逼获取下一页数据
                    list = new ArrayList<>();
                } while (true);
            }

            // Flush and close do nothing on a ByteArrayOutputStream, so toByteArray still returns
            // the whole workbook after close.
            output.flush();
            workbook.write(output);
            output.close();
            byte[] fileByte = output.toByteArray();
            exportRecordContext.setFileSize((long)fileByte.length);
            // 保存文件到对象存储并获取文件存储路径
            String filePath = fileStore(exportRecordContext.getFileName()+".xls", fileByte, exportRecordContext, context);
            // After a cancel during upload this is the path returned by the part init, which lets
            // whenComplete delete the partial file.
            exportRecordContext.setFilePath(filePath);
        } catch (ServiceException e) {
            // ServiceException passes through unchanged so its code and message reach the FAIL
            // record; other errors lose theirs behind the plain Exception below.
            throw e;
        } catch (Exception e) {
            throw new Exception("将list数据源的数据导入到excel表单异常!", e);
        }
    }

    /**
     * Asks the download center for the record's current status, one remote call per page and per
     * upload part. On CANCELED it also stores that status in the context, which later sends
     * whenComplete to the cleanup branch instead of finishing the record.
     */
    private boolean isCancelDownload(ExportRecordContext exportRecordContext, LansatecCallContext context) {
        int taskStatus = acsDownloadCenterService.queryDownloadStatus(exportRecordContext.getFileId(), context);
        if (AcsFileStatusEnum.CANCELED.getCode() == taskStatus) {
            logger.info("导出任务已取消，fileID=[{}]", exportRecordContext.getFileId());
            exportRecordContext.setTaskStatus(taskStatus);
            return true;
        }
        return false;
    }

    /**
     * Fetches one page through queryPage, copies its total rows and pages into pageInfo for the
     * caller, and returns the rows in a new ArrayList; the page count is narrowed to int.
     */
    private ArrayList<R> getList(T param, LansatecCallContext context, int startPage, int pageSize, PageInfo pageInfo) throws ServiceException {
        LansatecPageInfo lansatecPageInfo = new LansatecPageInfo(startPage, pageSize);
        LansatecPageAble<R> dataPage = queryPage(param, lansatecPageInfo, context);
        pageInfo.setTotal(dataPage.getTotalRows());
        pageInfo.setPages((int)dataPage.getTotalPages());
        return Lists.newArrayList(dataPage.getDatas());
    }

    /**
     * Counts the same fields export keeps: those declared directly on clazz whose ExcelAttribute
     * has isExport true.
     */
    private int getColumnSize(Class clazz) {
        //获取excel单元格的属性名称集合
        Field[] allFields = clazz.getDeclaredFields();
        int size = 0;
        for (Field field : allFields) {
            ExcelAttribute attr = field.getAnnotation(ExcelAttribute.class);
            if ((attr != null) && (attr.isExport())) {
                size ++;
            }
        }
        return size;
    }

    /**
     * 导出时第一行的样式
     * @param workBook
     * @param sheet
     * @param row1Str
     */
    private void setRow1(HSSFWorkbook workBook, HSSFSheet sheet, String row1Str) {
        // Writes row1Str as a bold, 15-point, left-aligned, vertically centered title into cell
        // A1. Row 0 and its cell 0 must already exist, because HSSFSheet.getRow and
        // HSSFRow.getCell return null for rows or cells never created.
        HSSFCellStyle cellStyle1 = workBook.createCellStyle();
        HSSFFont font1 = workBook.createFont();
        //字体大小与加粗
        font1.setFontHeightInPoints((short) 15);
        font1.setBold(true);
        //左对齐
        cellStyle1.setAlignment(HorizontalAlignment.LEFT);
        //上下居中
        cellStyle1.setVerticalAlignment(VerticalAlignment.CENTER);
        HSSFRichTextString row1String = new HSSFRichTextString(row1Str);
        // The font reaches the text through the rich text string over its whole length, since the
        // cell style here is given no font.
        row1String.applyFont(0, row1Str.length(), font1);
        sheet.getRow(0).getCell(0).setCellValue(row1String);
        sheet.getRow(0).getCell(0).setCellStyle(cellStyle1);
    }


    /**
     * 分片上传文件
     * @param bytes
     * @return
     */
    private String fileStore(String fileName, byte[] bytes, ExportRecordContext exportRecordContext, LansatecCallContext context) throws ServiceException {
        // Uploads the bytes as numbered parts: init returns an upload id and path, each loop pass
        // checks for a cancel and appends one part, and the pass that reaches the end finishes the
        // upload and returns the stored path. A failed init or finish throws ServiceException
        // carrying the storage service's code and message.
        int size = bytes.length;
        LOGGER.info("文件大小为: {}", size);
        // 初始化分片
        FilePartInitParam param = new FilePartInitParam();
        param.setFileName(fileName);
        LOGGER.info("文件分片初始化开始");
        LansatecResult<FilePartResult> result = acsFileStorageService.filePartInit(param);
        if (result.isSuccess()) {
            LOGGER.info("文件分片初始化结束，uploadId = {}, filePath = {}", result.getData().getUploadId(), result.getData().getFilePath());
            FilePartResult filePartResult = result.getData();
            int times = 0;
            while (true) {
                // A cancel between parts returns the init path without finishing, so the caller
                // saves it and whenComplete deletes it.
                if (isCancelDownload(exportRecordContext, context)) {
                    return filePartResult.getFilePath();
                }
                // times is read before it is incremented, so the first part starts at 0 and gets
                // part number 1. For 12,000,000 bytes: part 1 covers 0 to 5,242,881, part 2 up to
                // 10,485,762, part 3 up to 12,000,000, where end reaches size and the upload is
                // finished.
                int start = times ++ * FILE_PART_BATCH_SIZE;
                // An empty array still sends one empty part: end is 0, which already equals size,
                // so the first pass also finishes.
                int end = start + FILE_PART_BATCH_SIZE > size ? size : start + FILE_PART_BATCH_SIZE;
                byte[] chunk = Arrays.copyOfRange(bytes, start, end);
                LOGGER.info("第{}个分片开始追加，uploadId = {}, filePath = {}, size ; {}", times, filePartResult.getUploadId(), filePartResult.getFilePath(), chunk.length);
                FilePartAppendParam<byte[]> appendParam = new FilePartAppendParam<>();
                appendParam.setFilePath(filePartResult.getFilePath());
                appendParam.setPartNumber(times);
                appendParam.setUploadId(filePartResult.getUploadId());
                appendParam.setContent(chunk);
                acsFileStorageService.filePartAppend(appendParam);
                LOGGER.info("第{}个分片完成追加，uploadId = {}, filePath = {}", times, filePartResult.getUploadId(), filePartResult.getFilePath());
                if (end >= size) {
                    LOGGER.info("追加完成，准备结束，uploadId = {}, filePath = {}", filePartResult.getUploadId(), filePartResult.getFilePath());
                    FilePartFinishParam finishParam = new FilePartFinishParam();
                    finishParam.setFilePath(filePartResult.getFilePath());
                    finishParam.setUploadId(filePartResult.getUploadId());
                    finishParam.setFileSize((long) size);
                    finishParam.setReturnType(1);
                    LansatecResult<String> finishResult = acsFileStorageService.filePartFinish(finishParam);
                    LOGGER.info("结束完成，uploadId = {}, filePath = {}, finishFilePath = {}", filePartResult.getUploadId(), filePartResult.getFilePath(), finishResult.getData());
                    if (finishResult.isSuccess()) {
                        // Keeps the text between the first '=' and any second '=' in the returned
                        // string as the stored file path.
                        return finishResult.getData().split("=")[1];
                    }
                    throw new ServiceException(finishResult.getCode(), finishResult.getMessage());
                }
            }
        } else {
            throw new ServiceException(result.getCode(), result.getMessage());
        }
    }

    /**
     * 分页查询
     *
     * @param param
     * @param lansatecPageInfo
     * @param context
     * @return
     */
    protected abstract LansatecPageAble<R> queryPage(T param, LansatecPageInfo lansatecPageInfo, LansatecCallContext context) throws ServiceException;

    /**
     * 创建本地文件
     * @param fileName
     * @return
     * @throws ServiceException
     */
    protected abstract LansatecResult<String> createLocalFile(T param, String fileName, LansatecCallContext context) throws ServiceException;

    /**
     * 获取默认导出文件名称
     * @return
     */
    protected abstract String getDefaultFileName();

    /**
     * 获取默认导出文件抬头名称
     * @return
     */
    protected abstract String getDefaultFileTitleName();

    /**
     * 导出记录上下文，用于在拼装excel文件的流程中进行信息传递
     */
    private static class ExportRecordContext {

        /**
         * 文件ID，用于任务取消
         */
        private String fileId;

        /**
         * 文件存储路径
         */
        private String filePath;

        /**
         * 文件名称
         */
        private String fileName;

        /**
         * 文件大小
         */
        private Long fileSize;

        /**
         * 任务状态
         */
        private int taskStatus;

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public Long getFileSize() {
            return fileSize;
        }

        public void setFileSize(Long fileSize) {
            this.fileSize = fileSize;
        }

        /**
         * Used by the success log in whenComplete to show the final path, size and status.
         */
        @Override
        public String toString() {
            return "ExportRecordContext{" +
                    "fileId='" + fileId + '\'' +
                    ", filePath='" + filePath + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", fileSize=" + fileSize +
                    ", taskStatus=" + taskStatus +
                    '}';
        }

        /**
         * In startExportTask only the file name and status are set here; fileId, filePath and
         * fileSize are filled later through setters as the async stages run.
         */
        private static class Builder {
            private String fileId;
            private String filePath;
            private String fileName;
            private Long fileSize;
            private int taskStatus;

            public Builder() {}

            public Builder withTaskStatus(int taskStatus) {
                this.taskStatus = taskStatus;
                return this;
            }

            public Builder withFileId(String fileId) {
                this.fileId = fileId;
                return this;
            }
            public Builder withFilePath(String filePath) {
                this.filePath = filePath;
                return this;
            }
            public Builder withFileName(String fileName) {
                this.fileName = fileName;
                return this;
            }
            public Builder withFileSize(Long fileSize) {
                this.fileSize = fileSize;
                return this;
            }

            public ExportRecordContext build() {
                ExportRecordContext context = new ExportRecordContext();
                context.setFileId(this.fileId);
                context.setFileSize(this.fileSize);
                context.setFilePath(this.filePath);
                context.setFileName(this.fileName);
                context.setTaskStatus(this.taskStatus);
                return context;
            }
        }
    }

    /**
     * 创建正文
     */
    private <E> void createRowContent(HSSFSheet sheet, List<Field> fields, HSSFWorkbook workbook, List<E> list, int startNo, int endNo, int rowIndex) throws Exception {
        // These are declared outside the loops, so they carry over between cells and rows. value
        // is reset only for non-null fields, and picByte for each picture cell.
        String value = null;
        int hwPicType = 0;
        byte[] picByte = null;
        int listIndex = 0;
        // Position i goes to sheet row i+1 and its item is read from list by listIndex, which
        // counts from 0; startNo 100 and endNo 150 write list items 0 to 49 into rows 101 to 150.
        for (int i = startNo; i < endNo; i++) {
            HSSFRow row = sheet.createRow(i + 1);
            E vo = list.get(listIndex);
            listIndex++;
            // Each field's column is its index j among the exported fields unless the annotation
            // names one; setAccessible lets the private fields be read.
            for (int j = 0; j < fields.size(); j++) {
                Field field = fields.get(j);
                // 设置实体类私有属性可访问
                field.setAccessible(true);
                ExcelAttribute attr = field.getAnnotation(ExcelAttribute.class);
                int col = j;
                // A non-blank column value replaces j with the index that ExcelUtil.getExcelCol
                // returns for it.
                if (org.apache.commons.lang3.StringUtils.isNotBlank(attr.column())) {
                    col = ExcelUtil.getExcelCol(attr.column());
                }
                // Always true for the fields export passes in, since it already filtered on
                // isExport.
                if (attr.isExport()) {
                    HSSFCell cell = row.createCell(col);
                    //判断实体类属性获取的类型
                    Class<?> classType = field.getType();
                    // A null field gets a created but empty cell, and value is left as it was.
                    if (field.get(vo) != null) {
                        value = null;
                        //当前属性如果是Date类型,则格式化为日期字符串
                        if (classType.isAssignableFrom(Date.class)) {
                            value = DateUtils.formatDate((Date) field.get(vo), "yyyy-MM-dd HH:mm:ss");
                        }
                        // Long fields are read as epoch milliseconds only when isDate is set;
                        // otherwise value stays null and the number is written through
                        // String.valueOf.
                        if (classType.isAssignableFrom(Long.class)) {
                            //时间戳转换为日期字符串
                            if (attr.isDate()) {
                                value = DateUtils.formatDate(new Date((Long) field.get(vo)), "yyyy-MM-dd HH:mm:ss");
                            }
                        }
                        // For picture fields, picByte is read from the URL of a String field, or is the
                        // field cast to byte[]. Any exception during this step is swallowed, and a
                        // cell without bytes gets no picture.
                        if (attr.isPic()) {
                            // Reset for each picture cell so a failed read cannot reuse the
                            // previous cell's picture bytes.
                            picByte = null;
                            try {
                                if (field.getType().equals(String.class)) {
                                    //根据url获取图片二进制流数组
                                    picByte = ExcelUtil.getBytesByUrl((String) field.get(vo));
                                } else {
                                    //图片二进制流数组
                                    picByte = (byte[]) field.get(vo);
                                }
                            } catch (Exception e) {

                            }
                            if (picByte == null) {
                                // Without bytes the cell stays empty and the loop moves on to the
                                // next field.
                                continue;
                            }
                            //设置图片类型
                            hwPicType = HSSFWorkbook.PICTURE_TYPE_JPEG;
                            //设置图片所在单元格位置---- x1：起始列(占1个单元格，结束列为同一个值)  y1：起始行(占一个单元格，结束行为同一个值)     dx坐标、dy坐标  宽、行
                            HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
                            // Anchors the picture inside the single cell at this row and column,
                            // with end offsets 1020 and 250 within it, and adds the bytes as JPEG;
                            // the row height is then raised to fit.
                            HSSFClientAnchor anchor = new HSSFClientAnchor(0, 0, 1020, 250,
                                    (short) col,
                                    row.getRowNum(),
                                    (short) col,
                                    row.getRowNum());
                            //创建图片并放到对应锚点位置
                            patriarch.createPicture(anchor, workbook.addPicture(picByte, hwPicType));
                            //设置行高
                            row.setHeight((short) 1000);
                        } else {
                            // field.get(vo) is known to be non-null here, so the cell receives the
                            // formatted date when one was set and String.valueOf of the field
                            // otherwise.
                            cell.setCellValue(field.get(vo) == null ? "" : (value == null ? String.valueOf(field.get(vo)) : value));
                        }
                    }
                }
            }
        }
    }


    /**
     * 获取默认导出线程池
     * @return
     */
    protected ThreadPoolTaskExecutor getExportExecutor() {
        // Creates a new pool on every call with 5 core threads; it grows toward 30 only once the
        // 25-slot queue is full, so up to 55 tasks can be held at once.
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(5);
        executor.setMaxPoolSize(30);
        executor.setThreadNamePrefix("Export-Pool-Executor");
        executor.setQueueCapacity(25);
        executor.initialize();
        //线程池已满时拒绝任务并抛出异常
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());
        return executor;
    }

    /**
     * 获取最大导出记录数量
     * @return
     * @throws ServiceException
     */
    public LansatecResult<Long> exportCount() throws ServiceException {
        // Returns the configured record cap, 1000 unless lansatec.access-control.export-max-record
        // is set, which is the same limit export applies to rows.
        try {
            return LansatecResult.success(EXPORT_MAX_RECORD);
        } catch (Exception e) {
            logger.error("获取最大导出记录失败", e);
            throw new ServiceException(e);
        }
    }

}
