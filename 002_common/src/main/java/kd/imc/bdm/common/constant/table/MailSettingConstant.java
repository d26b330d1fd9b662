/*
 * Names the form id, field keys and preset values of the mail-settings records, with three enums
 * for the "0"/"1" codes those fields store. As an interface, its fields are implicitly public
 * static final and its nested enums implicitly static, so all of them are read without an
 * instance.
 */
package kd.imc.bdm.common.constant.table;

public interface MailSettingConstant {

    String FORM_ID = "bdm_mail";
    // 编码
    String NUMBER = "number";
    // 预置编码
    String DEFAULT_NUMBER = "YXSZ000001";
    //管理组织编码
    String DEFAULT_ADMIN_NUMBER = "YZYXSZ01_s";
    // 名称
    String NAME = "name";

    //发票发送方式
    String SEND_INVOICE_OPTION = "sendinvoiceoption";

    //开票主体
    String ITEM = "items";
    String ITEM_EPINFO = "epinfo";
    String ITEM_SEQ = "seq";

    //多条配置时的字段
    String MULTI_FIELDS = "multifields";

    // 发件人账号
    String USER_NAME = "username";
    // 发件人密码
    String MAIL_PASWD = "password";
    // 服务器类型
    String CLIENT_NAME = "clientname";
    //服务器地址
    String SERVER_ADDRESS = "serveraddress";
    //端口
    String PORT = "port";
    //是否使用SSL SSL-1  非SSL-0
    String SSL = "ssl";

    //使用现代验证 1是，0否
    String MODERNAUTH = "modernauth";
    //邮件模板样式（0-系统默认模板，1-自定义模板）
    String MAIL_TEMP_OPTION = "mailtempoption";
    //邮件链接格式 0-xml 1-pdf 2-版式文件 3-所有
    String MAIL_LINK_FORMAT = "maillinkformat";
    //主题 rich:"mailtitle"
    String MAIL_TITLE = "mailtitle";
    String MULTI_MAIL_TITLE = "multimailtitle";
    //正文 rich:"mailbody"
    String MAIL_BODY = "mailbody";
    String MULTI_MAIL_BODY = "multimailbody";
    String MAIL_BODY_TAG = "mailbody_tag";
    String MULTI_MAIL_BODY_TAG = "multimailbody_tag";
    //附件名称
    String NOW_FILE_NAME = "nowfilename";
    //分隔符
    String SEPARATOR = "separator";
    //附件是否发送
    String ATTACHEMENT_SEND = "attachementsend";
    //状态 0：禁用 1：启用
    String status = "status";
    /**
     * 邮件推送类型
     */
    String PUSH_MAIL_TYPE = "pushmailtype";
    //创建人
    String CREATER = "creater";
    //创建时间
    String CREATE_DATE = "createdate";

    //开票主体信息
    String EPINFOS = "epinfos";

    /**
     * 发票发送方式
     */
    enum SendInvoiceOption{
        /**
         * Codes are stored as strings, so compare a field's value with getValue() rather than with
         * the constant's name or ordinal.
         */
        SYSTEM_MAIL("0"),CUSTOM_MAIL("1");

        private String value;

        public String getValue() {
            return value;
        }

        SendInvoiceOption(String value) {
            this.value = value;
        }
    }

    /**
     * 邮件模板专项(0：默认式样 1：自定义)
     */
    enum MailTempOption{
        /**
         * Same string-code pattern: "0" selects the default template and "1" a custom one,
         * matching what MAIL_TEMP_OPTION holds.
         */
        DEFAULT_STYLE("0"),CUSTOM_STYLE("1");

        private String value;

        public String getValue() {
            return value;
        }

        MailTempOption(String value) {
            this.value = value;
        }
    }
    /**
     * 状态(0：禁用 1：启用)
     */
    enum Status{
        /**
         * DISABLE and ENABLE map to "0" and "1", the two values the status field can hold.
         */
        DISABLE("0"),
        ENABLE("1");
        private String value;

        public String getValue() {
            return value;
        }

        Status(String value) {
            this.value = value;
        }

    }
}
