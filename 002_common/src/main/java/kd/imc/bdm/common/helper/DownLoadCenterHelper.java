/*
 * Builds invoice files for the download center: uploadFileByUrls runs on a background pool, zips
 * each requested file into a temp file via createZipFile and zipOfdFiles, uploads the zip and
 * records the outcome in the record's handlestate and fileurl fields. Each file's bytes come from
 * an HTTP(S) URL, from the attachment file service, or as a base64 payload from a remote
 * "SimDownloadPdf" request, chosen by invoice type and URL prefix. Its name inside the zip comes
 * from an org-level rename rule or a default pattern. The remaining methods create the
 * download-center record, prompt the user and enforce configured and daily per-user limits, where
 * checkLimitDownload reads the counters that addDownloadItem adds to.
 */
package kd.imc.bdm.common.helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDBizException;
import kd.bos.fileservice.FileService;
import kd.bos.fileservice.FileServiceFactory;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.ConfirmTypes;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.threads.ThreadPools;
import kd.imc.bdm.common.message.constant.ErrorType;
import kd.imc.bdm.common.message.model.MsgResponse;
import kd.imc.bdm.common.service.AwsFpyService;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.common.util.FileUploadUtils;
import kd.imc.bdm.common.util.HttpUtil;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.InvoiceUtils;
import kd.imc.bdm.common.util.PropertieUtil;
import kd.imc.bdm.common.util.RandomString;
import kd.imc.bdm.common.util.RequestUtils;
import kd.imc.bdm.common.util.UUID;

import org.apache.commons.io.FilenameUtils;

public class DownLoadCenterHelper {

    private static final Log LOG = LogFactory.getLog(DownLoadCenterHelper.class);

    /**
     * Daily per-user ceiling that checkLimitDownload compares against the summed downloadnumber
     * when the file type is "excel"; DOWNLOAD_FILE_LIMIT below applies to every other type, and
     * both hold the same value.
     */
    private static final BigDecimal DOWNLOAD_EXCEL_LIMIT = new BigDecimal(999999999);
    private static final BigDecimal DOWNLOAD_FILE_LIMIT = new BigDecimal(999999999);

    public static final String DOWNLOAD_TYPE_XLSX = ".xlsx";

    public static final String DOWNLOAD_TYPE_ZIP = ".zip";

    /**
     * Keys read from each per-file map handed to zipOfdFiles; the same maps are also read for
     * "invoicetype", "orgid", "buyername", "invoiceamount" and "issuetime".
     */
    public static final String KEY_FILE_URL = "fileUrl";

    public static final String KEY_ISSUE_SOURCE = "issueSource";

    public static final String KEY_FILE_TYPE = "fileType";

    public static final String KEY_FILE_ORDER_NO = "fileOrderNo";

    public static final String KEY_FILE_INVOICE_NO = "fileInvoiceNo";


    /**
     * Returns at once; the work runs once on the "downloadFileThread" pool. obj must carry
     * "filename", which names both the temp zip and the uploaded file. If zipping fails,
     * handlestate becomes "3"; otherwise uploadFile sets the state, and the record is saved again
     * after either path. Exceptions are only logged, so the caller learns the result only through
     * the saved state.
     */
    public static void uploadFileByUrls(DynamicObject obj, List<Map<String, String>> ofdUrls) {
        ThreadPools.executeOnce("downloadFileThread", () -> {
            File zipFile = null;
            try {
                zipFile = DownLoadCenterHelper.createZipFile(obj.getString("filename"), ofdUrls);
                if (zipFile == null) {
                    obj.set("handlestate", "3");
                } else {
                    // uploadFile closes this stream after a normal upload.
                    InputStream in = new FileInputStream(zipFile);
                    DownLoadCenterHelper.uploadFile(obj, obj.getString("filename"), in);
                }
                SaveServiceHelper.update(obj);
            } catch (Exception e) {
                LOG.error("文件生成失败！", e);
            } finally {
                // Deleting in finally removes the temp zip whether or not the upload worked; a
                // failed delete is only logged.
                if (zipFile != null && zipFile.exists()) {
                    if (!zipFile.delete()) {
                        LOG.error(String.format("临时压缩包%s文件删除失败！", zipFile.getAbsolutePath()));
                    }
                }
            }
        });
    }

    /**
     * handlestate is set to "3" before uploading, so it stays "3" unless the upload returns a
     * non-null location, which turns it into "2" and is stored in fileurl. Files are stored under
     * "/imc/downloadcenter/" plus fileName. If anything throws, the exception is logged and
     * nothing is saved here, though "3" is already set on the in-memory object.
     */
    public static void uploadFile(DynamicObject obj, String fileName, InputStream in) {
        try {
            obj.set("handlestate", "3");
            String result = FileUploadUtils.upload("/imc/downloadcenter/" + fileName, fileName, in);
            in.close();
            if (null != result) {
                obj.set("handlestate", "2");
                obj.set("fileurl", result);
            }
            SaveServiceHelper.update(obj);
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }
    }

    /**
     * 生成zip文件
     *
     * @param fileName 文件名
     * @param ofdUrls
     * @return
     */
    public static File createZipFile(String fileName, List<Map<String, String>> ofdUrls) {
        // The zip goes into the tmp directory under the file-system root, created first if
        // missing.
        String zipDirStr = File.separator + "tmp";
        File zipDir = new File(zipDirStr);
        // 不存在新建
        if (!zipDir.exists() || !zipDir.isDirectory()) {
            zipDir.mkdirs();
        }
        // FilenameUtils.getName keeps only the last path part, so "a/b/x.zip" becomes "x.zip" and
        // the zip always lands directly in that directory.
        File zipFile = new File(zipDirStr + File.separator, FilenameUtils.getName(fileName));
        try {
            // Both a false result and an exception from zipOfdFiles turn into null, which
            // uploadFileByUrls reads as failure.
            if (!zipOfdFiles(ofdUrls, zipFile)) {
                return null;
            }
        } catch (Exception e) {
            LOG.error("文件生成失败！" + e.getMessage(), e);
            return null;
        }
        return zipFile;
    }

    /**
     * 获取当前重命名字段 添加后缀类型
     *
     * @param orderNo
     * @param names
     * @param separator
     * @param fileType
     * @return
     */
    public static String getPdfRenameRule(String orderNo, String names, String separator, String fileType) {
        // With a blank names or separator the bare orderNo is returned, with no extension.
        // Otherwise the sim_vatinvoice row with that orderno is loaded, using the
        // FieldSelectHelper fields plus id, so each name key must be among those fields. Values
        // are joined in the order given: names "orderno,totalamount", separator "_", fileType
        // "pdf" and an amount of 12.3 give "<orderno>_12.30.pdf". Null values are dropped, so no
        // empty segment appears.
        if (StringUtils.isBlank(names) || StringUtils.isBlank(separator)) {
            return orderNo;
        }
        List<String> selectFieldSet = new ArrayList<>(FieldSelectHelper.getInvoiceFieldMap().keySet());
        selectFieldSet.add("id");
        DynamicObject invoice = QueryServiceHelper.queryOne("sim_vatinvoice", String.join(",", selectFieldSet),
                new QFilter("orderno", "=", orderNo).toArray());
        LOG.info("发票下载命名字段：" + names + "   分隔符：" + separator);
        String[] split = names.split(",", 0);
        List<String> nameList = new ArrayList<>(split.length);
        for (String key : split) {
            Object val = invoice.get(key);
            // Amounts are fixed to two decimals with HALF_UP, e.g. 12.345 becomes "12.35"; dates
            // use DateUtils' default format.
            if (val instanceof BigDecimal) {
                nameList.add(((BigDecimal) val).setScale(2, RoundingMode.HALF_UP).toPlainString());
            } else if (val instanceof Date) {
                nameList.add(DateUtils.format((Date)val));
            } else if (val != null) {
                nameList.add(val.toString());
            }
        }
        return String.join(separator, nameList) + '.' + fileType;
    }

    /**
     * fileMap must hold an "orgid" that parses as a long. If that org has a
     * bdm_pdf_download_rename row, its rule names the file; otherwise electronic invoices get
     * "dzfp_<invoiceNo>_<buyer>_<amount>_<issuetime>.<type>" and all others "<orderNo>.<type>".
     */
    public static String warpDownloadFileName(Map<String, String> fileMap) {
        String orderNo = fileMap.get(KEY_FILE_ORDER_NO);
        String fileType = fileMap.get(KEY_FILE_TYPE);
        String fileName;
        DynamicObject fileDynamic = QueryServiceHelper.queryOne("bdm_pdf_download_rename",
                "id,nowinvoicepdfname,invoicepdfseparator", new QFilter("org", "=",
                        Long.parseLong(fileMap.get("orgid"))).toArray());
        if (fileDynamic != null) {
            fileName = DownLoadCenterHelper.getPdfRenameRule(orderNo,
                    fileDynamic.getString("nowinvoicepdfname"),
                    fileDynamic.getString("invoicepdfseparator"), fileType);
            if (LOG.isInfoEnabled()) {
                LOG.info(String.format("warpDownloadFileName %s %s", orderNo, fileName));
            }
        } else {
            String invoiceType = fileMap.get("invoicetype");
            if (InvoiceUtils.isAllEInvoice(invoiceType)) {
                fileName = String.format("dzfp_%s_%s_%s_%s.%s", fileMap.get(KEY_FILE_INVOICE_NO),
                        fileMap.get("buyername"), fileMap.get("invoiceamount"), fileMap.get("issuetime"), fileType);
            } else {
                fileName = String.format("%s.%s", orderNo, fileType);
            }
        }
        return fileName;
    }

    /**
     * Electronic invoice types are fetched from fileUrl: a non-empty value not starting with
     * "http" is read as a path in the attachment file service, while anything else, including an
     * empty or null value, goes to getInputStream. Other types are requested from the remote
     * service by order number, with a fresh UUID as the request id.
     */
    public static InputStream getDownloadPdfInputStream(Map<String, String> ofdMap) {
        String fileUrl = ofdMap.get(KEY_FILE_URL);
        if (InvoiceUtils.isAllEInvoice(ofdMap.get("invoicetype"))) {
            LOG.info("downloadUrl:" + fileUrl);
            if (StringUtils.isNotEmpty(fileUrl) && !fileUrl.startsWith("http")) {
                return getLocalInputStream(fileUrl);
            }
            return getInputStream(fileUrl);
        } else {
            String uuid = UUID.next();
            JSONArray jsonArray = getOrderNoJson(ofdMap.get(KEY_FILE_ORDER_NO));
            return DownLoadCenterHelper.getFileFromIsmc(uuid, jsonArray);
        }
    }

    /**
     * jsonArray is the orderno payload built by getOrderNoJson. On a success code, compared
     * without case, respData is base64-decoded into an in-memory stream, except that a respData of
     * exactly "3" means a paper invoice without a PDF and raises a business error. Any other code
     * raises the generic "try again later" error, so this never returns null.
     */
    public static InputStream getFileFromIsmc(String uuid, JSONArray jsonArray) {
        final MsgResponse msgResponse = RequestUtils.doRequest(uuid, "SimDownloadPdf", jsonArray);
        if (ErrorType.SUCCESS.getCode().equalsIgnoreCase(msgResponse.getErrorCode())) {
            String respData = msgResponse.getRespData();
            // 判断是否存在PDF文件，只有电子票有，纸票没有
            if ("3".equals(respData)) {
                throw new KDBizException(
                        ResManager.loadKDString("下载失败： 纸质发票不存在PDF文件，依据税局规定，只有电子发票才有PDF板式文件", "DownLoadCenterHelper_7", "imc-bdm-common"));

            }
            // 解码
            byte[] decodeOfdBytes = Base64.getDecoder().decode(respData);
            return new ByteArrayInputStream(decodeOfdBytes);
        }
        throw new KDBizException(ResManager.loadKDString("未获取到发票文件，请稍后再试！", "DownLoadCenterHelper_8", "imc-bdm-common"));
    }

    /**
     * The URL is first rewritten by AwsFpyService.replaceUrl. The connect timeout is 60 seconds
     * and the read timeout 860000 ms, about 14 minutes. Any failure, including an HTTP error
     * status raised by getInputStream, is logged and rethrown as a KDBizException, so callers
     * never receive null from here.
     */
    public static InputStream getInputStream(String urlStr) {
        try {
            urlStr = AwsFpyService.replaceUrl(urlStr);
            URL url = new URL(urlStr);
            HttpURLConnection conn = getConnection(url, null);
            conn.setConnectTimeout(60 * 1000);
            conn.setReadTimeout(860000);
            //特殊处理请求参数
            Map<String, String> requestHeader = ImcConfigUtil.getValue("request_header_config");
            if (!CollectionUtils.isEmpty(requestHeader)) {
                Set<Map.Entry<String, String>> entries = requestHeader.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    if (urlStr.contains(entry.getKey())) {
                        // 设置请求头
                        JSONObject json = JSONObject.parseObject(entry.getValue());
                        json.forEach((k, v) -> conn.setRequestProperty(k, (String) v));
                    }
                }
            }
            return conn.getInputStream();
        } catch (Exception e) {
            LOG.error(String.format("getInputStream%s", e.getMessage()), e);
            throw new KDBizException(ResManager.loadKDString("未获取到发票文件，请稍后再试！", "DownLoadCenterHelper_8", "imc-bdm-common"));
        }
    }

    /**
     * urlStr is a path inside the attachment file service; any failure is logged and rethrown as a
     * business error.
     */
    public static InputStream getLocalInputStream(String urlStr) {
        try {
            FileService fileService = FileServiceFactory.getAttachmentFileService();
            return fileService.getInputStream(urlStr);
        } catch (Exception e) {
            LOG.error(String.format("getLocalInputStream%s", e.getMessage()), e);
            throw new KDBizException(ResManager.loadKDString("下载本地文件出错，请稍后再试！", "DownLoadCenterHelper_9",
                    "imc-bdm-common"));
        }
    }

    /**
     * get url conn，这里注意，如果有 requestMethod，那么就配置好了
     *
     * @param url
     * @param method
     */
    private static HttpURLConnection getConnection(URL url, String method) throws IOException {
        // For https this builds a TLSv1.2 context with no client keys and the default trust
        // managers, plus a hostname verifier that rejects the host name "sim_bill_relation" and
        // otherwise defers to the default verifier. getInputStream passes a null method, so only
        // the doInput and doOutput flags get set on its connections.
        HttpURLConnection conn;
        if ("https".equals(url.getProtocol())) {
            SSLContext ctx;
            try {
                ctx = SSLContext.getInstance("TLSv1.2");
                // 使用系统默认的证书校验
                ctx.init(new KeyManager[0], null, new SecureRandom());
            } catch (Exception e) {
                // Wrapping keeps the method's only checked exception an IOException.
                throw new IOException(e);
            }
            HttpsURLConnection connHttps = (HttpsURLConnection) getConnection(url);
            connHttps.setSSLSocketFactory(ctx.getSocketFactory());
            connHttps.setHostnameVerifier(new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session) {
                    return !"sim_bill_relation".equalsIgnoreCase(hostname)
                            && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
            conn = connHttps;
        } else {
            conn = (HttpURLConnection) getConnection(url);
        }
        // A request method also sets the JSON content type and keep-alive headers.
        if (!StringUtils.isEmpty(method)) {
            conn.setRequestMethod(method);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            conn.setRequestProperty("Connection", "Keep-Alive");
        }
        conn.setDoInput(true);
        conn.setDoOutput(true);
        return conn;
    }

    /**
     * HttpUtil.getProxy gives a "host:port" string for the target host and port; "proxyhost:3128"
     * splits into host "proxyhost" and port 3128, and any further parts are ignored. A non-numeric
     * port throws NumberFormatException, while an empty string or one without a colon means a
     * connection without an explicit proxy.
     */
    private static URLConnection getConnection(URL url) throws IOException {
        String proxyConfig = HttpUtil.getProxy(url.getHost(),url.getPort());
        Proxy proxy = null;
        if (StringUtils.isNotEmpty(proxyConfig)) {
            String[] values = proxyConfig.trim().split(":");
            if (values.length >= 2) {
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(values[0], Integer.parseInt(values[1])));
            }
        }
        if (proxy != null) {
            return url.openConnection(proxy);
        } else {
            return url.openConnection();
        }
    }

    /**
     * A blank "exprotItemsLimit" value disables the check. Otherwise every matching invoice is
     * loaded with its items and the item counts are summed: with a limit of 1000, three invoices
     * of 400 items each total 1200 and the export is refused. A total equal to the limit passes.
     */
    public static void checkExportItemsLimit(QFilter qFilter) {
        String value = ImcConfigUtil.getValue("exprotItemsLimit", "exprotItemsLimit");
        if (StringUtils.isBlank(value)) {
            return;
        }
        int limit = Integer.parseInt(value);
        DynamicObject[] array = BusinessDataServiceHelper.load(
                "sim_vatinvoice",
                "id,items.id",
                qFilter.toArray());
        if (array.length > 0) {
            int totalItemSize = 0;
            for (DynamicObject invoice : array) {
                totalItemSize += invoice.getDynamicObjectCollection("items").size();
            }
            if (totalItemSize > limit) {
                throw new KDBizException(
                        String.format(ResManager.loadKDString("发票导出超出明细限制：%s条", "DownLoadCenterHelper_10",
                                "imc-bdm-common"), limit));
            }
        }
    }

    /**
     * Only the number of records is compared, so a count equal to the limit passes; a blank config
     * value disables the check.
     */
    public static void checkDownloadSize(DynamicObject[] objects) {
        String value = ImcConfigUtil.getValue("paperPdfDownloadLimit", "paperPdfDownloadLimit");
        if (StringUtils.isBlank(value)) {
            return;
        }
        int limit = Integer.parseInt(value);
        if (objects.length > limit) {
            throw new KDBizException(
                    String.format(ResManager.loadKDString("超过纸质发票文件的下载限制:%s条，请分批下载", "DownLoadCenterHelper_11",
                            "imc-bdm-common"), limit));
        }
    }

    /**
     * Builds [{"orderno": orderNo}], the payload getFileFromIsmc sends.
     */
    public static JSONArray getOrderNoJson(String orderNo) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderno", orderNo);
        jsonArray.add(jsonObject);
        return jsonArray;
    }

    /**
     * Each map becomes one zip entry, in list order. The first failure (a null stream, a fetch
     * error or a naming error) ends the loop, is logged and yields false, with the entries written
     * so far left in the file. An empty list yields an empty zip and true; two maps that give the
     * same file name make ZipOutputStream throw, which also yields false.
     */
    public static boolean zipOfdFiles(List<Map<String, String>> fileUrls, File zipFile) {
        boolean flag = true;
        // Kept outside the try so that finally can close the stream whose entry was in progress
        // when something failed.
        InputStream inputStream = null;
        try (CheckedOutputStream cos = new CheckedOutputStream(new FileOutputStream(zipFile), new CRC32());
             ZipOutputStream zos = new ZipOutputStream(cos)) {
            for (Map<String, String> fileMap : fileUrls) {
                inputStream = DownLoadCenterHelper.getDownloadPdfInputStream(fileMap);
                // 额外验证inputStream
                if (inputStream == null) {
                    throw new KDBizException(
                            String.format(ResManager.loadKDString("发票号码%s未获取到文件流，下载失败", "DownLoadCenterHelper_12",
                                    "imc-bdm-common"),
                                    fileMap.get(KEY_FILE_INVOICE_NO)));
                }
                String fileName = DownLoadCenterHelper.warpDownloadFileName(fileMap);
                DownLoadCenterHelper.putNextEntry(zos, inputStream, fileName);
                inputStream.close();
            }
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            flag = false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LOG.error("下载关闭流失败", e);
                }
            }
        }
        return flag;
    }

    /**
     * Copies the stream in 1024-byte chunks into a new entry named fileName, then closes the
     * buffered wrapper, which also closes in, and then the entry. zos stays open for the next
     * entry.
     */
    public static void putNextEntry(ZipOutputStream zos, InputStream in, String fileName) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(in);
        int count;
        int bufferLen = 1024;
        byte[] data = new byte[bufferLen];
        ZipEntry entry = new ZipEntry(fileName);
        zos.putNextEntry(entry);
        while ((count = bis.read(data, 0, bufferLen)) != -1) {
            zos.write(data, 0, count);
        }
        bis.close();
        zos.closeEntry();
    }

    /**
     * 生成下载文件的名称
     *
     * @param pageName 页面名称前缀
     * @param fileType 文件后缀
     * @return
     */
    public static String generateFileName(String pageName, String fileType) {
        // The name is a yyyyMMddHHmmss timestamp, then pageName, six characters from RandomString,
        // then fileType. fileType must carry its own dot, as DOWNLOAD_TYPE_XLSX and
        // DOWNLOAD_TYPE_ZIP do.
        return DateUtils.format(new Date(), "yyyyMMddHHmmss") + pageName + RandomString.getRandom(6) + fileType;
    }

    /**
     * 保存下载中心记录
     *
     * @param view
     * @param fileName
     * @param size
     * @param applyTime
     * @return
     */
    public static DynamicObject saveDownLoadCenter(IFormView view, String fileName, int size, Date applyTime) {
        // The record starts in handlestate "1", which uploadFile later moves to "2" or "3".
        // file_type is "1" for names ending in ".xlsx" and "2" otherwise, and source is the
        // current form's caption. The returned object is the one uploadFileByUrls and uploadFile
        // expect.
        DynamicObject obj;
        obj = BusinessDataServiceHelper.newDynamicObject("bdm_download_center");
        obj.set("filename", fileName);
        obj.set("number", size);
        obj.set("applicant", RequestContext.get().getUserId());
        obj.set("org", RequestContext.get().getOrgId());
        obj.set("applytime", applyTime);
        obj.set("appid", "sim");
        obj.set("file_type", fileName.endsWith(DOWNLOAD_TYPE_XLSX) ? "1" : "2");
        obj.set("handlestate", "1");
        obj.set("delstate", "1");
        obj.set("source", view.getFormShowParameter().getCaption());
        ImcSaveServiceHelper.save(obj);
        return obj;
    }

    /**
     * A Yes/No confirm whose buttons get custom labels; the callback is tagged
     * "bdm_download_center" for the form's confirm handling.
     */
    public static void showConfirmView(IFormView view) {
        Map<Integer, String> btnNameMaps = new HashMap<>(4);
        btnNameMaps.put(MessageBoxResult.No.getValue(), ResManager.loadKDString("取消", "DownLoadCenterHelper_14", "imc-bdm-common"));
        btnNameMaps.put(MessageBoxResult.Yes.getValue(), ResManager.loadKDString("立即前往", "DownLoadCenterHelper_15", "imc-bdm-common"));
        view.showConfirm(ResManager.loadKDString("文件下载正在处理，由于文件较大，处理需要一定时间，请前往基础资料/下载中心中查看。", "DownLoadCenterHelper_16", "imc-bdm-common"), "", MessageBoxOptions.YesNo, ConfirmTypes.Default, new ConfirmCallBackListener("bdm_download_center"), btnNameMaps);
    }

    /**
     * 新增下载记录
     *
     * @param size
     */
    public static void addDownloadItem(int size, String fileType) {
        // Keeps one bdm_download_item per user, day and fileType: the first call of a day creates
        // it with size, and later calls add size to downloadnumber, e.g. 30 then 20 gives 50. The
        // day is today's date in DateUtils' default format, the same key checkLimitDownload
        // queries.
        String today = DateUtils.format(new Date());
        QFilter q = new QFilter("createdate", "=", today);
        q.and("creater", "=", Long.valueOf(RequestContext.get().getUserId()));
        q.and("filetype", "=", fileType);
        DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingle("bdm_download_item",
                PropertieUtil.getAllPropertiesSplitByComma("bdm_download_item"), new QFilter[] {q});
        if (null == dynamicObject) {
            dynamicObject = BusinessDataServiceHelper.newDynamicObject("bdm_download_item");
            dynamicObject.set("downloadnumber", size);
            dynamicObject.set("createdate", today);
            dynamicObject.set("creater", Long.valueOf(RequestContext.get().getUserId()));
            dynamicObject.set("filetype", fileType);
        } else {
            dynamicObject.set("downloadnumber",
                    dynamicObject.getBigDecimal("downloadnumber").add(new BigDecimal(size)));
        }
        ImcSaveServiceHelper.save(dynamicObject);
    }

    /**
     * 检查发票导出数量是否操作日限制
     *
     * @param size
     */
    public static void checkLimitDownload(int size, String fileType) {
        // Sums downloadnumber over every matching row for today and adds size, so it must run
        // before addDownloadItem records the same size. With 999999990 already downloaded and a
        // size of 20, the sum is 1000000010, which exceeds the limit, and the message reports 9
        // remaining. A sum equal to the limit passes.
        QFilter qfilter = new QFilter("creater", "=", Long.valueOf(RequestContext.get().getUserId()));
        qfilter.and("filetype", "=", fileType);
        qfilter.and("createdate", "=", DateUtils.format(new Date()));
        DynamicObjectCollection dc = QueryServiceHelper.query("bdm_download_item", "downloadnumber", new QFilter[] {qfilter});
        BigDecimal downloadedNum = dc.stream().map(o -> o.getBigDecimal("downloadnumber")).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal sum = downloadedNum.add(new BigDecimal(size));
        if (sum.compareTo("excel".equals(fileType) ? DOWNLOAD_EXCEL_LIMIT : DOWNLOAD_FILE_LIMIT) > 0) {
            String s;
            if (fileType.equals("excel")) {
                s = String.format(ResManager.loadKDString("下载失败;当前每日发票明细下载最大限制数量为%1$s条,当前您已下载%2$s条,最多还可下载%3$s条",
                    "DownLoadCenterHelper_22", "imc-bdm-common"), DOWNLOAD_EXCEL_LIMIT,
                    downloadedNum.longValue(), DOWNLOAD_EXCEL_LIMIT.subtract(downloadedNum).longValue());
            } else{
                s = String.format(ResManager.loadKDString("下载失败;当前每日发票OFD文件最大限制数量为%1$s条,当前您已下载%2$s条,最多还可下载%3$s条",
                    "DownLoadCenterHelper_23", "imc-bdm-common"), DOWNLOAD_FILE_LIMIT,
                    downloadedNum.longValue(), DOWNLOAD_FILE_LIMIT.subtract(downloadedNum).longValue());
            }
            throw new KDBizException(s);
        }
    }

}
