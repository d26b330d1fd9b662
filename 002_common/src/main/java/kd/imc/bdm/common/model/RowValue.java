/*
 * Mutable result of parsing one spreadsheet row: its index, sheet name, parsed cells and whether
 * it passed, with an error message for when it did not.
 */
package kd.imc.bdm.common.model;

import java.util.List;

/**
 * excel 行解析结果
 */
public class RowValue {
    private int rowIndex;
    private String sheetName;
    private String errorMsg;
    /**
     * Starts true, so a row counts as valid until something calls setRight(false); errorMsg stays
     * null unless set.
     */
    private boolean right = true;
    private List<CellValue> cellList;

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean getRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public List<CellValue> getCellList() {
        return cellList;
    }

    public void setCellList(List<CellValue> cellList) {
        this.cellList = cellList;
    }
}
