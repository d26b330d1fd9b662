/*
 * Resolves the drawer, payee and reviewer names for an invoice from the organisation's strategy
 * configuration. The org's strategy rows are loaded from bdm_drawer_strategy. The first row by
 * priority is parsed into a DrawerStrategyDTO, or a default DTO is used when no rows exist.
 * dealDrawer, dealPayee and dealReviewer are then called in that order, and each may fill one
 * field of a shared DrawerInfo. A device record fetched in device mode is handed forward through
 * their return values so later steps can reuse it. The entry points differ in where the names, org
 * and device number come from, and in whether results are returned or written back onto the bill.
 */
package kd.imc.bdm.common.helper;

import com.alibaba.fastjson.JSONObject;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.enums.DrawerStrategyEnum;
import kd.imc.bdm.common.enums.PayeeStrategyEnum;
import kd.imc.bdm.common.enums.ReviewerStrategyEnum;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.model.DrawerInfo;
import kd.imc.bdm.common.model.DrawerStrategyDTO;
import kd.imc.bdm.common.util.DynamicObjectUtil;
import kd.imc.bdm.common.util.EquipmentUtil;

/**
 * 开票人策略
 */
public class DrawerStrategyHelper {

    private static final Log LOGGER = LogFactory.getLog(DrawerStrategyHelper.class);

    public static final String CURRENT_USER="0";
    public static final String BUSINESS_USER="1";
    public static final String DEVICE_USER="2";
    public static final String SPECIAL_USER="3";
    public static final String PERSON_EDIT="4";


    /**
     * 特殊策略（指定人员） 获取 开票人策略
     */
    public static DrawerStrategyDTO getSpecialStrategy(DynamicObject strategyObj) {
        DrawerStrategyDTO dto = new DrawerStrategyDTO();
        //获取开票人策略
        String strategy = strategyObj.getString("drawerstrategy");
        // Rejects any value that is not exactly five characters. A null strategy becomes the text
        // "null" through String.valueOf, which has length 4, so it also raises KDBizException
        // rather than a NullPointerException at charAt below.
        if (String.valueOf(strategy).length() != 5) {
            //策略字段不完整，重新选择开票人策略或则删除不完整的策略.
            throw new KDBizException(ResManager.loadKDString("请在发票云配置开票人策略，或则删除不完整的开票人策略", "DrawerStrategyHelper_0", "imc-bdm-common"));
        }
        //设置开票人
        String drawerStrategyCode = String.valueOf(strategy.charAt(0));
        // Only characters 0, 2 and 4 carry codes, and characters 1 and 3 are never read. For a
        // value like "2x1x0" the drawer code is "2", the payee code "1" and the reviewer code "0".
        dto.setDrawerStrategy(drawerStrategyCode);
        // The configured name is copied only for the appoint and person-edit codes. For other
        // codes the DTO name stays unset and the deal methods take the name from the bill, the
        // device or the current user.
        if (DrawerStrategyEnum.APPOINT_DRAWER.getCode().equals(drawerStrategyCode) || DrawerStrategyEnum.PERSON_EDIT.getCode().equals(drawerStrategyCode)) {
            dto.setDrawerName(strategyObj.getString("drawer"));
        }
        //设置收款人
        String payeeStrategyCode = String.valueOf(strategy.charAt(2));
        dto.setPayeeStrategy(payeeStrategyCode);
        // Same rule as for the drawer, reading the payee name field.
        if (PayeeStrategyEnum.APPOINT_PAYEE.getCode().equals(payeeStrategyCode) || PayeeStrategyEnum.PERSON_EDIT.getCode().equals(payeeStrategyCode)) {
            dto.setPayeeName(strategyObj.getString("payee"));
        }
        //设置复核人
        String reviewerStrategyCode = String.valueOf(strategy.charAt(4));
        dto.setReviewerStrategy(reviewerStrategyCode);
        // Same rule again for the reviewer, using the fifth character.
        if (ReviewerStrategyEnum.APPOINT_REVIEWER.getCode().equals(reviewerStrategyCode) || ReviewerStrategyEnum.PERSON_EDIT.getCode().equals(reviewerStrategyCode)) {
            dto.setReviewerName(strategyObj.getString("reviewer"));
        }
        return dto;
    }

    /**
     * 默认策略 开票人、收款人、复核人均走业务系统
     */
    public static DrawerStrategyDTO getDefaultStrategy() {
        DrawerStrategyDTO dto = new DrawerStrategyDTO();
        // All three roles get the same code "1" and no names, so the names come from the caller's
        // or bill's values.
        dto.setDrawerStrategy("1");
        dto.setReviewerStrategy("1");
        dto.setPayeeStrategy("1");
        return dto;
    }


    /**
     * Resolves all three roles for a bill that is not an original bill and writes them back onto
     * the same object, replacing its drawer, payee and reviewer fields with the resolved values.
     */
    public static void setOtherObjDrawers(DynamicObject otherObj) {
        DrawerInfo drawerInfo = new DrawerInfo();
        Long orgId = getOrgId(otherObj);
        //设备编号
        Object jqbh = otherObj.get("jqbh");

        // 获取开票人策略
        DrawerStrategyDTO strategy = getDrawerStrategyFromCache(orgId);

        LOGGER.info(String.format("getDrawerNonOriginalBill获取开票人参数：orgId:%s,jqbh:%s,originalBillDrawer:%s,Strategy:%s,originalBillPk:%s",
                orgId, jqbh, otherObj.getString("drawer"),
                JSONObject.toJSONString(strategy), otherObj.getPkValue()));

        // Holds the device record loaded by dealDrawer or dealPayee so the next step can reuse it
        // instead of querying again. It stays null unless a device-mode branch with a device
        // number ran.
        DynamicObject devDynamicObject;
        //设置开票人
        devDynamicObject = dealDrawer(orgId, jqbh, otherObj.getString("drawer"), drawerInfo, strategy);
        //设置收款人
        devDynamicObject = dealPayee(orgId, jqbh, otherObj.getString("payee"), drawerInfo, devDynamicObject, strategy);
        //设置复核人
        dealReviewer(orgId, jqbh, otherObj.getString("reviewer"), drawerInfo, devDynamicObject, strategy);

        otherObj.set("drawer", drawerInfo.getDrawer());
        otherObj.set("payee", drawerInfo.getPayee());
        otherObj.set("reviewer",drawerInfo.getReviewer());
    }

    /**
     * 根据原始单据获取开票人策略
     */
    public static DrawerInfo getOriginalBillDrawerStrategy(Object jqbh, DynamicObject originalBill) {

        // Throws MsgException when the bill has no primary key or its key equals the string "0",
        // because strategy lookup needs a saved bill.
        if (null == originalBill.getPkValue() || "0".equals(originalBill.getPkValue())) {
            //原始单据没有保存，不能获取获取开票人策略
            throw new MsgException(ResManager.loadKDString("原始单据没有保存，不能获取获取开票人策略", "DrawerStrategyHelper_2", "imc-bdm-common"));
        }

        Long orgId = getOrgId(originalBill);
        // An explicit device number wins, and the bill's jqbh field is used only when the argument
        // is blank.
        jqbh = getJqbh(jqbh, originalBill);
        DrawerInfo drawerInfo = new DrawerInfo();

        // 获取开票人策略
        DrawerStrategyDTO strategy = getDrawerStrategyFromCache(orgId);

        LOGGER.info(String.format("getOriginalBillDrawerStrategy获取开票人参数：orgId:%s,jqbh:%s,originalBillDrawer:%s,Strategy:%s,originalBillPk:%s",
                orgId, jqbh, originalBill.getString("drawer"),
                JSONObject.toJSONString(strategy), originalBill.getPkValue()));

        DynamicObject devDynamicObject ;
        //设置开票人
        devDynamicObject = dealDrawer(orgId, jqbh, originalBill.getString("drawer"), drawerInfo, strategy);
        //设置收款人
        devDynamicObject = dealPayee(orgId, jqbh, originalBill.getString("payee"), drawerInfo, devDynamicObject, strategy);
        //设置复核人
        dealReviewer(orgId, jqbh, originalBill.getString("reviewer"), drawerInfo, devDynamicObject, strategy);

        return drawerInfo;
    }

    public static Object getJqbh(Object jqbh, DynamicObject originalBill) {
        if (StringUtils.isBlank(jqbh)) {
            jqbh = originalBill.getString("jqbh");
        }
        return jqbh;
    }

    /**
     * 获取开票组织
     */
    public static Long getOrgId(DynamicObject obj) {
        // The field holding the org depends on the entity: sim_red_info uses org and every other
        // entity uses orgid. If the value read is 0, the org of the current request context is
        // used instead.
        String billName = obj.getDynamicObjectType().getName();
        String orgField = "orgid";
        if ("sim_red_info".equals(billName)) {
            orgField = "org";
        }
        long orgId = DynamicObjectUtil.getDynamicObjectLongValue(obj.get(orgField));
        if (0 == orgId) {
            orgId = RequestContext.get().getOrgId();
        }
        return orgId;
    }

    /**
     * 处理复核人
     */
    public static void dealReviewer(Long orgId, Object jqbh, String businessReviewer,
                                    DrawerInfo drawerInfo, DynamicObject devDynamicObject, DrawerStrategyDTO dto) {
        // Branches are checked in turn against the reviewer code, and a code matching none leaves
        // the reviewer unset. In business mode the caller's value is used as given even when
        // blank, unlike dealDrawer, which falls back to the current user.
        if (ReviewerStrategyEnum.BUSINESS_SYSTEM.getCode().equals(dto.getReviewerStrategy())) {
            drawerInfo.setReviewer(businessReviewer);
        }
        if (ReviewerStrategyEnum.DEVICE_DEFAULT.getCode().equals(dto.getReviewerStrategy())) {
            if (StringUtils.isNotBlank(jqbh)) {
                // Reuses the device record passed in from earlier steps and loads it only when
                // none was passed.
                if (devDynamicObject == null) {
                    devDynamicObject = EquipmentUtil.getEquipmentDynamicObject(orgId, jqbh);
                }
                //获取设备上配置的复核人字段
                drawerInfo.setReviewer(devDynamicObject.getString("reviewer"));
            } else {
                // Device mode without a device number falls back to the caller's reviewer.
                drawerInfo.setReviewer(businessReviewer);
            }
        }
        if (ReviewerStrategyEnum.APPOINT_REVIEWER.getCode().equals(dto.getReviewerStrategy()) || ReviewerStrategyEnum.PERSON_EDIT.getCode().equals(dto.getReviewerStrategy())) {
            drawerInfo.setReviewer(dto.getReviewerName());
        }
    }

    /**
     * 处理收款人
     */
    public static DynamicObject dealPayee(Long orgId, Object jqbh, String businessPayee,
                                          DrawerInfo drawerInfo, DynamicObject devDynamicObject, DrawerStrategyDTO dto) {
        // Returns the device record only from the device-mode branch with a device number, and
        // every other path returns null. So a record loaded by dealDrawer is not passed on when
        // the payee code is not device mode, and dealReviewer loads it again if it needs it.
        if (PayeeStrategyEnum.BUSINESS_SYSTEM.getCode().equals(dto.getPayeeStrategy())) {
            drawerInfo.setPayee(businessPayee);
        }
        if (PayeeStrategyEnum.DEVICE_DEFAULT.getCode().equals(dto.getPayeeStrategy())) {
            if (StringUtils.isNotBlank(jqbh)) {
                if (devDynamicObject == null) {
                    devDynamicObject = EquipmentUtil.getEquipmentDynamicObject(orgId, jqbh);
                }
                //获取设备上配置的收款人字段
                drawerInfo.setPayee(devDynamicObject.getString("payee"));
                return devDynamicObject;
            } else {
                drawerInfo.setPayee(businessPayee);
            }
        }
        if (PayeeStrategyEnum.APPOINT_PAYEE.getCode().equals(dto.getPayeeStrategy()) || PayeeStrategyEnum.PERSON_EDIT.getCode().equals(dto.getPayeeStrategy())) {
            drawerInfo.setPayee(dto.getPayeeName());
        }

        return null;
    }

    /**
     * 处理开票人
     */
    public static DynamicObject dealDrawer(Long orgId, Object jqbh, String businessDrawer,
                                           DrawerInfo drawerInfo, DrawerStrategyDTO strategy) {
        // Current-user, business and device-without-number modes fall back to the request's user
        // name when no drawer is given. Device mode with a number and the appoint/edit modes use
        // the stored name as is.
        if (DrawerStrategyEnum.CURRENT_USER.getCode().equals(strategy.getDrawerStrategy())) {
            //当前用户
            drawerInfo.setDrawer(RequestContext.get().getUserName());
        }
        if (DrawerStrategyEnum.BUSINESS_SYSTEM.getCode().equals(strategy.getDrawerStrategy())) {
            //业务系统（默认当前用户）
            String drawer = StringUtils.isBlank(businessDrawer) ? RequestContext.get().getUserName() : businessDrawer;
            drawerInfo.setDrawer(drawer);
        }
        if (DrawerStrategyEnum.DEVICE_DEFAULT.getCode().equals(strategy.getDrawerStrategy())) {

            //设备模式
            // 设备编号不为空，从设备中取
            if (StringUtils.isNotBlank(jqbh)) {
                // 从设备中取用户
                DynamicObject devDynamicObject = EquipmentUtil.getEquipmentDynamicObject(orgId, jqbh);
                //获取设备上配置的开票人字段
                String devDrawer = devDynamicObject.getString("drawer");
                drawerInfo.setDrawer(devDrawer);
                return devDynamicObject;
            } else {
                //业务开票人为空时取当前用户
                if (StringUtils.isNotBlank(businessDrawer)) {
                    drawerInfo.setDrawer(businessDrawer);
                } else {
                    drawerInfo.setDrawer(RequestContext.get().getUserName());
                }
            }
        }
        if (DrawerStrategyEnum.APPOINT_DRAWER.getCode().equals(strategy.getDrawerStrategy()) || DrawerStrategyEnum.PERSON_EDIT.getCode().equals(strategy.getDrawerStrategy())) {

            // 指定人员 或则 编辑人
            drawerInfo.setDrawer(strategy.getDrawerName());
        }

        // Returning null tells the caller that no device record was loaded.
        return null;
    }

    /**
     * Queries the strategy rows on every call, since no cache is kept here. When rows exist, only
     * the first is parsed, which is the one with the lowest priority value; with no rows the
     * default DTO is returned.
     */
    public static DrawerStrategyDTO getDrawerStrategyFromCache(Long orgId) {
        DrawerStrategyDTO strategy;
        //获取开票人策略
        DynamicObject[] array = queryDrawerStrategyByOrg(orgId);
        if (array.length == 0) {
            //默认策略 开票人、收款人、复核人均走业务系统
            strategy = DrawerStrategyHelper.getDefaultStrategy();
        } else {
            strategy = getSpecialStrategy(array[0]);
        }
        return strategy;
    }

    public static DynamicObject[] queryDrawerStrategyByOrg(Long orgId) {
        // 获取开票人配置
        QFilter filter = new QFilter("item.useorg", "=", orgId);
        return BusinessDataServiceHelper
                .load("bdm_drawer_strategy", "drawerstrategy,filter_tag,drawer,payee,reviewer,priority",
                        filter.toArray(), "priority asc");
    }

    /**
     * Resolves only the drawer. Both the no-config case and device mode are replaced by a DTO with
     * drawer code "0", which the inline comments call the current operator. A null device number
     * and drawer are passed, so the payee and reviewer in the returned DrawerInfo are never set.
     */
    public static DrawerInfo getLeQiRedDrawerInfo(Long orgId) {
        LOGGER.info("getLeQiRedDrawerInfo");
        DrawerStrategyDTO strategy;
        //获取开票人策略
        DynamicObject[] array = queryDrawerStrategyByOrg(orgId);
        if (array.length == 0) {
            //开票人为当前操作人
            strategy = new DrawerStrategyDTO();
            strategy.setDrawerStrategy("0");
        } else {
            strategy = getSpecialStrategy(array[0]);
            if (DrawerStrategyEnum.DEVICE_DEFAULT.getCode().equals(strategy.getDrawerStrategy())) {
                //设备模式时开票人改为当前操作人
                strategy = new DrawerStrategyDTO();
                strategy.setDrawerStrategy("0");
            }
        }
        //设置开票人
        DrawerInfo drawerInfo = new DrawerInfo();
        dealDrawer(orgId, null, null, drawerInfo, strategy);
        return drawerInfo;
    }

    /**
     * 非原始单据获取开票人、收款人、复核人，未配置策略时使用默认策略
     */
    public static DrawerInfo getDrawerInfoNonOriginalBill(String drawer, String payee, String reviewer, Long orgId, Object jqbh) {
        LOGGER.info("getDrawerInfoNonOriginalBill");
        // Runs the same three-step resolution as getOriginalBillDrawerStrategy, but the names, org
        // and device number come straight from the caller and no saved-bill check is done. The
        // strategy lookup repeats getDrawerStrategyFromCache inline.
        DrawerStrategyDTO strategy;
        //获取开票人策略
        DynamicObject[] array = queryDrawerStrategyByOrg(orgId);
        if (array.length == 0) {
            //默认策略 开票人、收款人、复核人均走业务系统
            strategy = DrawerStrategyHelper.getDefaultStrategy();
        } else {
             strategy = getSpecialStrategy(array[0]);
        }
        DynamicObject devObj;
        DrawerInfo drawerInfo = new DrawerInfo();
        devObj = dealDrawer(orgId, jqbh, drawer, drawerInfo, strategy);
        devObj = dealPayee(orgId, jqbh, payee, drawerInfo, devObj, strategy);
        dealReviewer(orgId, jqbh, reviewer, drawerInfo, devObj, strategy);

        return drawerInfo;
    }
}
