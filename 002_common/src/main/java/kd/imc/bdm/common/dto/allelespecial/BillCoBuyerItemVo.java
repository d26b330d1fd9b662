/*
 * Holds one co-buyer row: the co-buyer's name, document type code and document number, plus an
 * enum of document type codes and their Chinese names. Each field is tagged twice.
 * BeanFieldAnnotation names its dynamic field, and fastjson's JSONField alternateNames lets JSON
 * parsing also accept that lower-case key; for example, cobuyercardtype fills cardType. The enum's
 * formatNameByCode turns a stored cardType code into its display name.
 */
package kd.imc.bdm.common.dto.allelespecial;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.EnumSet;

import kd.bos.dataentity.utils.StringUtils;
import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * 共同购买人明细信息
 */
public class BillCoBuyerItemVo {
    // 共同购买人
    @BeanFieldAnnotation(dynamicFiled = "cobuyer")
    @JSONField(alternateNames = "cobuyer")
    private String coBuyer;
    // 共同购买人证件类型
    @BeanFieldAnnotation(dynamicFiled = "cobuyercardtype")
    @JSONField(alternateNames = "cobuyercardtype")
    private String cardType;
    // 共同购买人证件号码
    @BeanFieldAnnotation(dynamicFiled = "cobuyercardno")
    @JSONField(alternateNames = "cobuyercardno")
    private String cardNo;

    public String getCoBuyer() {
        return coBuyer;
    }

    public void setCoBuyer(String coBuyer) {
        this.coBuyer = coBuyer;
    }

    /**
     * cardType is a free string: the setter does not check it against CoBuyerTypeEnum, and
     * formatNameByCode gives null for a value outside it.
     */
    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Codes in the 100s are unit documents and codes in the 200s are personal ones. 100 and 200
     * are the general unit and individual entries, and 199 and 299 are the other-unit and
     * other-personal fallbacks. Each code appears once across the 49 constants.
     */
    public enum CoBuyerTypeEnum {
        TYPE_DW("100", "单位"),
        TYPE_ZZJGDMZ("101", "组织机构代码证"),
        TYPE_YYZZ("102", "营业执照"),
        TYPE_SWDJZ("103", "税务登记证"),
        TYPE_QTDWZJ("199", "其他单位证件"),
        TYPE_GR("200", "个人"),
        TYPE_JMSFZ("201", "居民身份证"),
        TYPE_JGZ("202", "军官证"),
        TYPE_WJJGZ("203", "武警警官证"),
        TYPE_SBZ("204", "士兵证"),
        TYPE_JDLTXGBZ("205", "军队离退休干部证"),
        TYPE_CJRZ("206", "残疾人证"),
        TYPE_CJJRZ("207", "残疾军人证（1-8级）"),
        TYPE_WGHZ("208", "外国护照"),
        TYPE_GATBHXZ("209", "港澳同胞回乡证"),
        TYPE_GAJMLWNDTXZ("210", "港澳居民来往内地通行证"),
        TYPE_TBZ("211", "台胞证"),
        TYPE_ZHRMGHGWLGWTXZ("212", "中华人民共和国往来港澳通行证"),
        TYPE_TWJMLWDLTXZ("213", "台湾居民来往大陆通行证"),
        TYPE_DLJMLWTWTXZ("214", "大陆居民往来台湾通行证"),
        TYPE_WGRJLZ("215", "外国人居留证"),
        TYPE_WJGZ("216", "外交官证"),
        TYPE_SGZ("217", "使（领事）馆证"),
        TYPE_HYZ("218", "海员证"),
        TYPE_XGYJXJMSFZ("219", "香港永久性居民身份证"),
        TYPE_TWSFZ("220", "台湾身份证"),
        TYPE_AMTBXZQYJXJMSFZ("221", "澳门特别行政区永久性居民身份证"),
        TYPE_WGRSFZJ("222", "外国人身份证件"),
        TYPE_GXBYSZZCYZ("223", "高校毕业生自主创业证"),
        TYPE_JYSYFJZ("224", "就业失业登记证"),
        TYPE_TXZ("225", "退休证"),
        TYPE_LXZ("226", "离休证"),
        TYPE_ZGHZ("227", "中国护照"),
        TYPE_CZTYSBZMZYZ("228", "城镇退役士兵自谋职业证"),
        TYPE_SJJSSFZM("229", "随军家属身份证明"),
        TYPE_ZGRMJFJJGZYZS("230", "中国人民解放军军官转业证书"),
        TYPE_ZGRMJFJYWBTCXYZ("231", "中国人民解放军义务兵退出现役证"),
        TYPE_ZGRMJFJSGTCXYZ("232", "中国人民解放军士官退出现役证"),
        TYPE_WGRYJJLSFZ("233", "外国人永久居留身份证（外国人永久居留证）"),
        TYPE_JYCYZ("234", "就业创业证"),
        TYPE_XGTBXZQHZ("235", "香港特别行政区护照"),
        TYPE_AMTBXZQHZ("236", "澳门特别行政区护照"),
        TYPE_ZHRMGHGGAJMJZZ("237", "中华人民共和国港澳居民居住证"),
        TYPE_ZHRMGHGTWJMJZZ("238", "中华人民共和国台湾居民居住证"),
        TYPE_ZMRMGHGWGRGZXKZ_A("239", "《中华人民共和国外国人工作许可证》（A类）"),
        TYPE_ZMRMGHGWGRGZXKZ_B("240", "《中华人民共和国外国人工作许可证》（B类）"),
        TYPE_ZMRMGHGWGRGZXKZ_C("241", "《中华人民共和国外国人工作许可证》（C类）"),
        TYPE_CSYXZM("291", "出生医学证明"),
        TYPE_QTGRZJ("299", "其他个人证件");
        /**
         * Not final, so the setters below can change it at runtime.
         */
        private String code;
        private String name;

        CoBuyerTypeEnum(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        /**
         * An enum constant is a single instance for the whole JVM, so setCode or setName changes
         * the value for every user of that constant, and formatNameByCode then matches against the
         * new code.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Scans the constants in declaration order and returns the name of the first one whose
         * code equals the argument. Codes are unique, so at most one can match. Example: "201"
         * returns 居民身份证, and "300" matches nothing and returns null.
         */
        public static String formatNameByCode(String code) {
            // EnumSet.allOf builds a fresh set on each call and iterates it in declaration order,
            // so every lookup is a linear scan over all 49 constants.
            EnumSet<CoBuyerTypeEnum> coBuyerTypeEnums = EnumSet.allOf(CoBuyerTypeEnum.class);
            for (CoBuyerTypeEnum coBuyerTypeEnum : coBuyerTypeEnums) {
                if (StringUtils.equals(code, coBuyerTypeEnum.getCode())) {
                    return coBuyerTypeEnum.getName();
                }
            }
            // An unknown code gives null, not an exception, so callers must check before using the
            // result as a display name.
            return null;
        }
    }
}
