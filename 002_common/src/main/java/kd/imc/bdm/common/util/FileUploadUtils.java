/*
 * Wraps the attachment file service for uploads and deletes and turns every exception into a log
 * entry. On failure, upload returns null and delete returns quietly. getInvoiceDir builds per-day
 * directory paths for invoice files.
 */
package kd.imc.bdm.common.util;

import java.io.InputStream;
import java.util.Date;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.fileservice.FileItem;
import kd.bos.fileservice.FileServiceFactory;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * 附件文件服务上传/删除
 */
public class FileUploadUtils {

    private static final Log LOGGER = LogFactory.getLog(FileUploadUtils.class);

    /**
     * 发票文件目录：/imc/invoice/{type}/{yyyyMMdd}/
     */
    public static String getInvoiceDir(String type) {
        // The date segment is taken from the current day, so for type pdf the path is
        // /imc/invoice/pdf/ followed by today's yyyyMMdd and a slash.
        return "/imc/invoice/" + type + "/" + DateUtils.format(new Date(), "yyyyMMdd") + "/";
    }

    /**
     * 上传文件，返回文件地址，失败返回 null
     */
    public static String upload(String path, String fileName, InputStream in) {
        try {
            return FileServiceFactory.getAttachmentFileService().upload(new FileItem(fileName, path, in));
        } catch (Exception e) {
            LOGGER.error("上传文件失败：" + path, e);
            return null;
        }
    }

    public static void delete(String path) {
        // Blank paths are skipped without calling the file service.
        if (StringUtils.isBlank(path)) {
            return;
        }
        try {
            FileServiceFactory.getAttachmentFileService().delete(path);
        } catch (Exception e) {
            LOGGER.error("删除文件失败：" + path, e);
        }
    }
}
