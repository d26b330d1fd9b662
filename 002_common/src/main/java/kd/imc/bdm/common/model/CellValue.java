/*
 * Holds one parsed spreadsheet cell: its position and value, the template field it maps to, and
 * whether it passed the checks, with an error message if it did not.
 */
package kd.imc.bdm.common.model;

/**
 * excel 单元格解析结果
 */
public class CellValue {
    /**
     * Row and column are set only by the constructor and have no setters, so a cell's position
     * cannot change after it is created.
     */
    private int rowIndex;
    private int colIndex;
    private String fieldValue;
    private String fieldCode;
    private String fieldName;
    /**
     * Defaults to false, so a cell counts as not right until setRight(true) is called.
     */
    private boolean right;
    private String errorMsg;

    public CellValue(int rowIndex, int colIndex, String fieldValue) {
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
        this.fieldValue = fieldValue;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getColIndex() {
        return colIndex;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public boolean getRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
