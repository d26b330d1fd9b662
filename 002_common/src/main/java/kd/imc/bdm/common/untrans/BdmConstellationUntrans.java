/*
 * Holds fixed Chinese display texts as public static final fields of a final class that has no
 * methods: labels, units, status and category names, capital numerals and money units, region
 * names, messages, format templates, a regex and sample values. Fields are named by a prefix plus
 * an index, and many groups line up index by index, so several entries are exact derivations or
 * copies of others. The String fields are compile-time constants that javac copies into each class
 * reading them, so a changed value reaches those classes only when they are recompiled. The
 * String[] fields are not constants, and all readers share the one array each holds.
 */
package kd.imc.bdm.common.untrans;

@SuppressWarnings("i18n-checkstyle:AddUntrans-checkstyle")
public final class BdmConstellationUntrans {

    /**
     * A standalone message meaning the invoicing device is not online; unlike the prefixed groups
     * below, it has a descriptive name and no index.
     */
    public static final String DEVICE_NOT_ONLINE = "开票设备不在线";


    /**
     * 商品信息 常量
     */
    public static final String GoodsInfoConstant_0 = "吨";

    /**
     * GoodsInfoConstant_0 to _2 are measurement units for goods (ton, litre and a counter word for
     * vehicles), each a single character, so length() is 1 for all three.
     */
    public static final String GoodsInfoConstant_1 = "升";

    public static final String GoodsInfoConstant_2 = "辆";

    /**
     * 企业信息
     */
    public static final String EnterpriseConstant_0 = "税盘";

    /**
     * EnterpriseConstant_0 and _1 name two kinds of credential, a tax disk and a soft certificate,
     * while _2 and _5 are brand names kept as written.
     */
    public static final String EnterpriseConstant_1 = "软证书";

    public static final String EnterpriseConstant_2 = "航信";

    /**
     * The value is "新" followed by exactly the text of EnterpriseConstant_6, so _3.contains(_6) is
     * true: a contains or endsWith test meant for _6 also matches _3, and only equals keeps the
     * two apart.
     */
    public static final String EnterpriseConstant_3 = "新电子发票服务平台";

    public static final String EnterpriseConstant_4 = "乐企平台";

    public static final String EnterpriseConstant_5 = "百望";

    public static final String EnterpriseConstant_6 = "电子发票服务平台";

    /**
     * _7 and _8 are a pair of party roles, the access unit and the using unit; both end in "单位",
     * so only their first two characters tell them apart.
     */
    public static final String EnterpriseConstant_7 = "接入单位";

    public static final String EnterpriseConstant_8 = "使用单位";


    /**
     * 优惠政策类型
     */
    public static final String AllEPrivilegeTypeEnum_0 = "简易征收";

    public static final String AllEPrivilegeTypeEnum_1 = "稀土产品";

    public static final String AllEPrivilegeTypeEnum_2 = "免税";

    public static final String AllEPrivilegeTypeEnum_3 = "不征税";

    public static final String AllEPrivilegeTypeEnum_4 = "先征后退";

    /**
     * This value and every later entry through _17 contain a literal percent sign. Used as the
     * format string of String.format, a '%' followed by a CJK character, or at the end of the
     * text, throws an IllegalFormatException, so these values can only be passed as arguments, not
     * as the template.
     */
    public static final String AllEPrivilegeTypeEnum_5 = "100%先征后退";

    public static final String AllEPrivilegeTypeEnum_6 = "50%先征后退";

    public static final String AllEPrivilegeTypeEnum_7 = "按3%简易征收";

    public static final String AllEPrivilegeTypeEnum_8 = "按5%简易征收";

    /**
     * AllEPrivilegeTypeEnum_9 has the same text as ReducedHelper_2 further down; they are separate
     * fields, so editing one leaves the other unchanged.
     */
    public static final String AllEPrivilegeTypeEnum_9 = "按5%简易征收减按1.5%计征";

    public static final String AllEPrivilegeTypeEnum_10 = "即征即退30%";

    public static final String AllEPrivilegeTypeEnum_11 = "即征即退50%";

    public static final String AllEPrivilegeTypeEnum_12 = "即征即退70%";

    public static final String AllEPrivilegeTypeEnum_13 = "即征即退100%";

    /**
     * _10 to _13 put the refund rate after the words (30, 50, 70, 100 percent), while _14 to _17
     * lead with a burden threshold; _17 at 6% comes after _16 at 12%, so the indices are not
     * sorted by rate.
     */
    public static final String AllEPrivilegeTypeEnum_14 = "超税负3%即征即退";

    public static final String AllEPrivilegeTypeEnum_15 = "超税负8%即征即退";

    public static final String AllEPrivilegeTypeEnum_16 = "超税负12%即征即退";

    public static final String AllEPrivilegeTypeEnum_17 = "超税负6%即征即退";


    /**
     * The LQPTABILITYSERVICE_ texts are failure messages: missing qualification, a unit not found
     * by platform serial number, a test batch or capability not found, no service authorisation or
     * none for this service, an app not found and a decryption failure. The numeric suffixes are
     * not declared in ascending order.
     */
    public static final String LQPTABILITYSERVICE_40322 = "直连单位无资格";

    public static final String LQPTABILITYSERVICE_40321 = "使用单位无资格";

    public static final String LQPTABILITYSERVICE_4055 = "通过平台序号未查询到此使用单位信息";

    public static final String LQPTABILITYSERVICE_4054 = "通过平台序号未查询到此直连单位信息";

    public static final String LQPTABILITYSERVICE_4047 = "未查询到该单位的测试批次号";

    public static final String LQPTABILITYSERVICE_4049 = "未查询到该能力与对应服务的相关信息";

    public static final String LQPTABILITYSERVICE_4032 = "使用单位无授权服务";

    public static final String LQPTABILITYSERVICE_4033 = "使用单位未授权此服务";

    /**
     * The ASCII spaces around "APP" are part of the value, so a string without them does not
     * match.
     */
    public static final String LQPTABILITYSERVICE_4056 = "云服务 APP 未找到";

    public static final String LQPTABILITYSERVICE_4057 = "报文解密失败";

    /**
     * 全电版式文件里的一些字段
     */
    public static final String FullDigitalEInvoicePdfWriteDataService_0 = "购买方信息";

    /**
     * _0 and _1 are the buyer and seller section headings; both end in "信息", so only the first
     * three characters differ.
     */
    public static final String FullDigitalEInvoicePdfWriteDataService_1 = "销售方信息";

    /**
     * The spaces inside 小计 here and 合计 on the next field are part of each value. trim() only
     * strips leading and trailing whitespace, so it returns these unchanged, while removing inner
     * spaces gives a two-character string that no longer equals the constant.
     */
    public static final String FullDigitalEInvoicePdfWriteDataService_2 = "小       计";

    public static final String FullDigitalEInvoicePdfWriteDataService_3 = "合       计";

    /**
     * _4 and _5 use full-width parentheses (U+FF08, U+FF09), not ASCII ones, so "(小写)" written
     * with ASCII parentheses does not equal _5.
     */
    public static final String FullDigitalEInvoicePdfWriteDataService_4 = "价税合计（大写）";

    public static final String FullDigitalEInvoicePdfWriteDataService_5 = "（小写）";

    public static final String FullDigitalEInvoicePdfWriteDataService_6 = "项目名称";

    public static final String FullDigitalEInvoicePdfWriteDataService_7 = "规格型号";

    /**
     * _8 to _11 and _13 put one space between two characters, while _16 to _19 hold the same words
     * with two spaces; "数 量".equals("数  量") is false, so the two sets are not interchangeable.
     */
    public static final String FullDigitalEInvoicePdfWriteDataService_8 = "单 位";

    public static final String FullDigitalEInvoicePdfWriteDataService_9 = "数 量";

    public static final String FullDigitalEInvoicePdfWriteDataService_10 = "单 价";

    public static final String FullDigitalEInvoicePdfWriteDataService_11 = "金 额";

    /**
     * The only column label here with a slash, joining tax rate and levy rate into one heading.
     */
    public static final String FullDigitalEInvoicePdfWriteDataService_12 = "税率/征收率";

    public static final String FullDigitalEInvoicePdfWriteDataService_13 = "税 额";

    // 土地房产
    public static final String FullDigitalEInvoicePdfWriteDataService_14 = "产权证书/不动产权证号";

    /**
     * _14 and _15 start the property column set (certificate number and area unit), which then
     * reuses the double-spaced quantity, price, amount and tax labels _16 to _19.
     */
    public static final String FullDigitalEInvoicePdfWriteDataService_15 = "面积单位";

    public static final String FullDigitalEInvoicePdfWriteDataService_16 = "数  量";

    public static final String FullDigitalEInvoicePdfWriteDataService_17 = "单  价";

    public static final String FullDigitalEInvoicePdfWriteDataService_18 = "金  额";

    public static final String FullDigitalEInvoicePdfWriteDataService_19 = "税  额";

    //建筑服务
    public static final String FullDigitalEInvoicePdfWriteDataService_20 = "建筑服务发生地";

    /**
     * _20 and _21 form the construction set: the place where the service happens and the project
     * name.
     */
    public static final String FullDigitalEInvoicePdfWriteDataService_21 = "建筑项目名称";

    //货物运输
    public static final String FullDigitalEInvoicePdfWriteDataService_22 = "运输工具种类";

    /**
     * _22 to _26 label goods-transport columns (vehicle kind, plate, origin, destination, goods
     * name); _27 to _32 then label passenger-travel columns, and _31 again uses a two-space gap.
     */
    public static final String FullDigitalEInvoicePdfWriteDataService_23 = "运输工具牌号";

    public static final String FullDigitalEInvoicePdfWriteDataService_24 = "起运地";

    public static final String FullDigitalEInvoicePdfWriteDataService_25 = "到达地";

    public static final String FullDigitalEInvoicePdfWriteDataService_26 = "运输货物名称";

    public static final String FullDigitalEInvoicePdfWriteDataService_27 = "出行人";

    public static final String FullDigitalEInvoicePdfWriteDataService_28 = "有效身份证件号";

    public static final String FullDigitalEInvoicePdfWriteDataService_29 = "出行日期";

    public static final String FullDigitalEInvoicePdfWriteDataService_30 = "出发地";

    public static final String FullDigitalEInvoicePdfWriteDataService_31 = "等  级";

    public static final String FullDigitalEInvoicePdfWriteDataService_32 = "交通工具类型";

    /**
     * The two "\n" escapes make this a four-character value: 备, newline, newline, 注. Set as
     * written, the two characters land on separate lines with an empty line between them.
     */
    public static final String FullDigitalEInvoicePdfWriteDataService_33 = "备\n\n注";


    /**
     * _1 to _7 below are invoice type names; _2 and _6, and likewise _3 and _7, put the same words
     * in a different order and differ by 电子, so they are not equal strings.
     */
    public static final String FullDigitalEInvoiceXmlService_0 = "是否蓝字发票标志";

    public static final String FullDigitalEInvoiceXmlService_1 = "电子发票";

    public static final String FullDigitalEInvoiceXmlService_2 = "机动车销售电子统一发票";

    public static final String FullDigitalEInvoiceXmlService_3 = "二手车销售电子统一发票";

    public static final String FullDigitalEInvoiceXmlService_4 = "增值税专用发票";

    public static final String FullDigitalEInvoiceXmlService_5 = "普通发票";

    public static final String FullDigitalEInvoiceXmlService_6 = "机动车统一销售发票";

    public static final String FullDigitalEInvoiceXmlService_7 = "二手车统一销售发票";

    /**
     * _8 to _14 all end in "标签", and _14 without that suffix is "纳税人信用等级", the heading whose
     * grades are listed in TaxpayerCreditGradeEnum.
     */
    public static final String FullDigitalEInvoiceXmlService_8 = "企业行业性质类标签";

    public static final String FullDigitalEInvoiceXmlService_9 = "发票开具方式标签";

    public static final String FullDigitalEInvoiceXmlService_10 = "消费税纳税人标签";

    public static final String FullDigitalEInvoiceXmlService_11 = "出口企业分类管理标签";

    public static final String FullDigitalEInvoiceXmlService_12 = "特定征税方式标签";

    public static final String FullDigitalEInvoiceXmlService_13 = "差额征税标签";

    public static final String FullDigitalEInvoiceXmlService_14 = "纳税人信用等级标签";


    public static final String EnterpriseQualificationEnum_0 = "普通企业";

    /**
     * EnterpriseQualificationEnum_1 and _2 have the same text as BusinessSectorTypeEnum_16 and
     * _17, so equality checks across the two groups succeed even though the fields are distinct.
     */
    public static final String EnterpriseQualificationEnum_1 = "卷烟生产企业";

    public static final String EnterpriseQualificationEnum_2 = "卷烟批发企业";

    public static final String EnterpriseQualificationEnum_3 = "收购票企业";

    /**
     * _4 to _7 are licences split by product (refined oil or crude oil) and by activity
     * (wholesale, storage, sale).
     */
    public static final String EnterpriseQualificationEnum_4 = "成品油批发资质";

    public static final String EnterpriseQualificationEnum_5 = "成品油仓储资质";

    public static final String EnterpriseQualificationEnum_6 = "原油仓储资质";

    public static final String EnterpriseQualificationEnum_7 = "原油销售许可资质";

    /**
     * SpecialTypeEnum holds eighteen categories, indices 0 to 17. _0 equals PdfProduceService_2,
     * and _1 is the leading text of every entry from BusinessSectorTypeEnum_9 to _15.
     */
    public static final String SpecialTypeEnum_0 = "成品油";

    public static final String SpecialTypeEnum_1 = "稀土";

    public static final String SpecialTypeEnum_2 = "建筑服务";

    public static final String SpecialTypeEnum_3 = "货物运输服务";

    public static final String SpecialTypeEnum_4 = "不动产销售";

    public static final String SpecialTypeEnum_5 = "不动产经营租赁服务";

    public static final String SpecialTypeEnum_6 = "代收车船税";

    public static final String SpecialTypeEnum_7 = "通行费";

    public static final String SpecialTypeEnum_8 = "旅客运输服务";

    /**
     * _9 and _10 share "医疗服务" and differ only inside the full-width parentheses: inpatient versus
     * outpatient.
     */
    public static final String SpecialTypeEnum_9 = "医疗服务（住院）";

    public static final String SpecialTypeEnum_10 = "医疗服务（门诊）";

    public static final String SpecialTypeEnum_11 = "自产农产品销售";

    public static final String SpecialTypeEnum_12 = "拖拉机和联合收割机";

    public static final String SpecialTypeEnum_13 = "机动车";

    public static final String SpecialTypeEnum_14 = "二手车";

    /**
     * BusinessSectorTypeEnum_35 and _36 are exactly _15 and _16 with "企业" appended.
     */
    public static final String SpecialTypeEnum_15 = "农产品收购";

    public static final String SpecialTypeEnum_16 = "光伏收购";

    public static final String SpecialTypeEnum_17 = "卷烟";


    /**
     * Forty-three sector names, indices 0 to 42.
     */
    public static final String BusinessSectorTypeEnum_0 = "成品油生产企业";

    public static final String BusinessSectorTypeEnum_1 = "成品油经销企业";

    public static final String BusinessSectorTypeEnum_2 = "国内机动车生产企业";

    public static final String BusinessSectorTypeEnum_3 = "进口机动车生产企业驻我国办事机构或总授权代理机构";

    public static final String BusinessSectorTypeEnum_4 = "机动车授权经销企业";

    public static final String BusinessSectorTypeEnum_5 = "其他机动车贸易商";

    public static final String BusinessSectorTypeEnum_6 = "二手车市场";

    public static final String BusinessSectorTypeEnum_7 = "二手车经销企业";

    public static final String BusinessSectorTypeEnum_8 = "二手车拍卖企业";

    public static final String BusinessSectorTypeEnum_9 = "稀土矿产企业";

    public static final String BusinessSectorTypeEnum_10 = "稀土冶炼分离企业";

    public static final String BusinessSectorTypeEnum_11 = "稀土其他企业";

    /**
     * _12 to _15 join the three rare-earth names _9, _10 and _11 with the enumeration comma "、":
     * _12 is all three, _13 is _9 and _10, _14 is _9 and _11, _15 is _10 and _11. For example, _13
     * equals _9 + "、" + _10. With _9 to _11 these make seven entries, every non-empty combination
     * of the three.
     */
    public static final String BusinessSectorTypeEnum_12 = "稀土矿产企业、稀土冶炼分离企业、稀土其他企业";

    public static final String BusinessSectorTypeEnum_13 = "稀土矿产企业、稀土冶炼分离企业";

    public static final String BusinessSectorTypeEnum_14 = "稀土矿产企业、稀土其他企业";

    public static final String BusinessSectorTypeEnum_15 = "稀土冶炼分离企业、稀土其他企业";

    public static final String BusinessSectorTypeEnum_16 = "卷烟生产企业";

    public static final String BusinessSectorTypeEnum_17 = "卷烟批发企业";

    public static final String BusinessSectorTypeEnum_18 = "卷烟出口企业";

    public static final String BusinessSectorTypeEnum_19 = "生产型出口企业";

    public static final String BusinessSectorTypeEnum_20 = "外贸型出口企业";

    public static final String BusinessSectorTypeEnum_21 = "外贸综合服务企业";

    public static final String BusinessSectorTypeEnum_22 = "自贸区试点企业";

    public static final String BusinessSectorTypeEnum_23 = "特殊监管区内企业";

    public static final String BusinessSectorTypeEnum_24 = "增值税一般纳税人资格试点";

    public static final String BusinessSectorTypeEnum_25 = "市场采购试点";

    public static final String BusinessSectorTypeEnum_26 = "退税商店";

    public static final String BusinessSectorTypeEnum_27 = "电子商务出口企业";

    public static final String BusinessSectorTypeEnum_28 = "享受出口退税政策的融资租赁企业";

    public static final String BusinessSectorTypeEnum_29 = "增值税零税率应税服务提供者";

    public static final String BusinessSectorTypeEnum_30 = "房地产开发企业";

    public static final String BusinessSectorTypeEnum_31 = "农产品深加工企业";

    /**
     * Here "、" lists two fuels inside one name, so splitting entries on "、" to undo _12 to _15
     * would break this one into pieces that are not sector names.
     */
    public static final String BusinessSectorTypeEnum_32 = "外购石脑油、燃料油用于消费税退税企业";

    public static final String BusinessSectorTypeEnum_33 = "从事机动车进口的其他贸易商";

    public static final String BusinessSectorTypeEnum_34 = "自产农产品者";

    public static final String BusinessSectorTypeEnum_35 = "农产品收购企业";

    public static final String BusinessSectorTypeEnum_36 = "光伏收购企业";

    public static final String BusinessSectorTypeEnum_37 = "住房租赁企业";

    public static final String BusinessSectorTypeEnum_38 = "冬奥会退税企业";

    public static final String BusinessSectorTypeEnum_39 = "再生资源回收";

    public static final String BusinessSectorTypeEnum_40 = "超豪华汽车零售企业";

    /**
     * _41 and _42 parallel _16 and _17, with 电子烟 in place of 卷烟 before 生产企业 and 批发企业.
     */
    public static final String BusinessSectorTypeEnum_41 = "电子烟生产企业";

    public static final String BusinessSectorTypeEnum_42 = "电子烟批发企业";

    /**
     * 区域信息
     */
    public static final String AreaUtil_0 = "北京市";

    /**
     * AreaUtil_0 to _35 are thirty-six full region names. The five cities at _6, _12, _15, _18 and
     * _23 each come right after the province that contains them.
     */
    public static final String AreaUtil_1 = "天津市";

    public static final String AreaUtil_2 = "河北省";

    public static final String AreaUtil_3 = "山西省";

    public static final String AreaUtil_4 = "内蒙古自治区";

    public static final String AreaUtil_5 = "辽宁省";

    public static final String AreaUtil_6 = "大连市";

    public static final String AreaUtil_7 = "吉林省";

    public static final String AreaUtil_8 = "黑龙江省";

    public static final String AreaUtil_9 = "上海市";

    public static final String AreaUtil_10 = "江苏省";

    public static final String AreaUtil_11 = "浙江省";

    public static final String AreaUtil_12 = "宁波市";

    public static final String AreaUtil_13 = "安徽省";

    public static final String AreaUtil_14 = "福建省";

    public static final String AreaUtil_15 = "厦门市";

    public static final String AreaUtil_16 = "江西省";

    public static final String AreaUtil_17 = "山东省";

    public static final String AreaUtil_18 = "青岛市";

    public static final String AreaUtil_19 = "河南省";

    public static final String AreaUtil_20 = "湖北省";

    public static final String AreaUtil_21 = "湖南省";

    public static final String AreaUtil_22 = "广东省";

    public static final String AreaUtil_23 = "深圳市";

    public static final String AreaUtil_24 = "广西壮族自治区";

    public static final String AreaUtil_25 = "海南省";

    public static final String AreaUtil_26 = "重庆市";

    public static final String AreaUtil_27 = "四川省";

    public static final String AreaUtil_28 = "贵州省";

    public static final String AreaUtil_29 = "云南省";

    public static final String AreaUtil_30 = "西藏自治区";

    public static final String AreaUtil_31 = "陕西省";

    public static final String AreaUtil_32 = "甘肃省";

    public static final String AreaUtil_33 = "青海省";

    public static final String AreaUtil_34 = "宁夏回族自治区";

    public static final String AreaUtil_35 = "新疆维吾尔自治区";

    /**
     * AreaUtil_36 to _71 repeat _0 to _35 in the same order, each with an upper-case Latin prefix
     * and "-", so AreaUtil_(N+36) ends with "-" + AreaUtil_N for N from 0 to 35. For example, _42
     * "DALIAN-大连市" pairs with _6. Every prefix is distinct; _39 and _67 differ only by the digits
     * "61".
     */
    public static final String AreaUtil_36 = "BEIJING-北京市";

    public static final String AreaUtil_37 = "TIANJIN-天津市";

    public static final String AreaUtil_38 = "HEIBEI-河北省";

    public static final String AreaUtil_39 = "SHANXI-山西省";

    public static final String AreaUtil_40 = "NEIMENG-内蒙古自治区";

    public static final String AreaUtil_41 = "NIAOLING-辽宁省";

    public static final String AreaUtil_42 = "DALIAN-大连市";

    public static final String AreaUtil_43 = "JINING-吉林省";

    public static final String AreaUtil_44 = "HEILONGJIANG-黑龙江省";

    public static final String AreaUtil_45 = "SHANGHAI-上海市";

    public static final String AreaUtil_46 = "JIANGSU-江苏省";

    public static final String AreaUtil_47 = "ZHEJIANG-浙江省";

    public static final String AreaUtil_48 = "NINGBO-宁波市";

    public static final String AreaUtil_49 = "ANHUI-安徽省";

    public static final String AreaUtil_50 = "FUJIAN-福建省";

    public static final String AreaUtil_51 = "XIAMEN-厦门市";

    public static final String AreaUtil_52 = "JIANGXI-江西省";

    public static final String AreaUtil_53 = "SHANDONG-山东省";

    public static final String AreaUtil_54 = "QINGDAO-青岛市";

    public static final String AreaUtil_55 = "HENAN-河南省";

    public static final String AreaUtil_56 = "HUBEI-湖北省";

    public static final String AreaUtil_57 = "HUNAN-湖南省";

    public static final String AreaUtil_58 = "GUANGDONG-广东省";

    public static final String AreaUtil_59 = "SHENZHEN-深圳市";

    public static final String AreaUtil_60 = "GUANGXI-广西壮族自治区";

    public static final String AreaUtil_61 = "HAINAN-海南省";

    public static final String AreaUtil_62 = "CHONGQING-重庆市";

    public static final String AreaUtil_63 = "SICHUAN-四川省";

    public static final String AreaUtil_64 = "GUIZHOU-贵州省";

    public static final String AreaUtil_65 = "YUNNAN-云南省";

    public static final String AreaUtil_66 = "XIZANG-西藏自治区";

    public static final String AreaUtil_67 = "SHANXI61-陕西省";

    public static final String AreaUtil_68 = "GANSU-甘肃省";

    public static final String AreaUtil_69 = "QINGHAI-青海省";

    public static final String AreaUtil_70 = "NINGXIA-宁夏回族自治区";

    public static final String AreaUtil_71 = "XINJIANG-新疆维吾尔自治区";

    /**
     * _72 to _74 add three regions that have no entry among _0 to _35, so the N+36 pairing ends at
     * _71.
     */
    public static final String AreaUtil_72 = "TAIWAN-台湾省";

    public static final String AreaUtil_73 = "XIANGGANG-香港特别行政区";

    public static final String AreaUtil_74 = "AOMEN-澳门特别行政区";

    /**
     * _75 to _114 are an eleven-digit code, "-", and an office name. _75 stands alone. _76 to _111
     * follow _0 to _35 in order, so AreaUtil_(N+76) names the office for AreaUtil_N (e.g. _82 for
     * _6). _112 to _114 follow _72 to _74 with an offset of 40. Each name embeds the full region
     * text between "国家税务总局" and "税务局".
     */
    public static final String AreaUtil_75 = "00000000000-中央税务局";

    public static final String AreaUtil_76 = "11100000000-国家税务总局北京市税务局";

    public static final String AreaUtil_77 = "11200000000-国家税务总局天津市税务局";

    public static final String AreaUtil_78 = "11300000000-国家税务总局河北省税务局";

    public static final String AreaUtil_79 = "11400000000-国家税务总局山西省税务局";

    public static final String AreaUtil_80 = "11500000000-国家税务总局内蒙古自治区税务局";

    public static final String AreaUtil_81 = "12100000000-国家税务总局辽宁省税务局";

    public static final String AreaUtil_82 = "12102000000-国家税务总局大连市税务局";

    public static final String AreaUtil_83 = "12200000000-国家税务总局吉林省税务局";

    public static final String AreaUtil_84 = "12300000000-国家税务总局黑龙江省税务局";

    public static final String AreaUtil_85 = "13100000000-国家税务总局上海市税务局";

    public static final String AreaUtil_86 = "13200000000-国家税务总局江苏省税务局";

    public static final String AreaUtil_87 = "13300000000-国家税务总局浙江省税务局";

    public static final String AreaUtil_88 = "13302000000-国家税务总局宁波市税务局";

    public static final String AreaUtil_89 = "13400000000-国家税务总局安徽省税务局";

    public static final String AreaUtil_90 = "13500000000-国家税务总局福建省税务局";

    public static final String AreaUtil_91 = "13502000000-国家税务总局厦门市税务局";

    public static final String AreaUtil_92 = "13600000000-国家税务总局江西省税务局";

    public static final String AreaUtil_93 = "13700000000-国家税务总局山东省税务局";

    public static final String AreaUtil_94 = "13702000000-国家税务总局青岛市税务局";

    public static final String AreaUtil_95 = "14100000000-国家税务总局河南省税务局";

    public static final String AreaUtil_96 = "14200000000-国家税务总局湖北省税务局";

    public static final String AreaUtil_97 = "14300000000-国家税务总局湖南省税务局";

    public static final String AreaUtil_98 = "14400000000-国家税务总局广东省税务局";

    public static final String AreaUtil_99 = "14403000000-国家税务总局深圳市税务局";

    public static final String AreaUtil_100 = "14500000000-国家税务总局广西壮族自治区税务局";

    public static final String AreaUtil_101 = "14600000000-国家税务总局海南省税务局";

    public static final String AreaUtil_102 = "15000000000-国家税务总局重庆市税务局";

    public static final String AreaUtil_103 = "15100000000-国家税务总局四川省税务局";

    public static final String AreaUtil_104 = "15200000000-国家税务总局贵州省税务局";

    public static final String AreaUtil_105 = "15300000000-国家税务总局云南省税务局";

    public static final String AreaUtil_106 = "15400000000-国家税务总局西藏自治区税务局";

    public static final String AreaUtil_107 = "16100000000-国家税务总局陕西省税务局";

    public static final String AreaUtil_108 = "16200000000-国家税务总局甘肃省税务局";

    public static final String AreaUtil_109 = "16300000000-国家税务总局青海省税务局";

    public static final String AreaUtil_110 = "16400000000-国家税务总局宁夏回族自治区税务局";

    public static final String AreaUtil_111 = "16500000000-国家税务总局新疆维吾尔自治区税务局";

    public static final String AreaUtil_112 = "17100000000-国家税务总局台湾省税务局";

    public static final String AreaUtil_113 = "18100000000-国家税务总局香港特别行政区税务局";

    public static final String AreaUtil_114 = "18200000000-国家税务总局澳门特别行政区税务局";


    /**
     * OFD 文件相关字体的
     */

    public static final String OFDDocument_0 = "楷体";

    /**
     * OFDDocument_0 and _1 repeat OfdConstants_0 and _1, and _1 also equals QRCodeUtil_0. All are
     * separate fields, so a font change has to be made in each one.
     */
    public static final String OFDDocument_1 = "宋体";

    public static final String OFDDocument_2 = "黑体";


    /**
     * XmlUtil
     */

    public static final String XmlUtil_0 = "发票号码";

    /**
     * XmlUtil_0 to _5 hold the same six labels as OFDFile_0 to _5 in another order: XmlUtil_1 is
     * OFDFile_4, _3 is OFDFile_5, _4 is OFDFile_3 and _5 is OFDFile_1. Only indices 0 and 2 hold
     * the same label in both groups.
     */
    public static final String XmlUtil_1 = "合计税额";

    public static final String XmlUtil_2 = "合计金额";

    public static final String XmlUtil_3 = "开票日期";

    public static final String XmlUtil_4 = "购买方纳税人识别号";

    public static final String XmlUtil_5 = "销售方纳税人识别号";


    /**
     * QRCodeUtil二维码工具类
     */

    public static final String QRCodeUtil_0 = "宋体";

    /**
     * A single character; TextFactory_2 holds the same character in a separate field.
     */
    public static final String QRCodeUtil_1 = "税";


    /**
     * MoneyUtil
     */
    public static final String MoneyUtil_0 = "零";

    /**
     * MoneyUtil_0 to _9 are the capital numerals for the digits 0 to 9, so MoneyUtil_N spells
     * digit N. The same ten appear as MathUtil_0 to _9 and as elements 0 to 9 of
     * ConvertUpMoneyUtils_0.
     */
    public static final String MoneyUtil_1 = "壹";

    public static final String MoneyUtil_2 = "贰";

    public static final String MoneyUtil_3 = "叁";

    public static final String MoneyUtil_4 = "肆";

    public static final String MoneyUtil_5 = "伍";

    public static final String MoneyUtil_6 = "陆";

    public static final String MoneyUtil_7 = "柒";

    public static final String MoneyUtil_8 = "捌";

    public static final String MoneyUtil_9 = "玖";

    /**
     * _10 and _11 are the hundredth (分) and tenth (角) units, smallest first. _12 writes the
     * whole-yuan unit as 元, where MathUtil_12 uses 圆, so the two are different strings.
     */
    public static final String MoneyUtil_10 = "分";

    public static final String MoneyUtil_11 = "角";

    public static final String MoneyUtil_12 = "元";

    /**
     * _13 and _14 are the ten-thousand and hundred-million group units, and _16 to _18 are tens,
     * hundreds and thousands within a group. So 12,345 reads 壹万贰仟叁佰肆拾伍, with units drawn from both
     * ranges.
     */
    public static final String MoneyUtil_13 = "万";

    public static final String MoneyUtil_14 = "亿";

    public static final String MoneyUtil_15 = "整";

    public static final String MoneyUtil_16 = "拾";

    public static final String MoneyUtil_17 = "佰";

    public static final String MoneyUtil_18 = "仟";

    /**
     * Uses ASCII parentheses, the same text as PdfProduceService_0, while ConvertUpMoneyUtils_4
     * uses full-width ones; the two forms are not equal.
     */
    public static final String MoneyUtil_19 = "(负数)";


    /**
     * 纳税人信用等级
     */
    public static final String TaxpayerCreditGradeEnum_0 = "A 级";

    /**
     * The grades run A, B, M, C, D, so M sits at index 2 and the order is not alphabetical. Each
     * value is a letter, an ASCII space and "级".
     */
    public static final String TaxpayerCreditGradeEnum_1 = "B 级";

    public static final String TaxpayerCreditGradeEnum_2 = "M 级";

    public static final String TaxpayerCreditGradeEnum_3 = "C 级";

    public static final String TaxpayerCreditGradeEnum_4 = "D 级";


    /**
     * TextFactory
     */

    public static final String TextFactory_0 = "(详见销货清单)";

    /**
     * TextFactory_0 wraps its words in ASCII parentheses, while FiInvoiceCallbackHelper_1 holds
     * the same words without them, so the two never equal the same string.
     */
    public static final String TextFactory_1 = "详见对应正数发票及清单";

    public static final String TextFactory_2 = "税";


    /**
     * OfdConstants
     */
    public static final String OfdConstants_0 = "楷体";

    public static final String OfdConstants_1 = "宋体";

    /**
     * _2 and _3 are lists separated by a comma and a space, with four and three alternative names,
     * each list led by the CJK name held in _0 or _1.
     */
    public static final String OfdConstants_2 = "楷体, KaiTi, Kai, simkai";

    public static final String OfdConstants_3 = "宋体, SimSun, simsun";

    /**
     * _4 to _9 end with the full-width colon "：" (U+FF1A) as part of the value, whereas
     * PdfProduceService_4 and _5 end with an ASCII colon.
     */
    public static final String OfdConstants_4 = "开票日期：";

    public static final String OfdConstants_5 = "发票代码：";

    public static final String OfdConstants_6 = "发票号码：";

    public static final String OfdConstants_7 = "校验码：";

    public static final String OfdConstants_8 = "名称：";

    public static final String OfdConstants_9 = "纳税人识别号：";


    /**
     * MathUtil
     */
    public static final String MathUtil_0 = "零";

    /**
     * The units at _10 to _18 run 分, 角, 圆, 拾, 佰, 仟, 万, 亿, 兆, whereas MoneyUtil puts 万 and 亿 before
     * 拾, 佰, 仟. So the same suffix names different units in the two groups: MoneyUtil_13 is 万 but
     * MathUtil_13 is 拾.
     */
    public static final String MathUtil_1 = "壹";

    public static final String MathUtil_2 = "贰";

    public static final String MathUtil_3 = "叁";

    public static final String MathUtil_4 = "肆";

    public static final String MathUtil_5 = "伍";

    public static final String MathUtil_6 = "陆";

    public static final String MathUtil_7 = "柒";

    public static final String MathUtil_8 = "捌";

    public static final String MathUtil_9 = "玖";

    public static final String MathUtil_10 = "分";

    public static final String MathUtil_11 = "角";

    public static final String MathUtil_12 = "圆";

    public static final String MathUtil_13 = "拾";

    public static final String MathUtil_14 = "佰";

    public static final String MathUtil_15 = "仟";

    public static final String MathUtil_16 = "万";

    public static final String MathUtil_17 = "亿";

    public static final String MathUtil_18 = "兆";

    /**
     * Two characters, zero followed by the 圆 unit; ConvertUpMoneyUtils_3 holds the same text.
     */
    public static final String MathUtil_19 = "零圆";

    /**
     * 零税率标识枚举
     */
    public static final String ZeroTaxRateFlagEnum_0 = "免税";

    /**
     * ZeroTaxRateFlagEnum_0 and _1 have the same text as AllEPrivilegeTypeEnum_2 and _3.
     */
    public static final String ZeroTaxRateFlagEnum_1 = "不征税";

    /**
     * specificTaxationMethod 特定征税方法枚举
     */

    public static final String SpecificTaxationMethodEnum_0 = "不征税";

    /**
     * SpecificTaxationMethodEnum_0 equals ZeroTaxRateFlagEnum_1 and _3 equals
     * ZeroTaxRateFlagEnum_0, so the same pair of words sits at different indices in the two
     * groups.
     */
    public static final String SpecificTaxationMethodEnum_1 = "零税率";

    public static final String SpecificTaxationMethodEnum_2 = "差额开票";

    public static final String SpecificTaxationMethodEnum_3 = "免税";

    public static final String SpecificTaxationMethodEnum_4 = "简易计税";

    /**
     * A fragment, not a full term: ReducedHelper_0 + this value gives exactly ReducedHelper_1,
     * "简易征收减按".
     */
    public static final String SpecificTaxationMethodEnum_5 = "减按";


    /**
     * PdfProduceService
     */

    public static final String PdfProduceService_0 = "(负数)";

    public static final String PdfProduceService_1 = "收购";

    public static final String PdfProduceService_2 = "成品油";

    public static final String PdfProduceService_3 = "销项负数";

    /**
     * _4 and _5 are the two labels of RemarkTemplateHelper_0, each ending with an ASCII colon: _4
     * + x + _5 + y + " " equals String.format(RemarkTemplateHelper_0, x, y).
     */
    public static final String PdfProduceService_4 = "对应正数发票代码:";

    public static final String PdfProduceService_5 = "号码:";

    /**
     * _6 to _8 are the single-character year, month and day markers; RiskControlConfigConstant_3
     * repeats the month character.
     */
    public static final String PdfProduceService_6 = "年";

    public static final String PdfProduceService_7 = "月";

    public static final String PdfProduceService_8 = "日";


    /**
     * Index N names export class N+1, from class one at _0 to class four at _3.
     */
    public static final String ExportEnterpriseClassificationEnum_0 = "一类出口企业";

    public static final String ExportEnterpriseClassificationEnum_1 = "二类出口企业";

    public static final String ExportEnterpriseClassificationEnum_2 = "三类出口企业";

    public static final String ExportEnterpriseClassificationEnum_3 = "四类出口企业";


    /**
     * OFDFile
     */
    public static final String OFDFile_0 = "发票号码";

    public static final String OFDFile_1 = "销售方纳税人识别号";

    public static final String OFDFile_2 = "合计金额";

    public static final String OFDFile_3 = "购买方纳税人识别号";

    public static final String OFDFile_4 = "合计税额";

    public static final String OFDFile_5 = "开票日期";


    /**
     * 纳税人类型枚举
     */
    public static final String TaxpayerTypeEnum_0 = "一般纳税人";

    public static final String TaxpayerTypeEnum_1 = "小规模纳税人";

    /**
     * _2 ends with the full text of _1, so _2.endsWith(_1) is true and a suffix or substring test
     * for _1 also matches _2.
     */
    public static final String TaxpayerTypeEnum_2 = "转登记小规模纳税人";


    /**
     * 差额计税类型
     */
    public static final String DifferenceTaxTypeEnum_0 = "差额征税-全额开票";

    /**
     * Both share the prefix "差额征税-" and differ only after the hyphen. _1's suffix equals
     * SpecificTaxationMethodEnum_2.
     */
    public static final String DifferenceTaxTypeEnum_1 = "差额征税-差额开票";


    //OFDPage
    public static final String OFDPage_0 = "特殊明细列表";

    /**
     * OFDPage_1 is OFDPage_0 without its trailing "列表", so _0.startsWith(_1) is true.
     */
    public static final String OFDPage_1 = "特殊明细";


    /**
     * PdfService
     */

    public static final String PdfService_0 = "赋码信息不能为空！";

    /**
     * Both messages have the form "<item>不能为空" (the item must not be empty) and end with the
     * full-width exclamation mark "！".
     */
    public static final String PdfService_1 = "发票头信息不能为空！";

    /**
     * DateUtils
     */
    public static final String DateUtils_0 = "yyyy年MM月dd日";

    /**
     * 开票方式 - 离线开票
     */
    public static final String InvoiceIssuanceMethodEnum_0 = "离线开票";

    /**
     * FullDigitalEInvoiceOfdService
     */

    public static final String FullDigitalEInvoiceOfdService_0 = "共%s页 第%s页";

    /**
     * FullDigitalEInvoiceOfdService_0 above takes two %s arguments in order:
     * String.format(FullDigitalEInvoiceOfdService_0, 3, 1) yields "共3页 第1页", with the total first,
     * the current page second and one ASCII space between. This field has no placeholder.
     */
    public static final String FullDigitalEInvoiceOfdService_1 = "底账数据";


    /**
     * RedInfoConstant
     */
    public static final String RedInfoConstant_0 = "销方申请";


    /**
     * RedInfoConstant_0 to _2 separate applicants. _1 and _2 share the prefix "购方申请-" and differ
     * only by 未 versus 已 (not yet or already deducted).
     */
    public static final String RedInfoConstant_1 = "购方申请-发票未抵扣";

    public static final String RedInfoConstant_2 = "购方申请-发票已抵扣";


    /**
     * RiskControlConfigConstant
     */
    public static final String RiskControlConfigConstant_0 = "购方税号";

    public static final String RiskControlConfigConstant_1 = "销方税号";

    /**
     * _2 and _3 are the day and month words; _0 and _1 before them are the buyer and seller
     * tax-number labels.
     */
    public static final String RiskControlConfigConstant_2 = "天";

    public static final String RiskControlConfigConstant_3 = "月";

    /**
     * AddressSplitHelper
     */
    public static final String[] AddressSplitHelper_0 = {",", "，", "∶", "：", "、", "/", "号码", "号 码", "电话", "电 话", "企业", "企 业"};

    public static final String AddressSplitHelper_1 = "(开户银行|银行|银 行|开户行|开 户 行)?([:： ])?[\\u4E00-\\u9FA5()（）A-Za-z ]+";


    /**
     * ExcelHelper
     */
    public static final String ExcelHelper_0 = "整单折扣";

    /**
     * "金额" is contained in 合计金额 (MailSettingHelper_15, XmlUtil_2) but differs from the spaced "金
     * 额" of FullDigitalEInvoicePdfWriteDataService_11, so a substring search and an equality check
     * on it pick out different labels.
     */
    public static final String ExcelHelper_1 = "金额";


    /**
     * FieldSelectHelper
     */
    public static final String FieldSelectHelper_0 = "发票代码";

    /**
     * FieldSelectHelper_0 to _6 repeat labels from other groups: _0 and _1 equal
     * MailSettingHelper_0 and _1, _3 equals XmlUtil_3, and _4 equals MailSettingHelper_17.
     */
    public static final String FieldSelectHelper_1 = "发票号码";

    public static final String FieldSelectHelper_2 = "价税合计";

    public static final String FieldSelectHelper_3 = "开票日期";

    public static final String FieldSelectHelper_4 = "单据编号";

    public static final String FieldSelectHelper_5 = "销方名称";

    public static final String FieldSelectHelper_6 = "购方名称";

    /**
     * The word for a line break, two ordinary characters, not the "\n" character that
     * FullDigitalEInvoicePdfWriteDataService_33 holds.
     */
    public static final String FieldSelectHelper_7 = "换行";


    /**
     * FiInvoiceCallbackHelper
     */

    public static final String FiInvoiceCallbackHelper_0 = "详见蓝字销货清单";

    /**
     * Differs from _0 only by lacking "蓝字", and equals TextFactory_0 with its ASCII parentheses
     * removed.
     */
    public static final String FiInvoiceCallbackHelper_1 = "详见销货清单";

    public static final String FiInvoiceCallbackHelper_2 = "对应的服务实现未找到";

    /**
     * The ASCII identifier "testMservice" is part of the value, so it stays exactly as written
     * inside the CJK text.
     */
    public static final String FiInvoiceCallbackHelper_3 = "方法testMservice";


    /**
     * RemarkTemplateHelper
     */
    public static final String RemarkTemplateHelper_0 = "对应正数发票代码:%1$s号码:%2$s ";

    /**
     * Takes three positional arguments: %1$s after the full-width colon, then %2$s and %3$s after
     * the two labels. String.format(v, "X", "C", "N") gives "差额征税：X。对应正数发票代码:C号码:N ". The part
     * from "对应" on is RemarkTemplateHelper_0 with its indices shifted up by one.
     */
    public static final String RemarkTemplateHelper_1 = "差额征税：%1$s。对应正数发票代码:%2$s号码:%3$s ";

    /**
     * _2 and _3 each take one %s and end with the full-width stop "。"; String.format(_3, "10.00")
     * gives "扣除额：10.00。".
     */
    public static final String RemarkTemplateHelper_2 = "差额征税：%s。";

    public static final String RemarkTemplateHelper_3 = "扣除额：%s。";

    /**
     * A plain label with no placeholder, unlike the templates around it.
     */
    public static final String RemarkTemplateHelper_4 = "开具红字增值税专用发票信息表编号";

    /**
     * Two positional arguments separated by two ASCII spaces: String.format(v, "A", "B") yields
     * "被红冲蓝字数电票号码：A  红字发票信息确认单编号：B". Its labels use full-width colons, unlike _0 and _1.
     */
    public static final String RemarkTemplateHelper_5 = "被红冲蓝字数电票号码：%1$s  红字发票信息确认单编号：%2$s";

    /**
     * _6 and _7 are the labels of _0 without colons, so neither equals PdfProduceService_4 or _5,
     * which keep an ASCII colon.
     */
    public static final String RemarkTemplateHelper_6 = "对应正数发票代码";

    public static final String RemarkTemplateHelper_7 = "号码";

    /**
     * MailSettingHelper
     */

    public static final String MailSettingHelper_0 = "发票代码";
    /**
     * MailSettingHelper_0 to _23 are plain field labels; _19 to _22 and later _56 name download
     * addresses for different file formats, each with the format name cased as written.
     */
    public static final String MailSettingHelper_1 = "发票号码";
    public static final String MailSettingHelper_2 = "开票日期";
    public static final String MailSettingHelper_3 = "购方名称";
    public static final String MailSettingHelper_4 = "购方纳税人识别号";
    public static final String MailSettingHelper_5 = "购方地址电话";
    public static final String MailSettingHelper_6 = "购方开户行及账号";
    public static final String MailSettingHelper_7 = "购方手机";
    public static final String MailSettingHelper_8 = "购方邮箱";
    public static final String MailSettingHelper_9 = "销方名称";
    public static final String MailSettingHelper_10 = "销方纳税人识别号";
    public static final String MailSettingHelper_11 = "销方地址电话";
    public static final String MailSettingHelper_12 = "销方开户行及账号";
    public static final String MailSettingHelper_13 = "开票类型";
    public static final String MailSettingHelper_14 = "清单标识";
    public static final String MailSettingHelper_15 = "合计金额";
    public static final String MailSettingHelper_16 = "合计税额";
    public static final String MailSettingHelper_17 = "单据编号";
    public static final String MailSettingHelper_18 = "价税合计";
    public static final String MailSettingHelper_19 = "ofd文件下载地址";
    public static final String MailSettingHelper_20 = "pdf文件下载地址";
    public static final String MailSettingHelper_21 = "JPG文件下载地址";
    public static final String MailSettingHelper_22 = "xml文件下载地址";
    public static final String MailSettingHelper_23 = "发票类型";
    /**
     * _24 to _45 are fixed sample field values kept as strings. The amounts agree: _38 "1600.00"
     * plus _39 "144.00" equals _41 "1744.00", and 144 / 1600 is 0.09. Nothing here computes them,
     * so editing one amount leaves the others unchanged.
     */
    public static final String MailSettingHelper_24 = "044031611111";
    public static final String MailSettingHelper_25 = "10003634";
    public static final String MailSettingHelper_26 = "苍穹发票云";
    public static final String MailSettingHelper_27 = "888888888888888";
    public static final String MailSettingHelper_28 = "示例科技园";
    public static final String MailSettingHelper_29 = "深圳招商银行上步支行6666777788889999";
    public static final String MailSettingHelper_30 = "176999888789";
    public static final String MailSettingHelper_31 = "demo@invoice-demo.example";
    public static final String MailSettingHelper_32 = "航信培训企业";
    public static final String MailSettingHelper_33 = "12321321312312";
    public static final String MailSettingHelper_34 = "深圳福田美景123456789012";
    public static final String MailSettingHelper_35 = "深圳招商银行梅林支行1111222233334444";
    public static final String MailSettingHelper_36 = "蓝票";
    public static final String MailSettingHelper_37 = "有清单";
    public static final String MailSettingHelper_38 = "1600.00";
    public static final String MailSettingHelper_39 = "144.00";
    public static final String MailSettingHelper_40 = "123456789";
    public static final String MailSettingHelper_41 = "1744.00";
    /**
     * _42 to _44 are complete HTML anchor elements. The backslash escapes keep the attribute
     * double quotes inside the Java literal, and the style attribute carries a CSS comment that is
     * part of the text.
     */
    public static final String MailSettingHelper_42 = "<a style=\"color: #3078EC;/*untrans*/\" href=\"http://www.invoice-demo.example\">https://api.invoice-demo.example/test/m5/ismc/down/pdf/440301999999020/d1b0631710f44cc2ba948ff14a744176</a>";
    public static final String MailSettingHelper_43 = "<a style=\"color: #3078EC;/*untrans*/\" href=\"http://www.invoice-demo.example\">https://api.invoice-demo.example/test/m5/ismc/down/pdf/440301999999020/d1b0631710f44cc2ba948ff14a744176</a>";
    public static final String MailSettingHelper_44 = "<a style=\"color: #3078EC;/*untrans*/\" href=\"http://www.invoice-demo.example\">https://api.invoice-demo.example/test/m5/ismc/down/pdf/440301999999020/d1b0631710f44cc2ba948ff14a744176</a>";
    public static final String MailSettingHelper_45 = "2021-01-01";
    public static final String MailSettingHelper_46 = "微软雅黑";
    /**
     * _47 and _48 are the counterparts of _37 "有清单" and _36 "蓝票": without a list, and red rather
     * than blue.
     */
    public static final String MailSettingHelper_47 = "无清单";
    public static final String MailSettingHelper_48 = "红票";
    public static final String MailSettingHelper_49 = "用科技助力绿色财税新时代";
    /**
     * _49 to _58 are lines of a notification body in reading order: slogan, greeting,
     * introduction, headings, download instructions and a tip. _50 uses an ASCII comma and space,
     * and _54 uses full-width parentheses.
     */
    public static final String MailSettingHelper_50 = "尊敬的用户, 您好";
    public static final String MailSettingHelper_51 = "您申请的发票文件已经生成，发票信息如下所示:";
    public static final String MailSettingHelper_52 = "发票抬头";
    public static final String MailSettingHelper_53 = "开票时间";
    public static final String MailSettingHelper_54 = "请点击下面的地址（有效期三个月）下载需要的格式，以便作为您维权凭证和报销凭证";
    public static final String MailSettingHelper_55 = "如点击无效，请复制链接地址到浏览器中打开";
    public static final String MailSettingHelper_56 = "zip文件下载地址";
    public static final String MailSettingHelper_57 = "温馨提示";
    public static final String MailSettingHelper_58 = "OFD版式文件电子发票，需增值税电子发票OFD阅读器才能打开，点击下方链接下载阅读器：";
    /**
     * _59 and _60 are failure messages, user verification failed and cannot connect to the server,
     * unlike the body texts above them.
     */
    public static final String MailSettingHelper_59 = "用户验证失败";
    public static final String MailSettingHelper_60 = "无法连接到服务器";
    public static final String MailSettingHelper_61 = "开票金额";

    /**
     * ReducedHelper
     */

    public static final String ReducedHelper_0 = "简易征收";
    public static final String ReducedHelper_1 = "简易征收减按";
    /**
     * _0 is a substring of _0, _1 and _2 alike, so a contains test on _0 cannot tell the three
     * apart. _2 also begins with _3 "按" and contains '%', so it can only be a format argument.
     */
    public static final String ReducedHelper_2 = "按5%简易征收减按1.5%计征";
    public static final String ReducedHelper_3 = "按";

    /**
     * SmsSettingHelper
     */
    public static final String SmsSettingHelper_0 = "发票云星瀚发票短信内容模板_%s";

    /**
     * The three "{{.}}" markers contain no '%', so java.util.Formatter would leave them as they
     * are; they are a different placeholder syntax. The comma after 开具 is ASCII.
     */
    public static final String SmsSettingHelper_1 = "电子发票已开具,发票金额{{.}},抬头:{{.}} 下载发票：{{.}}";

    /**
     * MessageSendService
     */
    public static final String MessageSendService_0 = "请勿重复作废";

    /**
     * AllEleServiceHelper
     */
    public static final String AllEleServiceHelper_0 = "无需确认";
    /**
     * AllEleServiceHelper_0 to _3 are live confirmation states. Every entry from _4 to _9 begins
     * with "作废" and gives the voiding cause in full-width parentheses, so startsWith("作废") splits
     * the group into four live and six voided states.
     */
    public static final String AllEleServiceHelper_1 = "销方录入待购方确认";
    public static final String AllEleServiceHelper_2 = "购方录入待销方确认";
    public static final String AllEleServiceHelper_3 = "购销双方已确认";
    public static final String AllEleServiceHelper_4 = "作废（销方录入购方否认）";
    public static final String AllEleServiceHelper_5 = "作废（购方录入销方否认）";
    /**
     * The 72-hour limit appears here only as display text.
     */
    public static final String AllEleServiceHelper_6 = "作废（超72小时未确认）";
    public static final String AllEleServiceHelper_7 = "作废（发起方已撤销）";
    public static final String AllEleServiceHelper_8 = "作废（确认后撤销）";
    public static final String AllEleServiceHelper_9 = "作废（异常凭证）";
    /**
     * _10 to _12 are a separate set of reasons (entry error, goods returned, service terminated),
     * not confirmation states.
     */
    public static final String AllEleServiceHelper_10 = "填写有误";
    public static final String AllEleServiceHelper_11 = "销货退回";
    public static final String AllEleServiceHelper_12 = "服务终止";


    /**
     * CallbackHelperUtil
     */
    public static final String CallbackHelperUtil_0 = "财务应收单";
    /**
     * _0 and _1 both contain "应收", so a contains("应收") test matches either document name.
     */
    public static final String CallbackHelperUtil_1 = "应收开票单";
    public static final String CallbackHelperUtil_2 = "星空旗舰版";

    /**
     * ConvertUpMoneyUtils
     */
    public static final String[] ConvertUpMoneyUtils_0={"零","壹","贰","叁","肆","伍","陆","柒","捌","玖"};
    /**
     * Sixteen place units from the units digit upward: index 0 圆; 1 to 3 拾 佰 仟; 4 万; 5 to 7 拾 佰 仟;
     * 8 亿; 9 to 11 again; 12 万; 13 to 15 again. Read this way, 12,345 puts its leading digit at
     * index 4 and gives 壹万贰仟叁佰肆拾伍圆. The table covers integer parts of up to sixteen digits.
     */
    public static final String[] ConvertUpMoneyUtils_1={"圆","拾","佰","仟","万","拾","佰","仟","亿","拾","佰","仟","万","拾","佰","仟"};
    /**
     * Units for the first three decimal places: index 0 角 (tenths), 1 分 (hundredths), 2 厘
     * (thousandths). So 0.125 reads 壹角贰分伍厘.
     */
    public static final String[] ConvertUpMoneyUtils_2={"角","分","厘"};
    public static final String ConvertUpMoneyUtils_3 = "零圆";
    /**
     * Wraps 负数 in full-width parentheses, so it differs from MoneyUtil_19 and PdfProduceService_0,
     * which use ASCII ones.
     */
    public static final String ConvertUpMoneyUtils_4 = "（负数）";
    /**
     * _5 to _8 repeat single array entries: _5 and _6 equal ConvertUpMoneyUtils_1[4] and [8], _7
     * equals [0], and _8 equals ConvertUpMoneyUtils_0[0]. Unlike the arrays, they are compile-time
     * constants.
     */
    public static final String ConvertUpMoneyUtils_5 = "万";
    public static final String ConvertUpMoneyUtils_6 = "亿";
    public static final String ConvertUpMoneyUtils_7 = "圆";
    public static final String ConvertUpMoneyUtils_8 = "零";

    /**
     * InvoiceUtils
     */
    public static final String InvoiceUtils_0 = "北京";
    /**
     * InvoiceUtils_0 to _35 follow AreaUtil_0 to _35 index by index as a shorter leading part of
     * each name, so AreaUtil_N.startsWith(InvoiceUtils_N) holds for every N from 0 to 35. For
     * example, _24 "广西" begins AreaUtil_24 "广西壮族自治区".
     */
    public static final String InvoiceUtils_1 = "天津";
    public static final String InvoiceUtils_2 = "河北";
    public static final String InvoiceUtils_3 = "山西";
    public static final String InvoiceUtils_4 = "内蒙古";
    public static final String InvoiceUtils_5 = "辽宁";
    public static final String InvoiceUtils_6 = "大连";
    public static final String InvoiceUtils_7 = "吉林";
    public static final String InvoiceUtils_8 = "黑龙江";
    public static final String InvoiceUtils_9 = "上海";
    public static final String InvoiceUtils_10 = "江苏";
    public static final String InvoiceUtils_11 = "浙江";
    public static final String InvoiceUtils_12 = "宁波";
    public static final String InvoiceUtils_13 = "安徽";
    public static final String InvoiceUtils_14 = "福建";
    public static final String InvoiceUtils_15 = "厦门";
    public static final String InvoiceUtils_16 = "江西";
    public static final String InvoiceUtils_17 = "山东";
    public static final String InvoiceUtils_18 = "青岛";
    public static final String InvoiceUtils_19 = "河南";
    public static final String InvoiceUtils_20 = "湖北";
    public static final String InvoiceUtils_21 = "湖南";
    public static final String InvoiceUtils_22 = "广东";
    public static final String InvoiceUtils_23 = "深圳";
    public static final String InvoiceUtils_24 = "广西";
    public static final String InvoiceUtils_25 = "海南";
    public static final String InvoiceUtils_26 = "重庆";
    public static final String InvoiceUtils_27 = "四川";
    public static final String InvoiceUtils_28 = "贵州";
    public static final String InvoiceUtils_29 = "云南";
    public static final String InvoiceUtils_30 = "西藏";
    public static final String InvoiceUtils_31 = "陕西";
    public static final String InvoiceUtils_32 = "甘肃";
    public static final String InvoiceUtils_33 = "青海";
    public static final String InvoiceUtils_34 = "宁夏";
    public static final String InvoiceUtils_35 = "新疆";

    /**
     * RegexUtil
     */

    public static final String RegexUtil_0 = "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}(([A-HJ-Z]{1}[A-HJ-NP-Z0-9]{5})|([A-HJ-Z]{1}(([DF]{1}[A-HJ-NP-Z0-9]{1}[0-9]{4})|([0-9]{5}[DF]{1})))|([A-HJ-Z]{1}[A-D0-9]{1}[0-9]{3}警)))|([0-9]{6}使)|((([沪粤川云桂鄂陕蒙藏黑辽渝]{1}A)|鲁B|闽D|蒙E|蒙H)[0-9]{4}领)|(WJ[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼·•]{1}[0-9]{4}[TDSHBXJ0-9]{1})|([VKHBSLJNGCE]{1}[A-DJ-PR-TVY]{1}[0-9]{5})";

    /**
     * SendMsgEmailService
     */
    public static final String SendMsgEmailService_0 = "示例云";
    /**
     * _1 names an archive of invoice files; _2 is a one-character first-person pronoun.
     */
    public static final String SendMsgEmailService_1 = "发票压缩包";
    public static final String SendMsgEmailService_2 = "我";

    /**
     * TreeUtils
     */
    public static final String TreeUtils_0 = "根组织";

    /**
     * OrgEditPlugin
     */
    public static final String OrgEditPlugin_0 = "是";
    /**
     * _1 to _3 are the enterprise name, legal-person name and tax number labels; _0 "是" (yes) has
     * the same text as OrgUpdateImportPlugin_2.
     */
    public static final String OrgEditPlugin_1 = "企业名称";
    public static final String OrgEditPlugin_2 = "法人名称";
    public static final String OrgEditPlugin_3 = "税号";

    /**
     * OrgUpdateImportPlugin
     */
    public static final String OrgUpdateImportPlugin_0 = "请填充数据再引入";
    /**
     * A file name whose ".xlsx" extension is part of the value; _0 above asks for data to be
     * filled in before import.
     */
    public static final String OrgUpdateImportPlugin_1 = "企业信息导入模板.xlsx";
    public static final String OrgUpdateImportPlugin_2 = "是";

    /**
     * AddUserWebApiPlugin
     */
    public static final String AddUserWebApiPlugin_0 = "职员";

}
