/*
 * Names the estate lease information table and its field keys, and groups those keys into arrays
 * for building service, estate sale and estate lease. Two nested classes hold string codes for
 * those types: by name (estateSaleInfo, estateLeaseInfo, buildInfo) and by business code (E05,
 * E06, E03).
 */
package kd.imc.bdm.common.constant.table;

public class EstateLeaseConstant {

    /**
     * 房屋租赁信息表
     */
    public static final String ESTATELEASE_INFO = "bdm_estatelease_info";

    /**
     * 流水号ID
     */
    public static final String NUMBER = "number";

    /**
     * 特定业务编号
     */
    public static final String SPECIAL_INDUSTRY = "specialindustrynumber";

    /**
     * 权属类型
     */
    public static final String ESTATE_TYPE = "estatetype";

    /**
     * 房屋所在段落（见附表1）
     */
    public static final String SIMPLE_ADDRESS = "simpleaddress";

    /**
     * 房屋详细地址
     */
    public static final String DETAIL_ADDRESS = "detailaddress";

    /**
     * 预租方证件号码类型
     */
    public static final String ESTATE_ID = "estateid";

    /**
     * 预租方证件号码
     */
    public static final String ESTATE_CODE = "estatecode";

    /**
     * 纳税人合同编号
     */
    public static final String ONLINE_CONTRACTE_NO = "onlinecontracteno";

    /**
     * 跨市县标志（1-跨市（州）县；2-不跨市（州）县
     */
    public static final String CROSS_CITYSIGN = "crosscitysign";

    /**
     * 所占单位面积对应的评估单价
     */
    public static final String APPROVED_PRICE = "approvedprice";

    /**
     * 评估后面积
     */
    public static final String ACTUAL_TURNOVER = "actualturnover";

    /**
     * 房屋地址面积单位 1-平方米
     */
    public static final String AREA_UNIT = "areaunit";

    /**
     * 案件税务登记证号
     */
    public static final String LAND_TAX_NO = "landtaxno";

    /**
     * 建筑名称
     */
    public static final String BUILDING_NAME = "buildingname";
    /**
     * 特定业务类型
     */
    public static final String SPECIAL_TYPE = "specialtype";
    /**
     * 跨县市的计税证明编号
     */
    public static final String CROSSCITYSIGN_TAXVERIFYNO = "crosscitytaxverifyno";

    /**
     * 特定业务文本内容
     */
    public static final String[] BUILD_INFO_STRING = {DETAIL_ADDRESS, CROSS_CITYSIGN, LAND_TAX_NO, BUILDING_NAME};
    /**
     * The building list has four keys. Estate sale uses eight: all the building keys except
     * BUILDING_NAME, plus ESTATE_ID, AREA_UNIT, ESTATE_CODE, APPROVED_PRICE and ACTUAL_TURNOVER.
     */
    public static final String[] ESTATE_SALE_INFO_STRING = {DETAIL_ADDRESS, CROSS_CITYSIGN, ESTATE_ID, LAND_TAX_NO, AREA_UNIT, ESTATE_CODE, APPROVED_PRICE, ACTUAL_TURNOVER};
    /**
     * Estate lease needs only four keys, each also in the sale list; LAND_TAX_NO is not among
     * them.
     */
    public static final String[] ESTATE_LEASE_INFO_STRING = {DETAIL_ADDRESS, CROSS_CITYSIGN, ESTATE_ID, AREA_UNIT};
    /**
     * Holds eleven keys: every key of the three lists above plus SPECIAL_INDUSTRY and
     * CROSSCITYSIGN_TAXVERIFYNO. NUMBER, ESTATE_TYPE, SIMPLE_ADDRESS, ONLINE_CONTRACTE_NO and
     * SPECIAL_TYPE are left out.
     */
    public static final String[] ESTATE_ALL_INFO_STRING = {SPECIAL_INDUSTRY, DETAIL_ADDRESS, CROSS_CITYSIGN, ESTATE_ID, AREA_UNIT, LAND_TAX_NO, BUILDING_NAME, ESTATE_CODE, APPROVED_PRICE, ACTUAL_TURNOVER,CROSSCITYSIGN_TAXVERIFYNO};

    /**
     * 特定业务类型
     */
    public static class EstateTypeEnum {
        /**
         * 房屋销售
         */
        public static final String ESTATE_SALE_INFO = "estateSaleInfo";
        /**
         * 房屋租赁
         */
        public static final String ESTATE_LEASE_INFO = "estateLeaseInfo";
        /**
         * 建筑服务
         */
        public static final String BUILD_INFO = "buildInfo";
    }

    /**
     * 特定业务类型
     */
    public static class SpecialTypeEnum {
        /**
         * 房屋销售
         */
        public static final String SPECIAL_TYPE_SALE = "E05";
        /**
         * 房屋租赁
         */
        public static final String SPECIAL_TYPE_LEASE = "E06";
        /**
         * 建筑服务
         */
        public static final String SPECIAL_TYPE_BUILD = "E03";
    }
}
