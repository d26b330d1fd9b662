/*
 * isOFDEquipment is true only when the issue source is "5"; a null source gives false, because
 * equals is called on the constant.
 */
package kd.imc.bdm.common.constant;

/**
 * 开票设备类型
 */
public class EquipmentType {
    /** 电子发票服务平台（OFD版式） */
    public static final String ELE_SERVER_OFD = "5";

    /**
     * 是否OFD版式的开票设备
     */
    public static boolean isOFDEquipment(String issueSource) {
        return ELE_SERVER_OFD.equals(issueSource);
    }
}
