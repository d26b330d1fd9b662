/*
 * Names the fields of an automatic task record as string keys, along with the string codes stored
 * in some of them. Nested classes group the keys used in the items entry rows and the allowed
 * codes for task type, upload time period and identity. Every code is a string, so comparisons
 * must use equals on text rather than on numbers.
 */
package kd.imc.bdm.common.constant;

public class AutoTaskConstant {

    public static final String FIELD_NUMBER = "number";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_STATUS = "status";
    public static final String FIELD_CREATOR = "creator";
    public static final String FIELD_MODIFIER = "modifier";
    public static final String FIELD_ENABLE = "enable";
    public static final String FIELD_CREATETIME = "createtime";
    public static final String FIELD_MODIFYTIME = "modifytime";
    public static final String FIELD_MASTERID = "masterid";
    public static final String FIELD_CREATEORG = "createorg";
    public static final String FIELD_ORG = "org";
    public static final String FIELD_USEORG = "useorg";
    public static final String FIELD_CTRLSTRATEGY = "ctrlstrategy";
    public static final String FIELD_SOURCEDATA = "sourcedata";
    public static final String FIELD_BITINDEX = "bitindex";
    public static final String FIELD_SRCINDEX = "srcindex";
    public static final String FIELD_SRCCREATEORG = "srccreateorg";
    public static final String FIELD_TYPE = "type"; // 任务类型
    public static final String FIELD_DESCRIPTION = "description";
    public static final String FIELD_SOURCE = "source";
    public static final String FIELD_APPLIERTYPE = "appliertype";
    public static final String FIELD_TIMEPERIOD = "timeperiod";  // 时间段
    public static final String FIELD_TAXNOS = "taxnos";
    public static final String FIELD_IDENTITY = "identity"; // 身份

    public static final String FIELD_ALLCONFIRM = "allconfirm"; // 是否全量确认：是/否

    // 分录
    public static final String ITEMS = "items";

    /**
     * Field keys used inside each row of the entry named by ITEMS.
     */
    public static class Items {
        public static final String CONFIRMTAXNO = "confirmtaxno";
        public static final String CONFIRMNAME = "confirmname";
    }

    /**
     * Task type codes, kept as strings. Each constant has a distinct value, so a stored value
     * matches at most one of them.
     */
    public static class Type {
        public static final String UPDATE = "1";
        public static final String DOWNLOAD = "";
        public static final String ISSUE = "0";

        // 消息确认
        public static final String CONFIRM = "2";
    }

    // 时间段选项
    public static class UploadTimePeriod {
        /**
         * These codes are not consecutive: the month options use 0 to 2 and the hour options use 7
         * to 9. Code must not treat them as a numeric range.
         */
        public static final String ONE_MONTH = "0";
        public static final String THREE_MONTH = "1";
        public static final String SIX_MONTH = "2";
        public static final String HOUR_24 = "7";
        public static final String HOUR_48 = "8";
        public static final String HOUR_72 = "9";
    }

    /**
     * The same '0' and '1' strings appear as other codes in this package, so a bare value only has
     * meaning together with the field it came from.
     */
    public static class Identity {
        public static final String seller = "0";
        public static final String buyer = "1";
    }
}
