/*
 * Reads per-organization application parameters from the platform parameter cache for three fixed
 * application identifiers and returns them as booleans, strings or raw values. Each public getter
 * picks an identifier and delegates to a private reader. The reader builds an AppParam for the
 * organization with the accounting view type and loads one named parameter. The nested classes
 * hold parameter names to pass as the param argument.
 */
package kd.imc.bdm.common.helper;

import kd.bos.entity.param.AppParam;
import kd.bos.servicehelper.org.model.OrgViewTypeEnum;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

public class SystemParameterHelper {
    private static final String BDM_APPID = "0QHC=8NRINCF";
    private static final String SIM_APPID = "0QHC5B1PZ/Z3";
    private static final String INVSM_APPID = "0V=XTCQHTQ2E";

    public static class InvsmParams{
        public static final String ALLE_CALLBACK_TYPE = "alle_callback_type";
        public static final String MAIL_ATTACHEMENT_SIZE = "mail_attachement_size";
    }
    public static class BdmParams{
        public static final String SHOWSALERBANK = "showsalerbank";
        public static final String SHOWBUYERBANK = "showbuyerbank";
        public static final String MAILSENDTYPE = "mailsendtype";
        public static final String MAILSENDGROUPRULE = "mailsendgrouprule";
    }
    public static class SimParams{
        public static final String BILLPUSH_CHECK_PERM = "billpush_check_perm";
    }

    public static boolean getBdmParameterBoolean(long orgPk, String param) {
        return getParameterBoolean(BDM_APPID,orgPk,param);
    }

    public static boolean getBdmParameterBooleanByInt(long orgPk, String param) {
        return getParameterBooleanByInt(BDM_APPID,orgPk,param);
    }

    public static boolean getSimParameterBoolean(long orgPk, String param) {
        return getParameterBoolean(SIM_APPID,orgPk,param);
    }

    public static boolean getInvsmParameterBoolean(long orgPk, String param){
        return getParameterBoolean(INVSM_APPID,orgPk,param);
    }

    /**
     * Returns the cached value unconverted, so the caller gets null when the parameter is unset
     * and must cast the value itself.
     */
    public static Object getInvsmParameterValue(long orgPk, String param){
        AppParam appInvsmParam = new AppParam(INVSM_APPID,orgPk);
        appInvsmParam.setViewType(OrgViewTypeEnum.IS_ACCOUNTING.getViewType());
        return SystemParamServiceHelper.loadAppParameterFromCache(appInvsmParam,param);
    }

    private static boolean getParameterBoolean(String appId,long orgPk, String param) {
        AppParam appParam = new AppParam(appId,orgPk);
        // All readers set this same view type before loading, so every lookup resolves against the
        // organization's accounting view.
        appParam.setViewType(OrgViewTypeEnum.IS_ACCOUNTING.getViewType());
        Object param1 = SystemParamServiceHelper.loadAppParameterFromCache(appParam,param);
        // An unset parameter reads as false; a stored value that is not a Boolean makes the cast
        // below throw ClassCastException.
        if (param1 == null) {
            return false;
        }
        return (Boolean) param1;
    }

    private static boolean getParameterBooleanByInt(String appId,long orgPk, String param) {
        AppParam appParam = new AppParam(appId,orgPk);
        appParam.setViewType(OrgViewTypeEnum.IS_ACCOUNTING.getViewType());
        Object param1 = SystemParamServiceHelper.loadAppParameterFromCache(appParam,param);
        // Only the String "1" gives true; "0", null or an Integer 1 all give false, because equals
        // compares against a String.
        return param1 != null && "1".equals(param1);
    }

    public static String getBdmParameter(long orgPk, String param) {
        return getParameter(BDM_APPID,orgPk,param);
    }

    private static String getParameter(String appId,long orgPk, String param) {
        AppParam appParam = new AppParam(appId,orgPk);
        appParam.setViewType(OrgViewTypeEnum.IS_ACCOUNTING.getViewType());
        Object param1 = SystemParamServiceHelper.loadAppParameterFromCache(appParam,param);
        // Concatenation turns a missing value into the text "null" rather than Java null, so
        // callers cannot detect an unset parameter by a null check.
        return param1 + "";
    }

}
