/*
 * Supports spreadsheet imports on forms: it finds bundled templates, reads a JSON column layout,
 * parses an uploaded workbook into row maps or RowValue objects, and checks configured cells
 * against required, length, regex and allowed-value rules. Failures are written back into the
 * workbook as red cell fills, cell comments or an extra trailing cell. They are also collected
 * into an errMap keyed by sheet, row and column. The marked workbook can then be saved to the
 * temporary file cache, and its URL is shown in a dialog with row counts. Maps built once at class
 * load turn tax rates written as fractions, percentages or whole numbers into one stored form, and
 * further helpers normalize discount values and field names.
 */
package kd.imc.bdm.common.helper;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import kd.bos.cache.CacheFactory;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.property.EntryProp;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.bos.form.control.events.UploadEvent;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.imc.bdm.common.model.CellValue;
import kd.imc.bdm.common.model.FileField;
import kd.imc.bdm.common.model.RowValue;
import kd.imc.bdm.common.util.GBKUtils;
import kd.imc.bdm.common.util.ViewUtil;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellUtil;

/**
 * excel上传帮助类
 */
public class ExcelHelper {

	/**
	 * Control keys used by setUploadView: the panels it shows and hides, and the model fields it
	 * fills with the file name and URL.
	 */
	public static final String UPLOAD_FILENAME = "filename";// 上传文件名控件标识
	public static final String UPLOAD_FILEPATH = "filepath";// 上传文件地址控件标识
	public static final String UPLOAD_FILEPANEL = "filepanel";// 已上传文件面板标识
	public static final String UPLOAD_PANEL = "uploadpanel";// 上传文件面板标识
	/**
	 * Filled once in the static block; each maps one written form of a tax rate to the matching
	 * entry of the standard fractional list.
	 */
	private static Map<String, String> normalMap;
	private static Map<String, String> percentMap;
	private static Map<String, String> hundredMap;
	private static Log LOGGER = LogFactory.getLog(ExcelHelper.class);

	/**
	 * @param suffix
	 * @return
	 * @description 判断是否为excel文件
	 */
	public static boolean isExcelFile(String suffix) {
		// Matches only these four exact suffixes, dot included, so mixed case such as ".Xlsx" or a
		// suffix without the dot returns false.
		return Lists.newArrayList(".xlsx", ".XLSX", ".xls", ".XLS").contains(suffix);
	}

	/**
	 * 下载模板
	 *
	 * @param formPlugin
	 * @param templateName
	 */
	public static void downloadTemplate(AbstractFormPlugin formPlugin, String fileDir, String templateName) {
		// Resolves the template through the plugin class's own class loader, while readTemplate
		// uses the thread context loader.
		try (InputStream inStream = formPlugin.getClass().getClassLoader()
				.getResourceAsStream(fileDir + '/' + templateName)) {
			// The stream goes to the temporary file cache, which returns the URL that openUrl then
			// opens in the view; 5000 is passed to the cache as given.
			String urls = CacheFactory.getCommonCacheFactory().getTempFileCache().saveAsUrl(templateName, inStream,
					5000);
			formPlugin.getView().openUrl(urls);
		} catch (IOException e) {
			LOGGER.error("downloadTemplateFail:" + e.getMessage(), e);
			// An IOException is logged and rethrown as a business exception whose localized text
			// carries the original message.
			throw new KDBizException(String.format(ResManager.loadKDString("下载失败：%s", "ExcelHelper_13", "imc-bdm-common", new Object[0]), e.getMessage()));
		}
	}

	/**
	 * 读取模板配置
	 *
	 * 1：读取包路径配置文件 2：根据包路径加载模板文件
	 *
	 * @return List<FileField> fields
	 */
	public static List<FileField> readTemplate(String fileDir, String templateName) {
		// Starts empty so that a missing resource or a read error yields an empty list rather than
		// null.
		List<FileField> fields = new ArrayList<>();
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		try (InputStream inStream = classLoader.getResourceAsStream(fileDir + '/' + templateName)) {
			if (inStream != null) {
				String content = IOUtils.toString(inStream, "utf-8");
				// The resource must hold a UTF-8 JSON array of FileField objects; each field then
				// needs a non-null fieldOrder of uppercase letters from which colIndex is
				// computed, e.g. "C" gives 3 and "AB" gives 28.
				fields = JSONObject.parseArray(content, FileField.class);
			}
		} catch (IOException e) {
			if (LOGGER.isErrorEnabled()) {
				LOGGER.error(e);
			}
		}
		// 根据字段排序行号计算excel列的获取顺序
		fields.forEach(field -> field.setColIndex(ExcelHelper.excelColStrToNum(field.getFieldOrder(),
				field.getFieldOrder().length())));
		return fields;
	}

	/**
	 * @param evt
	 * @param view
	 * @param model
	 * @description 获取上传文件地址和名称
	 */
	public static void setUploadView(UploadEvent evt, IFormView view, IDataModel model) {
		// Only the first uploaded URL is used; with none, the view and model are left unchanged.
		Object[] urls = evt.getUrls();
		if (urls.length > 0) {
			String url = (String) urls[0];
			view.setVisible(Boolean.TRUE, new String[]{UPLOAD_FILEPANEL});
			view.setVisible(Boolean.FALSE, new String[]{UPLOAD_PANEL});
			// The file name is the text after the last slash, e.g. ".../tmp/data.xlsx" gives
			// "data.xlsx".
			model.setValue(UPLOAD_FILENAME, url.substring(url.lastIndexOf('/') + 1));
			model.setValue(UPLOAD_FILEPATH, url);
		}
	}

	public static List<Map<String, Object>> doParse(Workbook workbook, List<FileField> fields, int starRow,
													boolean errorContinue, Map<String, String> errMap) {
		// Only the first sheet is parsed; any other sheets are ignored.
		Sheet sheet = workbook.getSheetAt(0);
		if (null == sheet) {
			return new LinkedList<>();
		}
		return doParse(sheet, fields, starRow, errorContinue, errMap);
	}

	/**
	 * 解析Excel文件
	 *
	 * @param sheet 工作表
	 * @return excel内容
	 */
	public static List<Map<String, Object>> doParse(Sheet sheet, List<FileField> fields, int starRow,
													boolean errorContinue, Map<String, String> errMap) {
		// starRow is a zero-based row index, so header rows above it are skipped; the list keeps
		// rows in sheet order.
		List<Map<String, Object>> list = new LinkedList<>();
		// 获得当前sheet最后一行的行号
		int rowNum = sheet.getLastRowNum();
		// getLastRowNum is inclusive, hence <=; rows that are missing or whose cells are all blank
		// are skipped without any error.
		for (int i = starRow; i <= rowNum; i++) {
			Row excelRow = sheet.getRow(i);
			if (isRowNotEmpty(excelRow) && excelRow.getPhysicalNumberOfCells() > 0) {
				Map<String, Object> row = parseRows(excelRow, fields, errorContinue, errMap);
				// parseRows returns null for an invalid row when errorContinue is false, so that
				// row is left out while its errors stay in errMap.
				if (null != row) {
					list.add(row);
				}
			}
		}
		return list;
	}

	public static List<RowValue> doParseAndWriteError(Sheet sheet, List<FileField> fileFieldList, int starRow,
													  Map<String, String> errMap) {
		List<RowValue> list = new ArrayList<>(32);
		// Keys are zero-based column indexes (colIndex minus one) so they match
		// Cell.getColumnIndex; two fields on the same column leave only the later one.
		Map<Integer, FileField> fieldConfigMap = new HashMap<>(fileFieldList.size());
		fileFieldList.forEach(field -> fieldConfigMap.put(field.getColIndex() - 1, field));
		int rowNum = sheet.getLastRowNum();
		for (int i = starRow; i <= rowNum; i++) {
			Row excelRow = sheet.getRow(i);
			// Only missing rows are skipped here; a present but blank row still yields a RowValue
			// holding whatever cells it has.
			if (excelRow == null) {
				continue;
			}
			RowValue rowValue = getRowValue(excelRow, fieldConfigMap, errMap);
			list.add(rowValue);
		}
		return list;
	}

	/**
	 * Builds one RowValue from the cells physically present, checking each mapped cell by length,
	 * regex and allowed values in that order and collecting every failed check instead of stopping
	 * at the first. Each failure marks the cell through setErrorMessage and is added to the cell
	 * and row messages; if any cell fails, the joined row message is also written into a new cell
	 * at the end of the row.
	 */
	private static RowValue getRowValue(Row excelRow, Map<Integer, FileField> fieldConfigMap, Map<String, String> errMap) {
		RowValue rowValue = new RowValue();
		rowValue.setRowIndex(excelRow.getRowNum());
		rowValue.setSheetName(excelRow.getSheet().getSheetName());

		List<CellValue> cellList = new ArrayList<>(32);
		Iterator<Cell> cellIt = excelRow.cellIterator();
		boolean rowRight = true;
		StringBuilder rowError = new StringBuilder();
		while (cellIt.hasNext()) {
			Cell cell = cellIt.next();
			if (cell == null) {
				continue;
			}
			String cellVal = getStringValueFromCell(cell);
			CellValue cellValue = new CellValue(excelRow.getRowNum(), cell.getColumnIndex(), cellVal);
			FileField config = fieldConfigMap.get(cell.getColumnIndex());

			// Cells in columns without a configured field are dropped, so cellList holds mapped
			// columns only.
			if (config == null) {
				continue;
			}
			//如果cellVal为空并且defaultValue不为空
			if (StringUtils.isBlank(cellVal) && StringUtils.isNotBlank(config.getDefaultValue())) {
				// The default only replaces the stored field value; the checks below still run on
				// the cell text.
				cellValue.setFieldValue(config.getDefaultValue());
			}
			cellValue.setFieldCode(config.getFieldCode());
			cellValue.setFieldName(config.getFieldName());
			StringBuilder sb = new StringBuilder();

			boolean right = true;

			if (config.getMaxLength() != null) {
				cellVal = cellVal == null ? "" : cellVal;

				// With gbkLength set, length is counted by GBKUtils and the message adds that one
				// Chinese character counts as two bytes; otherwise it is the Java char count.
				int length = config.getGbkLength() ? GBKUtils.getGBKLength(cellVal) : cellVal.length();

				if (length > config.getMaxLength()) {
					right = false;
					sb.append(String.format("%s长度不能大于%d" + (config.getGbkLength() ? ",一个汉字占两个字节" : ""),
							config.getFieldName(), config.getMaxLength()));
					setErrorMessage(excelRow, config, String.format("%s长度不能大于%d" + (config.getGbkLength() ? ",一个汉字占两个字节" : ""),//长度错误提示
							config.getFieldName(), config.getMaxLength()), errMap);
				}
			}
			if (StringUtils.isNotBlank(config.getRegex())) {
				// Blank values skip the regex, and the value is trimmed before a whole-string
				// Pattern.matches.
				if (StringUtils.isNotBlank(cellVal) && !Pattern.matches(config.getRegex(), cellVal.trim())) {
					// The ';' separates this message from an earlier one on the same cell, so a
					// cell failing length and regex reads "<length message>;<regex message>".
					if (!right) {
						sb.append(';');
					}
					right = false;
					sb.append(StringUtils.isNotBlank(config.getRegexErrorMsg()) ? config.getRegexErrorMsg() : "数据格式错误");
					setErrorMessage(excelRow, config, StringUtils.isNotBlank(config.getRegexErrorMsg()) ? config.getRegexErrorMsg()
							: "数据格式错误", errMap);
				}
			}
			if (StringUtils.isNotBlank(config.getContainsContent()) && StringUtils.isNotBlank(cellVal)) {
				// Allowed values come from one string split on "~~~" and must match exactly, e.g.
				// "A~~~B" accepts only "A" or "B".
				List<String> arr = Arrays.asList(config.getContainsContent().split("~~~"));
				if (!arr.contains(cellVal)) {
					if (!right) {
						sb.append(';');
					}
					right = false;
					sb.append(String.format("%s内容填写错误", config.getFieldName()));
					setErrorMessage(excelRow, config, String.format("%s内容填写错误", config.getFieldName()), errMap);
				}
			}

			cellValue.setRight(right);
			if (!right) {
				cellValue.setErrorMsg(sb.toString());
				// Cell messages are appended to the row message one after another with no
				// separator between cells.
				rowError.append(sb);
				rowRight = false;
			}
			cellList.add(cellValue);
		}
		if (!rowRight) {
			rowValue.setErrorMsg(rowError.toString());
			rowValue.setRight(rowRight);
			// 在此行最后一个单元格后创建一个新单元格，写入错误信息
			short lastCell = excelRow.getLastCellNum();
			// getLastCellNum is one past the last cell index, so with cells A to E the message
			// lands in a new cell F.
			final Cell newCell = excelRow.createCell(lastCell);
			newCell.setCellValue(rowError.toString());
		}

		rowValue.setCellList(cellList);
		return rowValue;
	}

	/**
	 * @param row
	 * @return
	 * @description 判断excel行是否不为空
	 */
	public static boolean isRowNotEmpty(Row row) {
		if (row == null) {
			return false;
		}
		// For a row with no cells both bounds are -1, so the loop does not run and the row counts
		// as empty; a cell holding only spaces is a STRING cell and counts as content.
		for (int c = row.getFirstCellNum(); c < row.getLastCellNum(); c++) {
			Cell cell = row.getCell(c);
			if (cell != null && cell.getCellType() != CellType.BLANK) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 解析行
	 */
	private static Map<String, Object> parseRows(Row excelRow, List<FileField> fields, boolean errorContinue,
												 Map<String, String> errMap) {
		// Holds one entry per field code plus "row" with the POI Row and "flag" with the row's
		// validity.
		Map<String, Object> map = new HashMap<>(fields.size(), 1);
		map.put("row", excelRow);
		boolean flag = true;
		String rowType = "";
		try {
			// Checks per field run in the order required, maximum length, regex, allowed values;
			// the first failure records one error and continue moves to the next field, so each
			// field reports at most one message while the row still checks every field.
			for (FileField field : fields) {
				try {
					int index = field.getColIndex() - 1;
					String value = getStringValueFromCell(excelRow.getCell(index));
					// The value at zero-based column 12 (column M) is kept as rowType; it is set
					// only when that field is reached, so it affects the required check only for
					// fields listed after it.
					if (index == 12) {
						rowType = value;
					}
					// The default replaces a blank value before it is stored and validated.
					if (StringUtils.isBlank(value) && StringUtils.isNotBlank(field.getDefaultValue())) {
						value = field.getDefaultValue();
					}
					map.put(field.getFieldCode(), value);

					if (field.getRequired() && StringUtils.isBlank(value)) {
						// A blank required field named "金额" passes when rowType equals "整单折扣"; its
						// blank value is still stored in the map.
						if ("整单折扣".equals(rowType) && "金额".equals(field.getFieldName())) {
							continue;
						}
						setErrorMessage(excelRow, field, String.format("%s不能为空", field.getFieldName()), errMap);
						flag = false;
						continue;
					}

					if (field.getMaxLength() != null) {
						value = value == null ? "" : value;
						int length = field.getGbkLength() ? GBKUtils.getGBKLength(value) : value.length();
						if (length > field.getMaxLength()) {
							flag = false;
							setErrorMessage(excelRow, field, String.format("%s长度不能大于%d" + (field.getGbkLength() ? ",一个汉字占两个字节" : ""),
									field.getFieldName(), field.getMaxLength()), errMap);
							continue;
						}
					}
					if (StringUtils.isNotBlank(field.getRegex())) {
						if (StringUtils.isNotBlank(value) && !Pattern.matches(field.getRegex(), value.trim())) {
							setErrorMessage(excelRow, field, StringUtils.isNotBlank(field.getRegexErrorMsg()) ? field.getRegexErrorMsg()
									: "数据格式错误", errMap);//格式错误提示
							flag = false;
							continue;
						}
					}
					if (StringUtils.isNotBlank(field.getContainsContent()) && StringUtils.isNotBlank(value)) {
						List<String> arr = Arrays.asList(field.getContainsContent().split("~~~"));
						if (!arr.contains(value)) {
							setErrorMessage(excelRow, field, String.format("%s内容填写错误", field.getFieldName()), errMap);
							flag = false;
						}
					}
				} catch (IllegalArgumentException e) {
					// An IllegalArgumentException while reading or checking one field is reported
					// as a wrong data type for that field, and the loop goes on with the next
					// field.
					setErrorMessage(excelRow, field, String.format("%s对应数据类型不正确", field.getFieldName()), errMap);
					flag = false;
				}
			}
		} catch (Exception e) {
			// Any other exception ends the loop and is only logged; the map then holds only the
			// fields read so far.
			LOGGER.error(e);
		}
		map.put("flag", flag ? Boolean.TRUE : Boolean.FALSE);
		// With errorContinue every row is returned and callers must read "flag"; without it an
		// invalid row gives null.
		return errorContinue ? map : (flag ? map : null);
	}

	/**
	 * @param excelRow
	 * @param field
	 * @param errMap
	 * @description 设置错误信息,在对应单元格增加批注,并在错误信息中增加一行描述
	 */
	public static synchronized void setErrorMessage(Row excelRow, FileField field, String errorMsg, Map<String, String> errMap) {
		// Rows are shown one-based and padded to two digits, so zero-based row 4 becomes "05" and
		// row 11 becomes "12"; this keeps rows 1 to 99 in numeric order when mapOrderByKey sorts
		// keys as strings. Being static synchronized, all callers share the class lock.
		String rowIndex = excelRow.getRowNum() < 9 ? "0" + (excelRow.getRowNum() + 1) : (excelRow.getRowNum() + 1) + "";
		// Without a field no cell is marked, and the key names only the sheet and row.
		if (field == null) {
			errMap.put(String.format(ResManager.loadKDString("工作表 %1$s第%2$s行没有对应列", "ExcelHelper_14", "imc-bdm-common", new Object[0]),//错误信息中增加此列的提示
					excelRow.getSheet().getSheetName(), rowIndex), errorMsg);
			return;
		}

		int index = field.getColIndex() - 1;
		// colIndex is one-based, so the mark goes on cell colIndex minus one, which
		// setCellErrorComment creates if absent.
		setCellErrorComment(excelRow.getCell(index), errorMsg, excelRow, index);

		if (errMap != null) {
			// The key joins sheet, padded row and column letters from excelColIndexToStr; a second
			// error on the same cell replaces the first in the map, just as the cell keeps only
			// the latest comment.
			errMap.put(String.format(ResManager.loadKDString("工作表 %1$s第%2$s行%3$s列", "ExcelHelper_15", "imc-bdm-common", new Object[0]
			), excelRow.getSheet().getSheetName(), rowIndex, ExcelHelper.excelColIndexToStr(field.getColIndex())), errorMsg);
		}
	}

	/**
	 * @param excelRow
	 * @param errorMsg
	 * @param errMap
	 * @param startIndex
	 * @param endIndex
	 * @description 重复明细特殊错误提示信息
	 */
	public static synchronized void setEpRepeatErrorMessage(Row excelRow, String errorMsg, Map<String, String> errMap, int startIndex, int endIndex, String rowName) {
		// Marks every zero-based cell from startIndex up to but excluding endIndex with the same
		// comment, e.g. 2 and 5 mark C, D and E; the errMap key takes rowName where
		// setErrorMessage puts column letters.
		String rowIndex = excelRow.getRowNum() < 9 ? "0" + (excelRow.getRowNum() + 1) : (excelRow.getRowNum() + 1) + "";
		for (int i = startIndex; i < endIndex; i++) {
			setCellErrorComment(excelRow.getCell(i), errorMsg, excelRow, i);
		}

		if (errMap != null) {
			errMap.put(String.format(ResManager.loadKDString("工作表 %1$s第%2$s行%3$s列", "ExcelHelper_15", "imc-bdm-common", new Object[0]
			), excelRow.getSheet().getSheetName(), rowIndex, rowName), errorMsg);
		}
	}

	/**
	 * @param colStr
	 * @param length
	 * @return
	 * @description 读取excel行字段顺序A,B,C...转数字列
	 */
	private static int excelColStrToNum(String colStr, int length) {
		// Reads the letters as base 26 with A=1 and no zero digit, starting from the rightmost
		// letter: "AB" gives 2 + 1×26 = 28. length must not exceed colStr's length, and only
		// uppercase A to Z give valid digits.
		int result = 0;
		for (int i = 0; i < length; i++) {
			char ch = colStr.charAt(length - i - 1);
			int num = ch - 'A' + 1;
			num *= Math.pow(26, i);
			result += num;
		}
		return result;
	}

	/**
	 * @param columnIndex
	 * @return
	 * @description 根据列数字获取excel列（字母形式）
	 */
	public static String excelColIndexToStr(int columnIndex) {
		// Inverse of excelColStrToNum for one-based indexes; 0 or less gives null.
		if (columnIndex <= 0) {
			return null;
		}
		StringBuilder columnStr = new StringBuilder();
		// Trace for 28: the decrement gives 27, which yields 'B' (27 % 26 = 1) and leaves 1; the
		// next pass subtracts one more because letters after the first have no zero digit, giving
		// 0 and 'A', so the result is "AB". 26 gives 25, then 'Z', then stops.
		columnIndex--;
		do {
			if (columnStr.length() > 0) {
				columnIndex--;
			}
			columnStr.insert(0, (char) (columnIndex % 26 + 'A'));
			columnIndex = (columnIndex - columnIndex % 26) / 26;
		} while (columnIndex > 0);

		return columnStr.toString();
	}

	/**
	 * @param cell
	 * @return
	 * @description 获得单元格值
	 */
	public static String getStringValueFromCell(Cell cell) {
		// A missing cell reads as an empty string, so callers treat it as blank.
		if (null == cell) {
			return "";
		}
		//格式化日期字符串
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		// A new SimpleDateFormat per call avoids sharing one, since that class is not thread-safe.
		CellType cellType = cell.getCellType();

		switch (cellType) {
			case STRING:
				return cell.getStringCellValue().trim();
			case BOOLEAN:
				return String.valueOf(cell.getBooleanCellValue()).trim();
			case FORMULA:
				// A formula with a cached numeric result gives its double text, e.g. "12.0"; a
				// string result makes getNumericCellValue throw IllegalStateException and the rich
				// text is returned instead.
				try {
					return String.valueOf(cell.getNumericCellValue());
				} catch (IllegalStateException e) {
					return String.valueOf(cell.getRichStringCellValue());
				}
			case NUMERIC:
				// Numbers shown in a date format come back as yyyy-MM-dd text.
				if (DateUtil.isCellDateFormatted(cell)) {
					return sdf.format(cell.getDateCellValue());
				} else {
					//经字符串构造BigDecimal避免浮点精度误差，并去除末尾的0
					String cellValue = new BigDecimal(String.valueOf(cell.getNumericCellValue())).stripTrailingZeros().toPlainString();
					// For example 12.50 is read as 12.5 and gives "12.5", and 100.0 strips to
					// 1E+2, which toPlainString prints as "100".
					return cellValue.trim();
				}
			default:
				// Remaining types such as BLANK are read as string values, so a blank cell gives
				// "".
				return cell.getStringCellValue().trim();
		}
	}

	/**
	 * @param cell
	 * @param failedColumn
	 * @param row
	 * @param index
	 * @description 设置批注
	 */
	public static void setCellErrorComment(Cell cell, String failedColumn, Row row, int index) {
		Sheet sheet = row.getSheet();
		Map<String, Object> styleProps = new HashMap<>(2);

		// 处理fillColor
		styleProps.put(CellUtil.FILL_FOREGROUND_COLOR, IndexedColors.RED1.getIndex());
		styleProps.put(CellUtil.FILL_PATTERN, FillPatternType.SOLID_FOREGROUND);

		// A missing cell is created at index so it can carry the fill and comment, which lets
		// errors on empty columns still show.
		if (cell == null) {
			cell = row.createCell(index);
		}
		// CellUtil applies the red solid fill by finding or creating a matching style in the
		// workbook instead of changing a style other cells may share.
		CellUtil.setCellStyleProperties(cell, styleProps);

		Comment cellComment = cell.getCellComment();
		if (null != cellComment) {
			// 移除原注释再创建新的注释
			cell.removeCellComment();
		}
		cell.setCellComment(createCellComment(sheet, failedColumn));
	}

	/**
	 * 创建批注，用作校验失败注释
	 *
	 * @param sheet   批注所属Sheet
	 * @param content 批注内容
	 * @return 批注
	 */
	private static Comment createCellComment(Sheet sheet, String content) {
		// Creates a comment on the sheet's drawing with the default client anchor and sets the
		// message as rich text; the caller attaches it to the cell.
		CreationHelper factory = sheet.getWorkbook().getCreationHelper();
		Drawing<?> drawing = sheet.createDrawingPatriarch();
		Comment comment = drawing.createCellComment(factory.createClientAnchor());

		RichTextString richText = factory.createRichTextString(content);
		comment.setString(richText);
		return comment;
	}

	/**
	 * @param filepath
	 * @description 导入excel结果为失败时，生成错误信息文件名称
	 */
	public static String getErrorExcelFileName(String filepath, String suffix) {
		StringBuilder result = new StringBuilder();
		// Takes the text between the last slash and the last dot, so "/upload/data.xlsx" with
		// ".xlsx" gives "data-错误信息.xlsx"; the path needs a dot after its last slash or substring
		// throws.
		String fileName = filepath.substring(filepath.lastIndexOf('/') + 1, filepath.lastIndexOf('.'));
		result.append(fileName).append("-错误信息").append(suffix);
		return result.toString();
	}

	/**
	 * @param titleRow
	 * @param fileFieldList
	 * @description 获取excel字段
	 */
	public static List<FileField> getFileFields(Row titleRow, List<FileField> fileFieldList) {
		List<FileField> fileFields = Lists.newArrayListWithCapacity(fileFieldList.size());
		// Keyed by field name; if two fields share a name, the later one in the list wins.
		Map<String, FileField> EXCEL_FIELD_MAP = fileFieldList.stream().collect(Collectors.toMap(FileField::getFieldName, v -> v, (v1, v2) -> v2));
		// Runs up to getLastCellNum inclusive; that extra index holds no cell and reads as an
		// empty title.
		for (int i = 0; i <= titleRow.getLastCellNum(); i++) {
			Cell cell = titleRow.getCell(i);
			// Asterisks are removed so a title "*X" matches a field named "X".
			String titleName = ExcelHelper.getStringValueFromCell(cell).replace("*", "");

			// 处理标题带有备注情况
			if (null != cell) {
				Comment cellComment = cell.getCellComment();
				if (null != cellComment) {
					RichTextString richTextString = cellComment.getString();
					if (null != richTextString) {
						String commentName = richTextString.getString();
						// If the header's comment contains the title, the full comment text
						// becomes the lookup name, e.g. title "税额" with comment "税额(元)" looks up
						// "税额(元)".
						if (commentName.contains(titleName)) {
							titleName = commentName;
						}
					}
				}
			}

			FileField fileField = EXCEL_FIELD_MAP.get(titleName);
			if (null != fileField) {
				// Excel列下标是从1开始的，从左到右，与Java数组下标0是第一个不一样
				fileField.setColIndex(i + 1);
				// colIndex and fieldOrder are overwritten on the shared FileField to match the
				// uploaded sheet, e.g. a title in column D gives 4 and "D"; fields whose title is
				// absent keep their old values and are not returned.
				fileField.setFieldOrder(excelColIndexToStr(fileField.getColIndex()));
				fileFields.add(fileField);
			}
		}
		//校验必要的标题：
		checkMustTitle(titleRow, fileFieldList.stream().filter(FileField::getCheckTitle).map(FileField::getFieldName).collect(Collectors.toList()));
		return fileFields;
	}

	private static void checkMustTitle(Row titleRow, List<String> mustList) {
		// Compares against header text with asterisks removed but without the comment substitution
		// used in getFileFields.
		List<String> titleCellList = replaceAsterisk(titleRow);
		//取交集，用来判断excel中是否有必要的标题
		titleCellList.retainAll(mustList);
		//取差集，用来获取缺失的标题
		mustList.removeAll(titleCellList);
		// After retainAll and removeAll, mustList holds exactly the mandatory names absent from
		// the header row, and the exception names them.
		if (!CollectionUtils.isEmpty(mustList)) {
			throw new KDBizException(String.format(ResManager.loadKDString("导入失败，%s项缺失，请重新下载模板", "ExcelHelper_16", "imc-bdm-common", new Object[0]), ArrayUtils.toString(mustList, ",")));
		}
	}

	/**
	 * Reads up to but excluding getLastCellNum, with missing cells as empty strings.
	 */
	public static List<String> replaceAsterisk(Row titleRow) {
		List<String> titleCellList = new ArrayList<>(titleRow.getPhysicalNumberOfCells());
		for (int i = 0; i < titleRow.getLastCellNum(); i++) {
			titleCellList.add(ExcelHelper.getStringValueFromCell(titleRow.getCell(i)).replace("*", ""));
		}
		return titleCellList;
	}


	/**
	 * @param workbook  解析工作簿对象
	 * @param dataNum   可解析数据总条数
	 * @param successSize  成功条数
	 * @param errMap    错误信息
	 * @param errFileName  错误文件名
	 * @param formPlugin   表单插件类
	 * @param callbackKey 回调标识
	 * @param formId      表单id
	 * @description 弹窗展示导入详情
	 */
	public static void showErrorResult(Workbook workbook, int dataNum, int successSize, Map<String, String> errMap, String errFileName, AbstractFormPlugin formPlugin, String callbackKey, String formId) {
		// failline is derived, e.g. 10 parsed rows with 7 successes give 3; url is the marked
		// workbook saved by getErrFileUrl, or "" if saving failed.
		Map<String, Object> customParams = new HashMap<>();
		customParams.put("totalline", dataNum);
		customParams.put("successline", successSize);
		customParams.put("failline", dataNum - successSize);
		customParams.put("url", getErrFileUrl(workbook, errFileName));
		customParams.put("errMap", errMap);
		ViewUtil.openDialog(formPlugin, customParams, formId, callbackKey);
	}

	/**
	 * 对map的key进行排序，以便查看错误信息
	 *
	 * @param map
	 * @return
	 */
	public static LinkedHashMap<String, String> mapOrderByKey(Map<String, String> map) {
		// Sorts by String.compareTo, so keys compare character by character; row numbers sort
		// correctly only because setErrorMessage pads them, e.g. "02" before "10".
		Set<Map.Entry<String, String>> set = map.entrySet();
		List<Map.Entry<String, String>> list = new ArrayList<>(set);
		list.sort((o1, o2) -> {
			String key01 = o1.getKey();
			String key02 = o2.getKey();
			return key01.compareTo(key02);
		});
		// A LinkedHashMap keeps the sorted order for the caller.
		LinkedHashMap<String, String> result = new LinkedHashMap<>(map.size());
		for (Map.Entry<String, String> en : list) {
			result.put(en.getKey(), en.getValue());
		}
		return result;
	}

	/**
	 * @param workbook
	 * @param errFileName
	 * @return java.lang.String
	 * @description 将含有错误信息的文档写出到缓存
	 */
	private static String getErrFileUrl(Workbook workbook, String errFileName) {
		// Writes the workbook with every comment, fill and error cell added so far, so it must run
		// after validation; any failure returns "" instead of throwing.
		String url;
		InputStream inStream = null;
		try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			workbook.write(out);
			byte[] bookByteAry = out.toByteArray();
			inStream = new ByteArrayInputStream(bookByteAry);
			url = CacheFactory.getCommonCacheFactory().getTempFileCache().saveAsUrl(errFileName, inStream, 5000);
		} catch (Exception e) {
			return "";
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
				}
			}
		}
		return url;
	}

	static {
		// Each written list lines up by index with taxRateStandard, e.g. index 12 pairs "0.13",
		// "13%" and "13" with "0.13".
		String taxRateStrNormal = "0~~~0.01~~~0.015~~~0.02~~~0.03~~~0.04~~~0.05~~~0.06~~~0.09~~~0.1~~~0.10~~~0.11~~~0.13~~~0.16~~~0.17";
		String[] normalTaxRateArray = taxRateStrNormal.split("~~~");

		String taxRatePercent = "0%~~~1%~~~1.5%~~~2%~~~3%~~~4%~~~5%~~~6%~~~9%~~~10%~~~10%~~~11%~~~13%~~~16%~~~17%";
		String[] percentTaxRateArray = taxRatePercent.split("~~~");

		String taxRate100 = "0~~~1~~~1.5~~~2~~~3~~~4~~~5~~~6~~~9~~~10~~~10~~~11~~~13~~~16~~~17";
		String[] taxRate100Array = taxRate100.split("~~~");

		String taxRateStandard = "0~~~0.01~~~0.015~~~0.02~~~0.03~~~0.04~~~0.05~~~0.06~~~0.09~~~0.10~~~0.10~~~0.11~~~0.13~~~0.16~~~0.17";
		String[] standardArray = taxRateStandard.split("~~~");

		// A repeated key keeps its last pairing; both "10%" entries point to "0.10".
		normalMap = getResultMap(standardArray, normalTaxRateArray);
		percentMap = getResultMap(standardArray, percentTaxRateArray);
		hundredMap = getResultMap(standardArray, taxRate100Array);
	}

	/**
	 * @param uploadTaxRate
	 * @return boolean
	 * @description 判断用户填写的税率是否是可接受的税率
	 */
	public static boolean isNormalTaxRate(String uploadTaxRate) {
		//是0、0.01等（标准税率），取到即返回
		if (normalMap.containsKey(uploadTaxRate)) {
			// Matching is on exact text: "0.13", "13%" and "13" pass, while "0.130" or " 13" do
			// not.
			return true;
		}
		//是0%、1%等,取到即返回
		if (percentMap.containsKey(uploadTaxRate)) {
			return true;
		}
		//是0、1、1.5等，取出来就返回
		return hundredMap.containsKey(uploadTaxRate);
	}

	/**
	 * @param uploadTaxRate
	 * @return java.lang.String
	 * @description 用户填写的不同格式的数据解析成数据库要求格式（taxrate:0.13）
	 */
	public static String getDBTaxRate(String uploadTaxRate) {
		// Tries the fraction, whole-number and percent maps in turn: "13%" gives "0.13", "0.1"
		// gives "0.10", and unknown text gives null.
		String taxRate = normalMap.get(uploadTaxRate);
		if (taxRate != null) {
			return taxRate;
		}

		taxRate = hundredMap.get(uploadTaxRate);
		if (taxRate != null) {
			return taxRate;
		}

		taxRate = percentMap.get(uploadTaxRate);
		if (taxRate != null) {
			return taxRate;
		}

		return null;
	}

	/**
	 * 以标准形式的税率数组为值，其他形式的税率数组为键，按下标一一对应生成map
	 *
	 * @param standardArray
	 * @param otherArray
	 * @return
	 */
	private static Map<String, String> getResultMap(String[] standardArray, String[] otherArray) {
		// Pairs entries by index, so standardArray must be at least as long as otherArray.
		HashMap<String, String> resultMap = new HashMap<>();
		for (int i = 0; i < otherArray.length; i++) {
			resultMap.put(otherArray[i], standardArray[i]);
		}
		return resultMap;
	}

	/**
	 * 折扣率的格式转换
	 *
	 * @param discountRate
	 * @return
	 */
	public static String parseExcelDiscountRate(String discountRate) {
		// Blank input and "0" both give null.
		if (StringUtils.isBlank(discountRate)) {
			return null;
		}

		if ("0".equals(discountRate)) {
			return null;
		}

		//如果符合[+]?[0]+(\.[0-9]{1,2})?规格的（如0.20），直接存，此项是为了拿出小数
		boolean isPointNum = discountRate.matches("[+]?[0]+(\\.[0-9]{1,2})?");
		// Such values are returned unchanged, sign and zeros included, e.g. "0.2" stays "0.2" and
		// "00" stays "00".
		if (isPointNum) {
			return discountRate;
		}

		// "100" becomes the full rate "1" before the two-digit check; after it, one- or two-digit
		// integers are divided by 100 to two places, so "15" gives "0.15" and "5" gives "0.05".
		if ("100".equals(discountRate)) {
			return "1";
		}

		//不符合上边小数的规格分为两种情况，一种是一到两位正整数;另一种为不合法，直接返回null（如：403）
		if (checkNumber(discountRate)) {
			//正整数要除以一百
			return new BigDecimal(discountRate).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP).toPlainString();
		} else {
			// Anything else gives null, e.g. "403", "0.125" or "5%".
			return null;
		}
	}

	/**
	 * True for one or two ASCII digits without a leading zero, e.g. "7" and "42" pass while "07"
	 * and "123" fail; the only caller passes non-blank text.
	 */
	private static boolean checkNumber(String str) {
		if (str.length() > 2) {
			return false;
		}

		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (i == 0 && '0' == c) {
				return false;
			}
			if (c < 48 || c > 57) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @param discountAmount
	 * @description：大于0且不以0开头的数字，小数部分末位不为0
	 */
	public static boolean isNormalExcelDiscountAmount(String discountAmount) {
		// The whole string must be a positive number without a leading zero whose decimal part, if
		// any, ends in a nonzero digit: "12" and "12.05" pass, "0.5", "12.50" and "12." fail. The
		// argument must not be null.
		return discountAmount.matches("([1-9]\\d*(\\.\\d*[1-9])?)");
	}

	/**
	 * 根据实体元数据将需要替换的字段名称替换为实体字段的多语言名称
	 *
	 * @param fileFields
	 * @param entityName
	 */
	public static void replaceFieldName(List<FileField> fileFields, String entityName) {
		// Builds a map from each property's code to its localized display name from the entity
		// metadata, then renames only fields with needReplaceName; a code missing from the map
		// sets the name to null.
		MainEntityType entityType = EntityMetadataCache.getDataEntityType(entityName);
		DataEntityPropertyCollection collect = entityType.getProperties();
		Map<String, String> keyNameMap = new HashMap<>(collect.size());
		setFieldKeyNameMap(keyNameMap, collect);
		for (FileField fileField : fileFields
		) {
			if (fileField.getNeedReplaceName()) {
				fileField.setFieldName(keyNameMap.get(fileField.getFieldCode()));
			}
		}
	}

	/**
	 * 获取实体字段标识和多语言名称判断
	 *
	 * @param keyNameMap
	 * @param collect
	 */
	private static void setFieldKeyNameMap(Map<String, String> keyNameMap, DataEntityPropertyCollection collect) {
		for (IDataEntityProperty property : collect
		) {

			// Properties without a display name are skipped, and for an entry property that also
			// skips its child properties.
			if (property.getDisplayName() == null) {
				continue;
			}
			if (property instanceof EntryProp) {
				EntryProp entryProp = (EntryProp) property;
				// Entry properties are not added themselves; their row properties go recursively
				// into the same map, so a later child with an already-seen name replaces the
				// earlier mapping.
				setFieldKeyNameMap(keyNameMap, entryProp.getDynamicCollectionItemPropertyType().getProperties());
			} else {
				keyNameMap.put(property.getName(), property.getDisplayName().getLocaleValue());
			}
		}
	}
}
