/*
 * Localised tip texts, loaded once when the class is initialised; TAXNO_UN_AUTH has a %s
 * placeholder for the tax number.
 */
package kd.imc.bdm.common.constant;

import kd.bos.dataentity.resource.ResManager;

/**
 * 提示信息
 */
public class ShowTipsConstant {

    public static final String ORG_NOT_IMPORT = ResManager.loadKDString("组织未导入发票云组织", "ShowTipsConstant_0", "imc-bdm-common");

    public static final String ORG_UNBIND_ENTERPRISE = ResManager.loadKDString("组织未绑定企业", "ShowTipsConstant_1", "imc-bdm-common");

    public static final String TAXNO_UN_AUTH = ResManager.loadKDString("税号%s未授权开票服务", "ShowTipsConstant_2", "imc-bdm-common");
}
