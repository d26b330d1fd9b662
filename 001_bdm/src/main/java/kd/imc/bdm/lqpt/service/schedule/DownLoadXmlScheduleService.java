/*
 * Drives a two-step XML download for one stored record and moves its step field from "1" to "2" in
 * memory. Step one rebuilds the download request from the record's content JSON and sends it. When
 * the first returned item reports status "00", the returned lsh is stored into content. Step two
 * runs in the same call right after a successful step one, or directly for a record already at
 * step 2. It polls the feedback endpoint with that lsh, decodes each Base64 zip payload, uploads
 * the entries through the attachment file service and writes the resulting path onto the matching
 * sim_vatinvoice and its XML file row. execute returns true when the record is null, an invoice is
 * not found or a path was saved, and false otherwise.
 */
package kd.imc.bdm.lqpt.service.schedule;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.fileservice.FileItem;
import kd.bos.fileservice.FileService;
import kd.bos.fileservice.FileServiceFactory;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.constant.FileType;
import kd.imc.bdm.common.helper.ImcSaveServiceHelper;
import kd.imc.bdm.common.util.FileUploadUtils;
import kd.imc.bdm.lqpt.model.request.collect.InvoiceXmlDownloadRequest;
import kd.imc.bdm.lqpt.model.request.collect.InvoiceXmlFeedBackRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.model.response.collect.InvoiceXmlDownloadResponse;
import kd.imc.bdm.lqpt.model.response.collect.InvoiceXmlDownloadResponseItem;
import kd.imc.bdm.lqpt.model.response.collect.InvoiceXmlFeedBackResponse;
import kd.imc.bdm.lqpt.model.response.items.InvoiceXmlFeedBackItem;
import kd.imc.bdm.lqpt.service.LqptService;

import org.apache.commons.codec.binary.Base64;

/**
 * 下载xml,轮询服务类（流程为：调用下载接口 获取lsh--反馈接口（轮询获取）--上传xml--更新发票xml地址）
 */
public class DownLoadXmlScheduleService {
    private static final Log logger = LogFactory.getLog(DownLoadXmlScheduleService.class);
    /**
     * Values of the record's step field: step1 means the download request is still to be made,
     * step2 means an lsh is held and feedback is to be polled.
     */
    private static final String step1 = "1";
    private static final String step2 = "2";
    /**
     * 按记录的step执行下载申请或反馈获取xml
     * @param obj 下载记录
     * @return 是否处理完成
     */
    public boolean execute(DynamicObject obj) {
        // A null record counts as finished.
        if(obj==null){
            return true;
        }
        String step = obj.getString("step");
        String content = obj.getString("content");
        JSONObject json = JSONObject.parseObject(content);
        boolean stepFlag = false;
        LqptService lqptService = new LqptService();
        if(step1.equals(step)){
            InvoiceXmlDownloadRequest request = JSONObject
                    .toJavaObject(json, InvoiceXmlDownloadRequest.class);
            LqptResponse response = lqptService.send(request);
            if(response.success()){
                InvoiceXmlDownloadResponse xmlresponse = (InvoiceXmlDownloadResponse) response.getData();
                List<InvoiceXmlDownloadResponseItem> itemList = xmlresponse.getClmxxx();
                //申请状态成功
                if (itemList != null && !itemList.isEmpty() && "00".equals(itemList.get(0).getSqslzt())) {
                    // Writes lsh into content and switches step on obj; this method does not save
                    // obj. The local step is also updated so that the step 2 block runs in this
                    // same call.
                    json.put("lsh", xmlresponse.getLsh());
                    obj.set("content",json.toJSONString());
                    obj.set("step",step2);
                    step = step2;
                    stepFlag = true;
                }
            }
        }else{
            // Any step other than "1" skips the download request. Only "2" then reaches the
            // feedback block, so an unknown step ends in false.
            stepFlag = true;
        }
        if(!stepFlag){
            // A failed or not-yet-accepted download request returns false with obj unchanged.
            return false;
        }
        if(step2.equals(step)){
            InvoiceXmlFeedBackRequest request = new InvoiceXmlFeedBackRequest();
            request.setLsh(json.getString("lsh"));
            request.setPackageno(1);
            request.setNsrsbh(obj.getString("nsrsbh"));
            LqptResponse response = lqptService.send(request);
            if(response.success()){
                InvoiceXmlFeedBackResponse feedRes = (InvoiceXmlFeedBackResponse)response.getData();
                List<InvoiceXmlFeedBackItem> itemList = feedRes.getFpfkmxxx();
                if(itemList!=null && !itemList.isEmpty()){
                    for (InvoiceXmlFeedBackItem item : itemList) {
                        String fphm = item.getFphm();
                        String path = null;
                        QFilter invoicecode = new QFilter("invoicecode", QCP.equals,"");
                        QFilter invoiceno = new QFilter("invoiceno", QCP.equals,fphm);
                        DynamicObject invoice = QueryServiceHelper.queryOne("sim_vatinvoice","id",new QFilter[]{invoicecode,invoiceno});
                        // A missing invoice returns true at once, so later items in the same
                        // feedback are not processed.
                        if(invoice == null){
                            logger.info("下载xml成功,但是发票不存在{}",fphm);
                            return true;
                        }
                        // Only items whose cljg is "1" carry data to decode. For other items path
                        // stays null and the loop moves on to the next item.
                        if ("1".equals(item.getCljg())) {
                            String base64 = item.getSjl();
                            byte[] zipBytes = Base64.decodeBase64(base64);
                            Map<String, byte[]> map = decompress(zipBytes);
                            // Empty or unreadable zip data becomes an empty map, which leaves path
                            // null.
                            if (map == null) {
                                map = new HashMap<String, byte[]>();
                            }
                            for (Map.Entry<String, byte[]> entry : map.entrySet()) {
                                String fileName = toEntryFileName(entry.getKey());
                                if (fileName == null) {
                                    continue;
                                }
                                byte[] xmlByte = entry.getValue();
                                // Each entry is stored under the lqptxml invoice directory plus
                                // its bare name, for example docs/a.xml becomes that directory
                                // plus a.xml. With several entries, path keeps the result of
                                // whichever entry the HashMap yields last, and a null from a
                                // failed upload overwrites an earlier path.
                                path = uploadBytes(FileUploadUtils.getInvoiceDir("lqptxml")+fileName, fileName, xmlByte);
                            }
                        }
                        logger.info("下载xml成功,xml上传路径:{}",path);
                        // The first item with an uploaded path updates the invoice and its file
                        // row and ends the call with true. Items without a path fall through to
                        // the next item.
                        if (!StringUtils.isEmpty(path)) {
                            //更新发票xml地址
                            DynamicObject update = BusinessDataServiceHelper.newDynamicObject("sim_vatinvoice");
                            update.set("id",invoice.get("id"));
                            update.set("xmlfileurl",path);
                            SaveServiceHelper.update(update);

                            //然后更新文件表
                            QFilter qFilter = new QFilter("invoiceno", QCP.equals, fphm)
                                    .and("filetype", QCP.equals, FileType.XML.getFileExtension());
                            // The file row is matched only by invoice number and XML file type.
                            // When no such row exists, only the invoice is updated.
                            DynamicObject invoiceFile = BusinessDataServiceHelper.loadSingle("sim_vatinvoice_file", String.join(",", "localfileurl", "localfilestatus"), qFilter.toArray());
                            if (invoiceFile != null) {
                                invoiceFile.set("localfileurl", path);
                                invoiceFile.set("localfilestatus", "1");
                                ImcSaveServiceHelper.update(invoiceFile);
                            }
                            return true;
                        }
                    }
                }

            }
        }

        // Reached when the feedback call fails, returns no items, or no item yields a path, so the
        // caller gets false while obj sits at step 2.
        return false;
    }

    /**
     * 上传文件到附件文件服务器
     *
     * @return 上传后的文件路径，失败时为null
     */
    public static String uploadBytes(String storePath, String fileName, byte[] bytes) {
        // Keeps only the last path segment after turning backslashes into slashes. Example:
        // "a\\b/c.xml" becomes "c.xml".
        fileName = fileName.replaceAll("\\\\", "/");
        int index = fileName.lastIndexOf('/');
        if (index != -1) {
            fileName = fileName.substring(index + 1);
        }
        InputStream inputStream = null;

        try {
            FileService fileService = FileServiceFactory.getAttachmentFileService();
            inputStream = new ByteArrayInputStream(bytes);
            FileItem fileItem = new FileItem(fileName, storePath, inputStream);

            // Returns the path reported by the file service. Any exception is logged and gives
            // null, and the stream is closed in finally either way.
            return fileService.upload(fileItem);
        } catch (Exception ex) {
            logger.error("上传文件失败：" + storePath, ex);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                }
            }
        }
        return null;
    }
    /**
     * 解压文件
     * @param zipData 文件
     */
    public  Map<String,byte[]> decompress(byte[] zipData){
        // Null input, empty input or any read error gives null rather than an empty map.
        if(zipData==null || zipData.length==0){
            return null;
        }
        Map<String,byte[]>  sources = new HashMap<String, byte[]>();
        try (ByteArrayInputStream bis=new ByteArrayInputStream(zipData);
             ZipInputStream zip = new ZipInputStream(bis);
        ) {
            for(ZipEntry ent=null;(ent=zip.getNextEntry()) !=null;){
                byte[] content=getByte(zip);
                // Keyed by the full entry name, so duplicate names keep the last entry's bytes.
                // Directory entries are stored too and are filtered out later by toEntryFileName.
                sources.put(ent.getName(),content);
            }
            return sources;
        } catch (Exception e) {
            return null;
        }
    }
    //取压缩包条目的文件名（去掉目录部分）
    private static String toEntryFileName(String entryName) {
        if (entryName == null) {
            return null;
        }
        String name = entryName.replace('\\', '/');
        // Example: "x/y\\z.xml" gives "z.xml". A directory entry "x/" gives "" and is rejected, as
        // are "." and "..".
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return null;
        }
        return name;
    }
    //读取zip数据
    private byte[]getByte(ZipInputStream zip) throws IOException{
        byte[] buf = new byte[1024];
        try (ByteArrayOutputStream bos=new ByteArrayOutputStream()){
            // read returns -1 at the end of the current entry, so each call collects exactly one
            // entry's bytes, read in 1024-byte chunks.
            for(int num = -1; (num = zip.read(buf, 0, buf.length)) != -1;){
                bos.write(buf,0, num);
            }
            bos.close();
            return bos.toByteArray();
        }
    }
}
