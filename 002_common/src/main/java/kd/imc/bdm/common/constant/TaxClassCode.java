/*
 * Lists the field keys of the tax classification code form er_taxclasscode, covering identity,
 * rate, naming, tree position, versions, and special VAT and excise management, plus one fixed
 * classification code.
 */
package kd.imc.bdm.common.constant;

/**
 * Several constant names differ from their key strings (HZX is "sumitem", GJZ is "key", ZZSTSGL is
 * "vatspecialmanagement"), so refer to fields by constant. PARENT, PARENTNUM, LONG_NUMBER, LEVEL
 * and ISLEAF describe a node's place in the hierarchy. PARENT_TOBACCO_GOODSCODE differs from the
 * rest: it is a classification code value, not a field key.
 */
public class TaxClassCode {

    /**
     * 税务分类编码
     */
    public static final String FORM_ID = "er_taxclasscode";
    //主键
    public static final String ID = "id";
    //状态
    public static final String STATUS = "status";
    //是否可用
    public static final String ENABLE = "enable";
    //主数据创建时间
    public static final String CREATE_TIME = "createtime";
    //主数据修改时间
    public static final String MODIFY_TIME = "modifytime";
    //所属主数据id
    public static final String MASTER_ID = "masterid";
    //增值税税率
    public static final String TAX_RATE = "taxrate";
    //发票税收分类编码
    public static final String NUMBER = "number";
    //发票税收分类合并编码
    public static final String MERGE_CODE = "mergecode";
    //发票税收分类简称
    public static final String SIMPLE_NAME = "simplename";
    //发票税收分类名称
    public static final String NAME = "name";
    //商品和服务税收分类合并编码项编号
    public static final String OFFICECODE = "officecode";
    //长编码
    public static final String LONG_NUMBER = "longnumber";
    //层级
    public static final String LEVEL = "level";
    //含汇总行
    public static final String HZX = "sumitem";
    //父级
    public static final String PARENT = "parent";
    //父级编匹配使用
    public static final String PARENTNUM = "parentnum";
    //数据来源
    public static final String SOURCE = "source";
    //隐藏数据
    public static final String ISHIDDEN = "ishidden";
    //叶子节点
    public static final String ISLEAF = "isleaf";
    //主数据版本号
    public static final String VERSION = "version";
    //码表版本
    public static final String CODETABLEVERSION = "codetableversion";
    //关键字
    public static final String GJZ = "key";
    //增值税特殊管理
    public static final String ZZSTSGL = "vatspecialmanagement";
    //增值税政策优惠
    public static final String ZZSZCYJ = "vatspecialcontent";
    //增值税特殊管理编码
    public static final String VATSPECIALNUM = "vatspecialnum";
    //描述
    public static final String DSECRIPTION = "description";

    //消费税特殊管理
    public static final String EXCISEMANAGEMENT = "excisemanagement";
    //消费税特殊政策
    public static final String EXCISEPOLICY = "excisepolicy";
    //消费税特殊政策编码
    public static final String EXCISESPECIALCONTENTNUM = "excisespecialcontentnum";

    /**
     * 卷烟的父级编码[烟类]
     */
    public static final String PARENT_TOBACCO_GOODSCODE = "1030402";
}
