/*
 * Provides the shared base for Excel import forms: it wires four buttons and an upload control,
 * then dispatches clicks to template download, reset or import. An import reads the stored path
 * from the model field "filepath", opens it through the attachment file service as a POI workbook,
 * and hands the path, stream and workbook to the subclass's uploadFile. Reset and cancel delete
 * that stored file, clear "filename" and "filepath", and swap back to the upload panel. The
 * remaining helpers validate one row held as a map, writing errors into an error map against the
 * POI Row kept under the key "row".
 */
package kd.imc.bdm.common.plugin;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.EventObject;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.fileservice.FileService;
import kd.bos.fileservice.FileServiceFactory;
import kd.bos.form.control.Control;
import kd.bos.form.control.Image;
import kd.bos.form.control.events.UploadEvent;
import kd.bos.form.control.events.UploadListener;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.imc.bdm.common.helper.ExcelHelper;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.model.FileField;
import kd.imc.bdm.common.util.FileUploadUtils;
import kd.imc.bdm.common.util.GBKUtils;
import kd.imc.bdm.common.util.RegexUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public abstract class AbstractImportPlugin extends AbstractFormPlugin implements UploadListener {

    private static final Log LOGGER = LogFactory.getLog(AbstractImportPlugin.class);

    @Override
    public void registerListener(EventObject e) {
        // These keys must match the button keys on the form, since click dispatches on the same
        // strings and ignores any other key.
        this.addClickListeners("btn_download_template", "btn_reset_file", "btn_upload", "btn_cancel");
        // The cast assumes btn_file_upload is an Image control; its upload events arrive in upload
        // below.
        Image label = (Image) this.getControl("btn_file_upload");
        label.addUploadListener(this);
    }

    @Override
    public void click(EventObject evt) {
        Control control = (Control) evt.getSource();
        String key = control.getKey();
        // btn_reset_file and btn_cancel both run resetFile, so cancelling discards the uploaded
        // file exactly as a reset does.
        switch (key) {
            case "btn_download_template":
                downloadTemplate();
                break;
            case "btn_reset_file":
                resetFile();
                break;
            case "btn_upload":
                excelUpload();
                break;
            case "btn_cancel":
                resetFile();
                break;
            default:
                break;
        }
    }

    /**
     * excel上传
     */
    protected void excelUpload() {
        String filepath = (String) this.getModel().getValue("filepath");
        // A blank path shows a tip and returns before the file service is touched, so uploadFile
        // never sees a blank path.
        if (StringUtils.isBlank(filepath)) {
            this.getView().showTipNotification(ResManager.loadKDString("请上传数据文件后操作", "AbstractImportPlugin_0",
                    "imc-bdm-common", new Object[0]));
            return;
        }
        FileService service = FileServiceFactory.getAttachmentFileService();
        // try-with-resources closes the workbook and the stream once uploadFile returns or throws,
        // so a subclass must finish reading inside uploadFile and must not keep either object.
        try (InputStream inputStream = service.getInputStream(filepath);
             Workbook workbook = WorkbookFactory.create(inputStream)) {
            uploadFile(filepath, inputStream, workbook);
        } catch (Exception e) {
            LOGGER.error("excelUploadError:" + e.getMessage(), e);
            throw new KDBizException(e.getMessage());
        }
    }

    /**
     * 文件上传
     *
     * @param filePath    文件路径
     * @param inputStream 输入流
     * @param workbook    excel
     * @throws Exception 异常信息
     */
    protected abstract void uploadFile(String filePath, InputStream inputStream, Workbook workbook) throws Exception;

    /**
     * 重置文件
     */
    protected void resetFile() {
        // The path is read before the model is cleared so FileUploadUtils.delete still gets the
        // stored value.
        String filePath = (String) this.getView().getModel().getValue("filepath");
        FileUploadUtils.delete(filePath);
        this.getView().getModel().setValue("filename", "");
        this.getView().getModel().setValue("filepath", "");
        // Hiding filepanel and showing uploadpanel returns the form to its state before any file
        // was chosen.
        this.getView().setVisible(false, "filepanel");
        this.getView().setVisible(true, "uploadpanel");
    }

    /**
     * 下载导入模板
     */
    protected abstract void downloadTemplate();

    @Override
    public void upload(UploadEvent evt) {
        ExcelHelper.setUploadView(evt, this.getView(), this.getModel());
    }

    /**
     * 默认值填充
     *
     * @param map          原map对象
     * @param key          key值
     * @param defaultValue 默认值
     */
    protected void fillInMapValue(Map<String, Object> map, String key, Object defaultValue) {
        // A blank value counts as missing and is overwritten; e.g. {"qty":" "} with default 0
        // becomes {"qty":0}, while {"qty":"5"} is left alone.
        if (checkMapValueNull(map, key)) {
            map.put(key, defaultValue);
        }
    }

    /**
     * 检查map中key值是否为空
     * 为空，设置报错信息
     *
     * @param errMap   错误信息map
     * @param redInfo  读取到的数据信息
     * @param keyField key值
     */
    protected void checkNull(Map<String, String> errMap, Map<String, Object> redInfo, FileField keyField) {
        // A null keyField skips the check. The message is the field name followed by "不能为空"
        // ("cannot be empty").
        if (keyField != null && checkMapValueNull(redInfo, keyField.getFieldCode())) {
            ExcelHelper.setErrorMessage((Row) redInfo.get("row"), keyField,
                    keyField.getFieldName() + "不能为空", errMap);
        }
    }

    /**
     * 检查map中key值是否为空
     *
     * @param redInfo  读取到的数据信息
     * @param keyField key值
     */
    protected boolean checkMapValueNull(Map<String, Object> redInfo, String keyField) {
        // True for a null map, an absent key, a null value or a value whose toString is blank; a
        // non-blank number such as 0 therefore counts as present.
        return null == redInfo || redInfo.get(keyField) == null
                || StringUtils.isBlank(redInfo.get(keyField).toString());
    }

    /**
     * 校验金额规则
     *
     * @param amountStr 金额
     * @param msg       提示信息
     */
    protected void checkAmountRule(String amountStr, String msg) {
        try {
            // Only parsability is checked and the parsed value is discarded, so "1e3" or "NaN"
            // pass; a null string or any text Double rejects becomes a MsgException with msg.
            Double.parseDouble(amountStr);
        } catch (Exception e) {
            throw new MsgException(msg);
        }
    }

    /**
     * 校验金额长度
     *
     * @param amount 金额
     * @param msg    提示信息
     * @param num    长度
     */
    protected void checkAmountLength(BigDecimal amount, String msg, int num) {
        if (amount == null) {
            throw new MsgException(msg);
        }
        // Counts all characters left after the point is removed. Trailing zeros are stripped
        // first, and a minus sign also counts: 123.4500 gives "12345" (length 5, fails for num 4);
        // 1000 gives "1000" (length 4); -1.5 gives "-15" (length 3).
        String inputValueStr = amount.stripTrailingZeros().toPlainString();
        inputValueStr = inputValueStr.replace(".", "");
        if (inputValueStr.length() > num) {
            throw new MsgException(msg);
        }
    }

    /**
     * 校验map中key值的对应的value长度（GBK）
     *
     * @param map    map
     * @param key    key
     * @param length 长度
     * @return 超长：true, 不超长：false
     */
    protected boolean checkMapValueLength(Map<String, Object> map, String key, int length) {
        if (map == null) {
            return false;
        }
        // The value is cast to String. An absent or blank value yields false, meaning not too
        // long.
        String value = (String) map.get(key);
        if (StringUtils.isBlank(value)) {
            return false;
        }

        // Compares the length reported by GBKUtils.getGBKLength rather than the character count
        // used by checkMapValueStrLength.
        return GBKUtils.getGBKLength(value) > length;
    }

    /**
     * 校验map中key值的对应的value长度（工具中长度）
     *
     * @param map    map
     * @param key    key
     * @param length 长度
     * @return 超长：true, 不超长：false
     */
    protected boolean checkMapValueStrLength(Map<String, Object> map, String key, int length) {
        if (map == null) {
            return false;
        }
        String value = (String) map.get(key);
        if (StringUtils.isBlank(value)) {
            return false;
        }

        // String.length counts UTF-16 units, so each character is one unit whatever its GBK width.
        return value.length() > length;
    }

    /**
     * 校验纳税人识别号
     *
     * @param errMap
     * @param redInfo
     * @param field
     */
    public void checkTaxNo(Map<String, String> errMap, Map<String, Object> redInfo, FileField field) {
        // Delegates with isBuyer false.
        checkTaxNo(errMap, redInfo, field, false);
    }

    /**
     * 校验纳税人识别号
     *
     * @param errMap
     * @param redInfo
     * @param field
     * @param isBuyer
     */
    public void checkTaxNo(Map<String, String> errMap, Map<String, Object> redInfo, FileField field, boolean isBuyer) {
        // A missing tax number reports "cannot be empty" and returns, so the format check never
        // runs on an absent value. Unlike checkNull, field must not be null here.
        if (checkMapValueNull(redInfo, field.getFieldCode())) {
            ExcelHelper.setErrorMessage((Row) redInfo.get("row"), field,
                    field.getFieldName() + "不能为空", errMap);
            return;
        }
        Object taxNo = redInfo.get(field.getFieldCode());
        // RegexUtil.isNsrsbh decides the format using the isBuyer flag; on failure the message is
        // the field name followed by "格式不正确" ("format incorrect").
        if (!RegexUtil.isNsrsbh(taxNo.toString(), isBuyer)) {
            ExcelHelper.setErrorMessage((Row) redInfo.get("row"), field,
                    String.format("%s格式不正确", field.getFieldName()), errMap);
        }
    }
}
