// Stand-in for the Cosmic class kd.bos.servicehelper.license.LicenseServiceHelper: the platform's licence service; it always refuses (no licence is held here).
package kd.bos.servicehelper.license;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class LicenseServiceHelper {
    private static final Log LOGGER = LogFactory.getLog(LicenseServiceHelper.class);

    /** the number of licences held for a licence group: none */
    public static int getLicenseCount(String groupNumber) {
        LOGGER.info("licence service: group " + groupNumber + " refused (no licence held)");
        return 0;
    }
}
