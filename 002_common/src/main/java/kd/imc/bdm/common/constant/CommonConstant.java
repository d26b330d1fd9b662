/*
 * Collects form and table identifiers, app prefixes, generic field keys and a few shared values
 * for the rest of the program. Many identifiers are plain strings that start with an app prefix
 * such as bdm, sim or invsm. FORM_ID_SIM_INVOICE_SETTING and SIM_INVOICE_SETTING hold the same id,
 * so both names reach one form.
 */
package kd.imc.bdm.common.constant;

public class CommonConstant {

	/**
	 * Flag values are strings, so only an exact '1' or '0' matches. A boolean or a number must be
	 * converted to text before it is compared.
	 */
	public static final String YES = "1";

	public static final String NO = "0";

	/**
	 * Declared as a boxed Integer. It is set here and is never null, so unboxing it cannot throw.
	 */
	public static final Integer SHOW_TIPNOTIFICATION_TIME = 2000;

	/**
	 * BDM_ORG and BOS_ORG are two different org identifiers; only the first carries the bdm
	 * prefix.
	 */
	public static final String BDM_ORG = "bdm_org";

	public static final String BOS_ORG = "bos_org";

	/**
	 * SIM, BDM and INVSM are the prefixes that start many identifiers in this class, such as
	 * sim_vatinvoice, bdm_org and invsm_param_configuration.
	 */
	public static final String SIM = "sim";

	public static final String BDM = "bdm";

	public static final String INVSM = "invsm";

	/**
	 * This is a route key, not a form id, and it has no app prefix.
	 */
	public static final String DB_ROUTE = "taxc";

	/**
	 * 参数配置表
	 */
	public static final String INVSM_PARAM_COFNIG = "invsm_param_configuration";
	/**
	 * 企业基本信息
	 */
	public static final String BDM_ENTERPRISE_BASEINFO = "bdm_enterprise_baseinfo";

	/**
	 * 企业信息表
	 */
	public static final String BDM_ENTERPRISE_INFO = "bdm_enterprise_info";

	/**
	 * 扫描发票设置
	 */
	public static final String SCAN_QR_KEY_SETTING = "bdm_scaninvoice_setting";

	/**
	 * 税收分类编码
	 */
	public static final String BDM_TAXRATE_CODE = "bdm_taxrate_code";

	/**
	 * The goods info form id is separate from BDM_TAXRATE_CODE above, which names the tax
	 * classification code form.
	 */
	public static final String BDM_GOODS_INFO = "bdm_goods_info";

	/**
	 * 发票抬头策略
	 */
	public static final String BDM_INV_ISSUE_TITLE = "bdm_invice_title_strate";

	/**
	 * 开票权限
	 */
	public static final String BDM_INVOICE_PERMISSION = "bdm_invoice_permission";

	/**
	 * 授权许可
	 */
	public static final String BDM_PREMISSION_INFO = "bdm_premission_info";

	/**
	 * 下载中心
	 */
	public static final String BDM_DOWNLOAD_CENTER = "bdm_download_center";

	/**
	 * 下载中心明细
	 */
	public static final String BDM_DOWNLOAD_ITEM = "bdm_download_item";

	/**
	 * 红字信息表
	 */
	public static final String SIM_RED_INFO = "sim_red_info";

	/**
	 * 设备表
	 */
	public static final String BDM_TAX_EQUIPMENT = "bdm_tax_equipment";

	/**
	 * 终端表
	 */
	public static final String BDM_TERMINAL = "bdm_terminal";

	public static final String BDM_BUSINESS_SETTING = "bdm_business_setting";

	/**
	 * 开放平台配置表
	 */
	public static final String INVSM_APICONFIG_SETTING = "invsm_apiconfig_setting";

	/**
	 * 发票表
	 */
	public static final String SIM_VAT_INVOICE = "sim_vatinvoice";

	/**
	 * 发票可开性单据
	 */
	public static final String SIM_INVOICE_VALID_LIST = "sim_invoice_valid_list";

	/**
	 * 基础包中的发票类型
	 */
	public static final String BD_INVOICE_TYPE = "bd_invoicetype";

	/**
	 * 费用项目
	 */

	public static final String ER_EXPENSEITEMEDIT = "er_expenseitemedit";

	/**
	 * 物料
	 */
	public static final String BD_MATERIAL = "bd_material";

	/**
	 * 物料分组
	 */
	public static final String BD_MATERIALGROUP = "bd_materialgroup";

	/**
	 * 待开票清单
	 */
	public static final String SIM_VAT_INVOICE_WAIT = "sim_invoice_wait";

	/**
	 * 开票设置
	 */
	public static final String FORM_ID_SIM_INVOICE_SETTING = "sim_invoice_setting";

	/**
	 * 开票人设置
	 */
	public static final String FORM_ID_SIM_DRAWER_SETTING = "sim_drawer_setting";

	/**
	 * These generic keys are reused across forms. ID and SEQ carry the same strings as
	 * BaseInvoiceConstant.ID and BaseInvoiceConstant.Item.SEQ.
	 */
	public static final String ID = "id";

	public static final String ITEMS = "items";

	public static final String ENTRYENTITY = "entryentity";

	public static final String SEQ = "seq";

	public static final String TABLE = "table";

	public static final String ENABLE = "enable";

	/**
	 * This is a cache key name rather than a form id, and it has no app prefix.
	 */
	public static final String CACHE_COMPONENT_REQUEST_URL = "cache_component_request_url";

	/**
	 * 开票设置
	 */
	public static final String SIM_INVOICE_SETTING = "sim_invoice_setting";

	/**
	 * 【集团云信】组织单据模板表
	 */
	public static final String FORM_BDM_ORG_TREE = "bdm_org_tree_list";

	/**
	 * 【集团云信】原始单据信息
	 */
	public static final String SIM_ORIGINAL_BILL = "sim_original_bill";

	/**
	 * 【集团云信】原始单据信息分录
	 */
	public static final String SIM_ORIGINAL_BILL_ITEM = "sim_original_bill_item";

	/**
	 * 文件保存文件夹路径
	 */
	public static final String FILE_SAVE_PATH_BASE = "/sim/invoice/";

	/**
	 * 开票人设置分录
	 */
	public static final String BDM_ISSUE_INV_SETTING = "bdm_issue_inv_setting";

	/**
	 * 税控 - 开票人策略
	 */
	public static final String BDM_DRAWER_STRATEGY = "bdm_drawer_strategy";

	/**
	 * 税控 - 消息认证
	 */
	public static final String BDM_MSG_AUTH_SETTING = "bdm_msg_auth_setting";

	/**
	 * 税控 - 消息认证分录
	 */
	public static final String BDM_SEND_EPINFO_SETTING = "bdm_send_epinfo_setting";

	public static final String SIM_BILL_ADD_INVOICE = "sim_bill_add_invoice";

	/**
	 * 设备库存管理
	 */
	public static final String BDM_EQUIP_STOCK_MANAGE = "bdm_stock_manage";

	/**
	 * 单据与发票关联中间表
	 */
	public static final String SIM_BILL_INV_RELATION = "sim_bill_inv_relation";

	/**
	 * 单据关联中间表
	 */
	public static final String SIM_BILL_RELATION = "sim_bill_relation";
	
	/**
	 * 应收单来源系统标识
	 */
	public static final String SYSTEM_SOURCE_ARFI = "AR_FINARBILL";

	/**
	 * 【集团云信】补录发票
	 */
	public static final String SIM_REPAIR_INVOICE = "sim_repair_invoice";

	/**
	 * 【集团云信】单据类型
	 */
	public static final String SIM_BILL_TYPE = "sim_bill_type";

	/***
	 * 发票回调表
	 */
	public static final String SIM_INVOICE_CALL_BACK = "sim_invoice_call_back";

	/**
	 * 云信邮箱配置
	 */
	public static final String BDM_MAIL = "bdm_mail";

	/**
	 * 自动任务设置
	 */
	public static final String BDM_AUTO_TASK = "bdm_auto_task";

	/**
	 * 税控 - 税号管理(电子发票账户)
	 */
	public static final String BDM_EINVOICE_ACCOUNT = "bdm_einvoice_account";
	
	public static final String BDM_OPERATOR_INFO = "bdm_operator_info";

	/**
	 * 税控 - 自动开票策略（自动开票设置）
	 */
	public static final String SIM_AUTO_ISSUE_CONFIG = "sim_auto_issue_config";

	/**
	 * 全电红字信息确认单
	 */
    public static final String SIM_RED_CONFIRM = "sim_red_confirm_bill";

	/**
	 * 应收单
	 */
	public static final String AR_FINARBILL = "ar_finarbill";

	/**
	 * 拆分规则策略
	 */
	public static final String BDM_INV_SPLIT_RULE = "bdm_inv_split_rule_strate";

	/**
	 * 发票抬头控制策略 - 地址
	 */
	public static final String BDM_INVICE_TITLE_ADR_CTR = "bdm_invice_title_adr_ctr";

	/**
	 * 【集团云信】币别
	 */
	public static final String BDM_CURR_TABLE = "bdm_curr_table";

	/**
	 * 【集团云信】汇率
	 */
	public static final String BDM_CUR_EXCHANGE_RATE = "bdm_cur_exchange_rate";

	/**
	 * 【报关单据记录】
	 */
	public static final String SIM_DECLARATION_RECORD = "sim_declaration_record";

	/**
	 * 【报关单】
	 */
	public static final String SIM_DECLARATION_BILL = "sim_declaration_bill";

	/**
	 * 币别基础资料
	 */
	public static final String BD_CURRENCY = "bd_currency";

	/**
	 * 企业基本信息表布局
	 */
	public static final String BDM_ENTERPRISE_BAS_LAYOUT = "bdm_enterprise_bas_layout";

	/**
	 * This is Chinese display text, not an id; it is tied only by name to the
	 * BDM_ENTERPRISE_BAS_LAYOUT form id above.
	 */
	public static final String BDM_ENTERPRISE_BAS_LAYOUT_DESCRIPTION = "企业列表";

	/**
	 * 人员基础档案
	 */
	public static final String SIM_TRAVELERS = "travelers";

	/**
	 * 车船舶基础档案
	 */
	public static final String SIM_VEHICHEVESSEL = "vehichevesselships";

}
