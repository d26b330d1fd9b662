/*
 * Holds string keys for the vehicle and vessel rows: one key for the row group, then per-row
 * fields such as policy number, ship number, period start and end dates, and the amount, late fee
 * and total fields.
 */
package kd.imc.bdm.common.constant.table;

/**
 * 车船税基础信息-车船大类
 */
public class AllEVehicheVesselShipConstant {

    /**
     * Unlike the other constants, this one is not upper-case named and is the only one without a
     * field comment.
     */
    public static final String itemKey="vehichevesselships";

    /**
     *保单号码
     */
    public static final String POLICY_NO = "policyno";
    /**
     *船舶识别号
     */
    public static final String SHIPS_NO = "shipsno";
    /**
     * 车船期间
     */
    public static final String PERIOD_DATE = "perioddate";

    /**
     * 代码
     */
    public static final String VEHICLE_CODE = "vehiclecode";
    /**
     * 保险费
     */
    public static final String VEHICLE_VESSEL_AMOUNT = "vehiclevesselamount";
    /**
     *滞纳金
     */
    public static final String VEHICLE_LATE_AMOUNT = "vehiclelateamount";
    /**
     *金额
     */
    public static final String VEHICLE_TOTAL_AMOUNT = "vehicletotalamount";
    /**
     *期间开始
     */
    public static final String PERIOD_START_DATE = "periodstartdate";
    /**
     *期间结束
     */
    public static final String PERIOD_END_DATE = "periodenddate";

}
