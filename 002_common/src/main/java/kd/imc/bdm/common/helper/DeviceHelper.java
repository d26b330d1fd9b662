package kd.imc.bdm.common.helper;

/**
 * 开票设备工具
 */
public class DeviceHelper {

    /**
     * 开票来源为 0、3、12 的设备开具 OFD 版式文件，其余为 PDF
     */
    public static boolean isOfdDevice(String issueSource) {
        // Null or any other issueSource gives false, which means PDF.
        return "0".equals(issueSource) || "3".equals(issueSource) || "12".equals(issueSource);
    }
}
