/*
 * Imports goods rows from the first sheet of an uploaded workbook into bdm_goods_info. It matches
 * the header row to the template fields, parses the data rows while collecting errors into errMap,
 * adds its own tax number and tax rate checks, and saves each row that passed without a new error.
 * When errMap ends empty it shows a success count. Otherwise it passes the workbook, counts and
 * errors to ExcelHelper to build an error result. Template download uses the same template name
 * with the xlsx extension.
 */
package kd.imc.bdm.common.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.helper.ExcelHelper;
import kd.imc.bdm.common.model.FileField;

/** an import form plug-in of a product module (absent here) as it builds on AbstractImportPlugin: goods rows into bdm_goods_info */
public class GoodsInfoImportPlugin extends AbstractImportPlugin {
    @Override
    protected void uploadFile(String filePath, InputStream inputStream, Workbook workbook) {
        Sheet sheet = workbook.getSheetAt(0);
        // Header row 0 is matched against the template read from the template folder. This gives
        // the field list that doParse and field() both use.
        List<FileField> fields = ExcelHelper.getFileFields(sheet.getRow(0), ExcelHelper.readTemplate("template", "goods_info_import.json"));
        Map<String, String> errMap = new LinkedHashMap<>();
        // Parsing starts at row index 1, just below the header. The LinkedHashMap keeps errors in
        // the order they were added.
        List<Map<String, Object>> rows = ExcelHelper.doParse(sheet, fields, 1, true, errMap);
        int success = 0;
        for (Map<String, Object> row : rows) {
            // errMap already holds the parse errors of all rows. Comparing its size before and
            // after this row's checks tells whether this row gained a new error.
            int errors = errMap.size();
            // field() returns null when the template has no field with that code.
            checkTaxNo(errMap, row, field(fields, "taxno"));
            String taxRate = (String) row.get("taxrate");
            if (!ExcelHelper.isNormalTaxRate(taxRate)) {
                ExcelHelper.setErrorMessage((Row) row.get("row"), field(fields, "taxrate"), "税率不正确", errMap);
            }
            // A row is saved only when its flag is TRUE and no check added an error. A null or
            // FALSE flag skips the row.
            if (Boolean.TRUE.equals(row.get("flag")) && errMap.size() == errors) {
                DynamicObject goods = BusinessDataServiceHelper.newDynamicObject("bdm_goods_info");
                goods.set("name", row.get("name"));
                goods.set("number", row.get("number"));
                goods.set("taxrate", ExcelHelper.getDBTaxRate(taxRate));
                goods.set("enable", "1");
                // Each row is saved by itself, so rows saved before a later row fails stay saved.
                SaveServiceHelper.save(new DynamicObject[] {goods});
                success++;
            }
        }
        // One error on any row is enough to switch to the error result, which still reports how
        // many rows were saved.
        if (errMap.isEmpty()) {
            getView().showSuccessNotification("导入成功" + success + "条");
        } else {
            ExcelHelper.showErrorResult(workbook, rows.size(), success, errMap, "开票项导入错误.xlsx", this, "goods_import", "bdm_import_result");
        }
    }

    @Override
    protected void downloadTemplate() {
        ExcelHelper.downloadTemplate(this, "template", "goods_info_import.xlsx");
    }

    private static FileField field(List<FileField> fields, String code) {
        // Returns the first field whose code matches, or null when none does.
        return fields.stream().filter(f -> code.equals(f.getFieldCode())).findFirst().orElse(null);
    }
}
