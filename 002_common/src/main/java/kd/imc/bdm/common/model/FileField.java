/*
 * Describes one column of an import template: its position, display name and code, a default
 * value, and the settings that govern checks on its value. Each property is a plain field with a
 * getter and setter, and no check runs here.
 */
package kd.imc.bdm.common.model;

/**
 * 导入模板字段配置（模板 json 的一项）
 */
public class FileField {
    /**
     * A primitive int, so an unset column index reads as 0.
     */
    private int colIndex;
    /**
     * Kept as a string, separate from the numeric colIndex.
     */
    private String fieldOrder;
    private String fieldName;
    private String fieldCode;
    private String defaultValue;
    /**
     * Boxed, unlike colIndex, so an unset maximum length stays null rather than 0.
     */
    private Integer maxLength;
    private boolean gbkLength;
    /**
     * regex and regexErrorMsg are independent fields; nothing here ensures that a message is set
     * when a pattern is.
     */
    private String regex;
    private String regexErrorMsg;
    private String containsContent;
    /**
     * Every boolean flag in this class defaults to false when not set.
     */
    private boolean required;
    private boolean checkTitle;
    private boolean needReplaceName;

    public int getColIndex() {
        return colIndex;
    }

    public void setColIndex(int colIndex) {
        this.colIndex = colIndex;
    }

    public String getFieldOrder() {
        return fieldOrder;
    }

    public void setFieldOrder(String fieldOrder) {
        this.fieldOrder = fieldOrder;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public boolean getGbkLength() {
        return gbkLength;
    }

    public void setGbkLength(boolean gbkLength) {
        this.gbkLength = gbkLength;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getRegexErrorMsg() {
        return regexErrorMsg;
    }

    public void setRegexErrorMsg(String regexErrorMsg) {
        this.regexErrorMsg = regexErrorMsg;
    }

    public String getContainsContent() {
        return containsContent;
    }

    public void setContainsContent(String containsContent) {
        this.containsContent = containsContent;
    }

    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean getCheckTitle() {
        return checkTitle;
    }

    public void setCheckTitle(boolean checkTitle) {
        this.checkTitle = checkTitle;
    }

    public boolean getNeedReplaceName() {
        return needReplaceName;
    }

    public void setNeedReplaceName(boolean needReplaceName) {
        this.needReplaceName = needReplaceName;
    }
}
