/*
 * Links invoicing request bills (sim_original_bill), issued invoices (sim_vatinvoice), red info
 * sheets and red confirmation bills by querying relation entities through
 * BusinessDataServiceHelper. A red invoice is traced through the red confirmation bill or red info
 * sheet that carries its relation rows, while other invoices use their own id as the relation
 * target. Relation rows are then reduced to source or target id sets, loaded as bills or invoices,
 * or summed into amount and tax totals per source bill. A second chain covers red match bills,
 * walking sim_match_inv_relation and sim_matchbill_relation in either direction. All methods are
 * static and share only the logger and the field-list constant.
 */
package kd.imc.bdm.common.helper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.constant.IssueType;
import kd.imc.bdm.common.dto.BillRelationDTO;
import kd.imc.bdm.common.dto.InvoiceMatchVo;
import kd.imc.bdm.common.dto.RelationProcessDTO;
import kd.imc.bdm.common.dto.Relations;
import kd.imc.bdm.common.enums.IssueStatusEnum;
import kd.imc.bdm.common.util.DynamicObjectUtil;
import kd.imc.bdm.common.util.InvoiceUtils;
import kd.imc.bdm.common.util.PropertieUtil;

public class RelationHelper {

    /**
     * Fields loaded by the direct invoice branch of getRelationByInvoice; ttable is included so
     * getInvoicesByRelations can choose which entity the target ids belong to.
     */
    private static final String SIM_BILL_RELATION_FIELDS = "id,sbillid,sdetailid,tbillid,tdetailid,amount,tax,num,sbillno,ttable";

    private static final Log LOGGER = LogFactory.getLog(RelationHelper.class);

    /**
     * 根据发票查询单据关系
     * 购方类型不为4时返回空
     * 全电红票或纸电红票, 查红字确认单的关系
     * 非专票或非红字, 查发票自身的关系
     * 专票红字, 查红字信息表的关系
     *
     * @param invoice 发票
     * @return 该发票对应的业务单据关系
     */
    public static DynamicObject[] getRelationByInvoice(DynamicObject invoice) {
        // The empty array is returned unchanged whenever no branch finds a relation holder.
        DynamicObject[] array = new DynamicObject[0];
        // Only buyer type "4" is resolved; any other value, including a null buyertype, yields the
        // empty array because the constant is the receiver of equals.
        if (!"4".equals(invoice.getString("buyertype"))) {
            return array;
        }
        // This test runs before isNotRedInfoInvoice because a red fully electronic invoice whose
        // type is not special would also pass that test and be looked up by its own id instead of
        // through its red confirmation bill.
        if (isRedConfirmInvoice(invoice)) {
            DynamicObject redConfirm = getRedConfirmByInvoice(invoice);
            if (null != redConfirm) {
                // getRelationsByTBillId applies no isdelete filter, so rows flagged deleted are
                // returned here, unlike the direct branch below.
                array = getRelationsByTBillId(redConfirm.getPkValue());
            }
        } else if (isNotRedInfoInvoice(invoice)) {
            // Non-special invoices and non-red invoices hold their relations directly; rows with
            // isdelete "Y" are excluded.
            array = BusinessDataServiceHelper.load("sim_bill_inv_relation", SIM_BILL_RELATION_FIELDS,
                new QFilter("tbillid", "=", invoice.getPkValue()).and("isdelete", "!=", "Y").toArray());
        } else {
            // Remaining case is a red special invoice, whose relations hang on the red info sheet
            // found by infocode and org.
            DynamicObject redInfoByInvoice = getRedInfoByInvoice(invoice);
            if (null != redInfoByInvoice) {
                array = getRelationsByTBillId(redInfoByInvoice.getPkValue());
            }
        }
        return array;
    }

    /**
     * 获取关系中的目标单据ID
     *
     * @param relations 业务单据关系
     * @return 目标单据ID集合
     */
    public static Set<Object> getTbillIdsByRelations(DynamicObject[] relations) {
        // tbillid is read as Long, so duplicate targets across rows collapse to one entry.
        return Arrays.stream(relations).map(o -> o.getLong("tbillid")).collect(Collectors.toSet());
    }

    /**
     * 根据关系找发票
     *
     * @param relations 关系
     * @return 发票列表
     */
    public static List<DynamicObject> getInvoicesByRelations(DynamicObject[] relations, Object orgId) {
        ArrayList<DynamicObject> list = new ArrayList<>();
        // An empty input returns an empty list without any query.
        if (relations.length == 0) {
            return list;
        }
        // The first row's ttable decides the lookup for every row, so all rows are read as
        // pointing at the same target entity.
        String ttable = relations[0].getString("ttable");
        Set<Object> tBillIds = getTbillIdsByRelations(relations);
        DynamicObject[] invoices = new DynamicObject[0];
        // A ttable value outside the three handled names leaves invoices empty and yields an empty
        // list.
        if ("sim_vatinvoice".equals(ttable)) {
            invoices = BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice"), new QFilter("id", "in", tBillIds.toArray()).toArray());
        }
        if ("sim_red_info".equals(ttable)) {
            DynamicObject[] redInfos = BusinessDataServiceHelper.load("sim_red_info", PropertieUtil.getAllPropertiesSplitByComma("sim_red_info"), new QFilter("id", "in", tBillIds.toArray()).toArray());
            // Builds one OR of (infocode = code AND orgid = orgId) per red info; codes A and B
            // give (A and org) or (B and org). With no red infos the filter stays null and no
            // invoice load happens.
            QFilter filter = null;
            for (DynamicObject redInfo : redInfos) {
                if (filter == null) {
                    filter = new QFilter("infocode", "=", redInfo.getString("infocode")).and("orgid", "=", orgId);
                } else {
                    filter = filter.or(new QFilter("infocode", "=", redInfo.getString("infocode")).and("orgid", "=", orgId));
                }
            }
            QFilter[] array = null == filter ? null : filter.toArray();
            if (null != array) {
                invoices = BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice"), array);
            }
        }
        if ("sim_red_confirm_bill".equals(ttable)) {
            DynamicObject[] redConfirms = BusinessDataServiceHelper.load("sim_red_confirm_bill", PropertieUtil.getAllPropertiesSplitByComma("sim_red_confirm_bill"), new QFilter("id", "in", tBillIds.toArray()).toArray());
            QFilter filter = null;
            for (DynamicObject redConfirm : redConfirms) {
                if (filter == null) {
                    // A red confirmation bill's number is matched against the invoice's infocode
                    // field.
                    filter = new QFilter("infocode", "=", redConfirm.getString("number")).and("orgid", "=", orgId);
                } else {
                    filter = filter.or(new QFilter("infocode", "=", redConfirm.getString("number")).and("orgid", "=", orgId));
                }
            }
            QFilter[] array = null == filter ? null : filter.toArray();
            if (null != array) {
                invoices = BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice"), array);
            }
        }
        // Only the list is returned; the original relation order is not kept, the result follows
        // the load.
        Collections.addAll(list, invoices);
        return list;
    }

    /**
     * 获取关系对象
     *
     * @param relations 关系集合
     * @return 单据关系对象
     */
    public static RelationProcessDTO getProcess(DynamicObject[] relations) {
        HashSet<Object> tBillIdSet = new HashSet<>();
        HashSet<Object> sBillIdSet = new HashSet<>();
        RelationProcessDTO result = new RelationProcessDTO(tBillIdSet, sBillIdSet);
        // Uses raw get values, so ids are kept as stored and duplicates collapse within each set.
        for (DynamicObject relation : relations) {
            tBillIdSet.add(relation.get("tbillid"));
            sBillIdSet.add(relation.get("sbillid"));
        }
        return result;
    }

    /**
     * True for a red issue type combined with either a fully electronic invoice type or the
     * paper-electronic flag.
     */
    public static boolean isRedConfirmInvoice(DynamicObject invoice) {
        String issueType = invoice.getString("issuetype");
        String invoiceType = invoice.getString("invoicetype");
        return IssueType.RED_INVOICE.getTypeCode().equals(issueType)
                && (InvoiceUtils.isAllEInvoice(invoiceType) || AllEleAuthHelper.isElePaper(invoice.getString("iselepaper")));
    }

    /**
     * 拿出所有关系对应的开票申请单
     *
     * @param invoice 发票
     * @return 该发票关联的开票申请单
     */
    public static DynamicObject[] getOriBillByInvoice(DynamicObject invoice) {
        // Goes through getRelationByInvoice, so it returns nothing for buyer types other than "4".
        DynamicObject[] relations = getRelationByInvoice(invoice);
        Long[] billIdArray = getSBillIdSet(relations);
        // With no source ids no query is made and an empty array is returned.
        if (billIdArray.length > 0) {
            return BusinessDataServiceHelper.load("sim_original_bill",
                PropertieUtil.getAllPropertiesSplitByComma("sim_original_bill",true),
                new QFilter("id", "in", billIdArray).toArray());
        }
        return new DynamicObject[0];
    }


    /**
     * Relations flagged deleted are excluded here, while getBillsByRedConfirmPk below includes
     * them.
     */
    public static DynamicObject[] getBillsByRedInfoPk(Object redInfoPk) {
        DynamicObject[] relations = getRelationsByTBillIdWithoutDelete(redInfoPk);
        Long[] sBillIds = getSBillIdSet(relations);
        return BusinessDataServiceHelper.load("sim_original_bill",PropertieUtil.getAllPropertiesSplitByComma("sim_original_bill"), new QFilter("id", "in", sBillIds).toArray());
    }

    public static DynamicObject[] getBillsByRedConfirmPk(Object redConfirmPk) {
        DynamicObject[] relations = getRelationsByTBillId(redConfirmPk);
        Long[] sBillIds = getSBillIdSet(relations);
        return BusinessDataServiceHelper.load("sim_original_bill",PropertieUtil.getAllPropertiesSplitByComma("sim_original_bill"), new QFilter("id", "in", sBillIds).toArray());
    }
    /**
     * Collects distinct sbillid values as Long for use in an "in" filter.
     */
    public static Long[] getSBillIdSet(DynamicObject[] relations) {
        HashSet<Long> set = new HashSet<>();
        for (DynamicObject relation : relations) {
            set.add(relation.getLong("sbillid"));
        }
        return set.toArray(new Long[0]);
    }


    public static DynamicObject getRedInfoByInvoice(DynamicObject invoice) {
        String infoCode = invoice.getString("infocode");
        // orgid may be an object or a bare id; the util call reduces either to a long, and the red
        // info is matched on its org field.
        long orgId = DynamicObjectUtil.getDynamicObjectLongValue(invoice.get("orgid"));
        QFilter filter = new QFilter("infocode", "=", infoCode)
                .and("org", "=", orgId);
        // loadSingle returns one red info for the infocode and org pair, or null when none
        // matches, which callers check.
        return BusinessDataServiceHelper.loadSingle("sim_red_info",
                PropertieUtil.getAllPropertiesSplitByComma("sim_red_info",true),
                filter.toArray());
    }

    public static DynamicObject getRedConfirmByInvoice(DynamicObject invoice) {
        QFilter filter = new QFilter("number", "=", invoice.getString("infocode"));
        Object org = invoice.get("orgid");
        Long orgPk;
        // orgid is either a loaded org object, whose id is read, or a Long id; any other type
        // fails the cast.
        if (org instanceof DynamicObject) {
            orgPk = ((DynamicObject) org).getLong("id");
        } else {
            orgPk = (Long) org;
        }
        // The org part of the filter is supplied by ImcBaseDataHelper rather than a plain org
        // equality.
        filter = filter.and(ImcBaseDataHelper.getRedConfirmFilter(orgPk));
        return BusinessDataServiceHelper.loadSingle("sim_red_confirm_bill",
                PropertieUtil.getAllPropertiesSplitByComma("sim_red_confirm_bill",true),
                filter.toArray());
    }

    /**
     * False only when the invoice is both special and red, which routes it to the red info lookup.
     */
    private static boolean isNotRedInfoInvoice(DynamicObject invoice) {
        String issueType = invoice.getString("issuetype");
        return !InvoiceUtils.isSpecialInvoice(invoice.getString("invoicetype")) || !IssueType.RED_INVOICE.getTypeCode().equals(issueType);
    }

    /**
     * Unlike the WithoutDelete variants, this query keeps relation rows whose isdelete is "Y".
     */
    public static DynamicObject[] getRelationsByTBillId(Object invoiceId) {
        return BusinessDataServiceHelper.load("sim_bill_inv_relation",PropertieUtil.getAllPropertiesSplitByComma("sim_bill_inv_relation"),
            new QFilter("tbillid", "=", invoiceId).toArray());
    }

    public static DynamicObject[] getRelationsByTBillIdWithoutDelete(Object invoiceId) {
        return BusinessDataServiceHelper.load("sim_bill_inv_relation",PropertieUtil.getAllPropertiesSplitByComma("sim_bill_inv_relation"),
            new QFilter("tbillid", "=", invoiceId).and(relationBaseFilter()).toArray());
    }

    public static DynamicObject[] getRelationsBySBillIdWithoutDelete(Long[] billPks) {
        return BusinessDataServiceHelper.load("sim_bill_inv_relation",PropertieUtil.getAllPropertiesSplitByComma("sim_bill_inv_relation"),
            new QFilter("sbillid", "in", billPks).and(relationBaseFilter()).toArray());
    }


    /**
     * Shared predicate that drops relation rows flagged deleted; every WithoutDelete query and
     * getRelationsBySBillId add it.
     */
    public static QFilter relationBaseFilter() {
        return new QFilter("isdelete", "!=", "Y");
    }

    private static DynamicObject[] getRelationsBySBillId(Object billId) {
        return BusinessDataServiceHelper.load("sim_bill_inv_relation",PropertieUtil.getAllPropertiesSplitByComma("sim_bill_inv_relation"), new QFilter("sbillid", "=", billId).and(relationBaseFilter()).toArray());
    }

    /**
     * Distinct invoice bill numbers of the non-deleted relations of one source bill.
     */
    private static Object[] getTbillNos(Object billId) {
        DynamicObject[] relations = getRelationsBySBillId(billId);
        HashSet<Object> list = new HashSet<>();
        for (DynamicObject relation : relations) {
            list.add(relation.get("tbillno"));
        }
        return list.toArray(new Object[0]);
    }

    /**
     * 获取蓝票
     *
     * @param billId 源单id
     * @return 蓝票主键数组
     */
    private static Object[] getTbillPk(Object billId, boolean isIncludeDelete) {
        // Rows are added in load order and duplicates are kept, so one invoice linked to several
        // detail lines appears more than once.
        DynamicObject[] relations = getRelationsBySBillId(billId);
        ArrayList<Object> list = new ArrayList<>();
        for (DynamicObject relation : relations) {
            if (!isIncludeDelete) {
                String isDelete = relation.getString("isdelete");
                // 过滤删除的关系
                if ("Y".equalsIgnoreCase(isDelete)) {
                    continue;
                }
            }
            list.add(relation.get("tbillid"));
        }
        return list.toArray(new Object[0]);
    }

    public static boolean isRedInvoice(DynamicObject invoice) {
        return IssueType.RED_INVOICE.getTypeCode().equals(invoice.getString("issuetype"));
    }

    /**
     * The blue invoice is found by the red invoice's original code and number; only the first
     * match is used.
     */
    public static DynamicObject[] getOriBlueInvoiceRelation(DynamicObject redInvoice) {
        QFilter blueInvoiceFilter = InvoiceUtils.getInvoiceFilter(redInvoice.getString("originalinvoicecode"), redInvoice.getString("originalinvoiceno"));
        DynamicObject[] blueInvoice = BusinessDataServiceHelper.load("sim_vatinvoice",PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice"), blueInvoiceFilter.toArray());
        if (blueInvoice.length > 0) {
            // Relations come from getRelationByInvoice, so the blue invoice must have buyer type
            // "4" to return any.
            return getRelationByInvoice(blueInvoice[0]);
        }
        return new DynamicObject[0];
    }


    public static Relations countRelation(DynamicObject[] relations, boolean isReverse) {
        // Groups rows by sbillid; each group accumulates tax and amount, while num is set to zero
        // and not added to.
        HashMap<Object, BillRelationDTO> billPkRelation = new HashMap<>();
        ArrayList<Long> sBillPks = new ArrayList<>();
        for (DynamicObject relation : relations) {
            Object sBillId = relation.get("sbillid");
            String oriBillNo = relation.getString("sbillno");
            BillRelationDTO billRelation;
            if (billPkRelation.containsKey(sBillId)) {
                billRelation = billPkRelation.get(sBillId);
            } else {
                billRelation = new BillRelationDTO();
                billRelation.setNum(BigDecimal.ZERO);
                billRelation.setAmount(BigDecimal.ZERO);
                billRelation.setTax(BigDecimal.ZERO);
                // The source bill id is stored in the DTO's tBillId field; sbillid must be a Long
                // or the cast fails.
                billRelation.settBillId((Long) sBillId);
                billRelation.settBillNo(oriBillNo);
                billPkRelation.put(sBillId, billRelation);
                // sBillPks keeps first-seen order, while the DTO list from the HashMap has no
                // defined order.
                sBillPks.add((Long) sBillId);

            }
            // Reverse subtracts instead of adding: rows of amount 100 and 50 with tax 13 and 6.5
            // give 150 and 19.5, or -150 and -19.5 when reversed.
            if (isReverse) {
                billRelation.setTax(billRelation.getTax().subtract(relation.getBigDecimal("tax")));
                billRelation.setAmount(billRelation.getAmount().subtract(relation.getBigDecimal("amount")));
            } else {
                billRelation.setTax(billRelation.getTax().add(relation.getBigDecimal("tax")));
                billRelation.setAmount(billRelation.getAmount().add(relation.getBigDecimal("amount")));
            }
        }
        Relations relation = new Relations();
        relation.setRelationDTOS(new ArrayList<>(billPkRelation.values()));
        relation.settBillPks(sBillPks);
        return relation;
    }

    public static DynamicObject[] queryRelateWaitInvoice(DynamicObject bill) {
        // billproperties "1" marks a blue bill; any other value, including null, is treated as
        // red.
        String issueType = "1".equals(bill.getString("billproperties")) ? IssueType.BLUE_INVOICE.getTypeCode() : IssueType.RED_INVOICE.getTypeCode();
        String invoiceType = bill.getString("invoicetype");
        // Computed before the branch but used only in the else path; the flag keeps rows marked
        // deleted.
        Object[] tBillPk = getTbillPk(bill.getPkValue(), true);
        if (InvoiceUtils.isRedInfoInvoice(issueType, invoiceType)) {
            // For red info bills the invoices are matched by relation bill numbers instead of ids;
            // only invoices whose issue status is not ok are returned.
            Object[] tBillNos = getTbillNos(bill.getPkValue());
            QFilter invoiceFilter = new QFilter("billno", "in", tBillNos)
                    .and("issuestatus", "!=", IssueStatusEnum.ok.getCode());
            return BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice"), invoiceFilter.toArray());
        } else {
            return BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice",true), new QFilter("id", "in", tBillPk)
                    .and("issuestatus", "!=", IssueStatusEnum.ok.getCode()).toArray());
        }
    }

    public static Set<Long> queryTbillIds(DynamicObject[] bills) {
        // Duplicate bill ids collapse before the relation query.
        Set<Long> billPk = Arrays.stream(bills).map(o -> o.getLong("id")).collect(Collectors.toSet());
        return queryTbillIdsByBillIds(billPk);
    }

    public static Set<Long> queryTbillIdsByBillIds(Set<Long> billPk) {
        HashSet<Long> result = new HashSet<>();
        // No isdelete filter is applied, so targets of deleted relations are included.
        DynamicObject[] relations = BusinessDataServiceHelper.load("sim_bill_inv_relation", PropertieUtil.getAllPropertiesSplitByComma("sim_bill_inv_relation"),
                new QFilter("sbillid", "in", billPk.toArray(new Object[0])
                ).toArray());
        for (DynamicObject relation : relations) {
            result.add(relation.getLong("tbillid"));
        }
        return result;
    }

    public static DynamicObject[] queryReopenBills(DynamicObject bill) {
        QFilter filter = new QFilter("sbillid", "=", bill.getPkValue());
        // Uses sim_bill_relation, a different entity from the invoice relation table, and only its
        // first row's target.
        DynamicObject[] billRelations = BusinessDataServiceHelper.load("sim_bill_relation", "tbillid", filter.toArray());
        if (billRelations.length > 0) {
            // Loads only invoicetype and billproperties of the target bill.
            return BusinessDataServiceHelper.load("sim_original_bill",
                    String.join(",", "invoicetype", "billproperties"),
                    new QFilter("id", "=", billRelations[0].get("tbillid")).toArray());
        }
        return new DynamicObject[0];
    }

    public static DynamicObject[] loadInvoiceByRelation(DynamicObject[] relationObjs) {
        // Distinct invoice ids, so an invoice shared by several relation rows is loaded once.
        List<Long> invIdList = Stream.of(relationObjs).map(o -> o.getLong("tbillid")).distinct().collect(Collectors.toList());
        return BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice",true), new QFilter("id", "in", invIdList).toArray());
    }

    public static DynamicObject[] loadInvoiceByBills(DynamicObject[] originalBills) {
        List<Long> billPks = Arrays.stream(originalBills).map(o -> o.getLong("id")).collect(Collectors.toList());
        // Relations are not filtered by isdelete, and invoices are found by bill number with only
        // status and remaining red amount loaded.
        DynamicObject[] relations = BusinessDataServiceHelper.load("sim_bill_inv_relation", PropertieUtil.getAllPropertiesSplitByComma("sim_bill_inv_relation"), new QFilter("sbillid", "in", billPks.toArray()).toArray());
        Set<String> invoiceBillNos = Arrays.stream(relations).map(o -> o.getString("tbillno")).collect(Collectors.toSet());
        return BusinessDataServiceHelper.load("sim_vatinvoice", "invoicestatus,remainredamount", new QFilter("billno", "in", invoiceBillNos.toArray()).toArray());
    }

    public static Long getRedTBillId(DynamicObject invoice) {
        String invoiceType = invoice.getString("invoicetype");
        String issueType = invoice.getString("issuetype");
        String infoCode = invoice.getString("infocode");
        Object org = invoice.get("orgid");
        Long orgPk;
        // orgid may be a Long id or an org object whose primary key is cast to Long.
        if (org instanceof Long) {
            orgPk = (Long) org;
        } else {
            orgPk = (Long) invoice.getDynamicObject("orgid").getPkValue();
        }
        // Chooses the record holding the relations: a red confirmation bill for fully electronic
        // types, a red info sheet for red info invoices, else the invoice itself; null when the
        // holder is missing.
        if (InvoiceUtils.isAllEInvoice(invoiceType)) {
            DynamicObject redConfirm = RedConfirmHelper.loadConfirmBill(infoCode, orgPk);
            if (null == redConfirm) {
                return null;
            }
            return redConfirm.getLong("id");
        } else if (InvoiceUtils.isRedInfoInvoice(issueType, invoiceType)) {
            QFilter filter = new QFilter("infocode", "=", infoCode).and("org", "=", orgPk);
            DynamicObject[] array = BusinessDataServiceHelper.load("sim_red_info", "id", filter.toArray());
            if (array.length > 0) {
                return array[0].getLong("id");
            }
            return null;
        } else {
            return invoice.getLong("id");
        }
    }

    public static List<BillRelationDTO> getMatchInvRelation(Long tBillPk) {

        // Finds match-to-invoice rows whose target is the given id; with none the result is empty.
        QFilter filter = new QFilter("tbillid", "=", tBillPk);
        DynamicObject[] relations = BusinessDataServiceHelper.load("sim_match_inv_relation", PropertieUtil.getAllPropertiesSplitByComma("sim_match_inv_relation", true), filter.toArray());
        if (relations.length == 0) {
            return new ArrayList<>();
        }
        // The first row's source is taken as the single match bill for all rows.
        Long sBillPk = relations[0].getLong("sbillid");
        filter = new QFilter("tbillid", "=", sBillPk);
        DynamicObject[] matchBillRelations = BusinessDataServiceHelper.load("sim_matchbill_relation", PropertieUtil.getAllPropertiesSplitByComma("sim_matchbill_relation", true), filter.toArray());
        if (matchBillRelations.length == 0) {
            return new ArrayList<>();
        }
        // Keyed by tdetailid; when two rows share a detail id the later one wins.
        HashMap<Long, DynamicObject> matchBillRelationMap = new HashMap<>();
        for (DynamicObject matchBillRelation : matchBillRelations) {
            matchBillRelationMap.put(matchBillRelation.getLong("tdetailid"), matchBillRelation);
        }
        HashMap<Long, BillRelationDTO> billPkRelation = new HashMap<>();
        ArrayList<BillRelationDTO> result = new ArrayList<>();
        // Each row's sdetailid is looked up among the match bill's detail targets; detail 11 and
        // 12 both mapping to source bill 7 yield one DTO for bill 7.
        for (DynamicObject relation : relations) {
            long sDetailId = relation.getLong("sdetailid");
            DynamicObject matchObj = matchBillRelationMap.get(sDetailId);
            if (null != matchObj) {
                Long sBillId = matchObj.getLong("sbillid");
                if (!billPkRelation.containsKey(sBillId)) {
                    // Only the bill id is set; amount, tax and bill number stay unset on these
                    // DTOs.
                    BillRelationDTO newRelation = new BillRelationDTO();
                    newRelation.settBillId(sBillId);
                    billPkRelation.put(sBillId, newRelation);
                    result.add(newRelation);
                }
            }
        }
        return result;
    }

    public static InvoiceMatchVo getInvoiceMatchVo(DynamicObject invoice) {
        InvoiceMatchVo matchVo = new InvoiceMatchVo();
        // Only invoices judged to come from a red match bill go on to the relation lookups.
        boolean isFromMatch = isInvoiceFromRedMatchBill(invoice);
        matchVo.setFromRedMatchBill(isFromMatch);
        if (!isFromMatch) {
            return matchVo;
        }
        // redTBillId can be null when the confirmation bill or red info is not found, and is
        // passed on as is.
        Long redTBillId = getRedTBillId(invoice);
        List<BillRelationDTO> matchInvRelation = getMatchInvRelation(redTBillId);
        Set<Long> billPks = matchInvRelation.stream().map(o -> o.gettBillId()).collect(Collectors.toSet());
        // Judged as from a match bill but no relation chain was found, so the flag is reset to
        // false.
        if (billPks.size() == 0) {
            LOGGER.error("判断为匹配单，没有查到关联关系[异常情况]");
            matchVo.setFromRedMatchBill(false);
            return matchVo;
        }
        DynamicObject[] bills = BusinessDataServiceHelper.load("sim_original_bill", PropertieUtil.getAllPropertiesSplitByComma("sim_original_bill", true), new QFilter("id", "in", billPks).toArray());
        // Bills referenced by the chain no longer load, so the flag is again reset to false.
        if (bills.length == 0) {
            LOGGER.error("根据匹配关系，没有查到关联开票申请单[异常情况]");
            matchVo.setFromRedMatchBill(false);
            return matchVo;
        }
        matchVo.setRedBills(Arrays.stream(bills).collect(Collectors.toList()));
        return matchVo;
    }

    public static boolean isInvoiceFromRedMatchBill(DynamicObject invoice) {
        String issueType = invoice.getString("issuetype");
        // Blue invoices never come from a red match bill.
        if (IssueType.BLUE_INVOICE.getTypeCode().equals(issueType)) {
            return false;
        }
        // 对比状态为10时视为来自红字匹配单
        if ("10".equals(invoice.getString("contraststatus"))) {
            return true;
        }
        String invoiceType = invoice.getString("invoicetype");
        String infoCode = invoice.getString("infocode");
        Object org = invoice.get("orgid");
        long orgPk;
        // orgid may be an org object or a Long id; a null Long here fails when unboxed to long.
        if (org instanceof DynamicObject) {
            orgPk = ((DynamicObject) org).getLong("id");
        } else {
            orgPk = (Long) org;
        }
        // A red info sheet with infosource "10" marks the match bill origin; if no sheet is found
        // the confirmation check below still runs.
        if (InvoiceUtils.isRedInfoInvoice(issueType, invoiceType)) {
            QFilter filter = new QFilter("infocode", "=", infoCode).and("org", "=", orgPk);
            DynamicObject[] array = BusinessDataServiceHelper.load("sim_red_info", "id,infosource", filter.toArray());
            if (array.length > 0) {
                return "10".equals(array[0].getString("infosource"));
            }
        }
        // For confirmation-bill invoices the confirmation bill's source "10" marks the same
        // origin.
        if (InvoiceUtils.isRedConfirmInvoice(issueType, invoiceType)) {
            DynamicObject redConfirm = RedConfirmHelper.loadConfirmBill(infoCode, orgPk);
            if (null != redConfirm) {
                return "10".equals(redConfirm.getString("source"));
            }
        }
        return false;
    }

    /**
     * 查询红匹蓝 开票申请单对应的发票
     *
     * @param billPks 开票申请单
     * @return 发票
     */
    public static Set<Long> getRedMatchBlueTBillIds(Set<Long> billPks) {
        // Reverse of getMatchInvRelation: request bills to match bills via sim_matchbill_relation,
        // then match bills to invoice ids via sim_match_inv_relation.
        QFilter filter = new QFilter("sbillid", "in", billPks);
        DynamicObject[] matchBillRelations = BusinessDataServiceHelper.load("sim_matchbill_relation", PropertieUtil.getAllPropertiesSplitByComma("sim_matchbill_relation", true), filter.toArray());
        // Either empty step ends the chain with an empty set.
        if (matchBillRelations.length == 0) {
            return new HashSet<>();
        }
        Set<Long> matchBillPk = Arrays.stream(matchBillRelations).map(o -> o.getLong("tbillid")).collect(Collectors.toSet());
        filter = new QFilter("sbillid", "in", matchBillPk);
        DynamicObject[] relations = BusinessDataServiceHelper.load("sim_match_inv_relation", PropertieUtil.getAllPropertiesSplitByComma("sim_match_inv_relation", true), filter.toArray());
        if (relations.length == 0) {
            return new HashSet<>();
        }
        return Arrays.stream(relations).map(o -> o.getLong("tbillid")).collect(Collectors.toSet());
    }

    /**
     * 买方下载下来的发票，需要看一下自己是开票方时的，源系统
     *
     * @param invoiceDynamicObject 发票
     * @return 源系统
     */
    public static String getSystemSourceFromBuyerDownloadRedInfo(DynamicObject invoiceDynamicObject) {
        String invoiceType = invoiceDynamicObject.getString("invoicetype");
        String issueType = invoiceDynamicObject.getString("issuetype");
        // Only red info invoices are examined; all others return null.
        if (!InvoiceUtils.isRedInfoInvoice(issueType, invoiceType)) {
            return null;
        }
        String infoCode = invoiceDynamicObject.getString("infocode");
        // Matched by infocode and seller tax number rather than org, so red info sheets of other
        // orgs with the same seller are included.
        QFilter filter = new QFilter("infocode", "=", infoCode)
                .and("salertaxno", "=", invoiceDynamicObject.getString("salertaxno"));
        DynamicObject[] redInfos = BusinessDataServiceHelper.load("sim_red_info", "infosource,systemsource", filter.toArray());
        for (DynamicObject redInfo : redInfos) {
            String systemSource = redInfo.getString("systemsource");
            // Rows with infosource "2" are skipped; the first remaining non-blank systemsource
            // wins, else null.
            if (!"2".equals(redInfo.getString("infosource")) && StringUtils.isNotBlank(systemSource)) {
                return systemSource;
            }
        }
        return null;
    }

    /**
     * 通过退税退货证明单 查询开票申请单的关系
     *
     * @param invoice 发票
     * @return 开票申请单关系
     */
    public static List<BillRelationDTO> getRelationFromTuiShuiTuiHuoZhengMing(DynamicObject invoice) {
        // The list is returned on every exit, empty unless request bills were found; on an
        // exception it is returned as built so far.
        List<BillRelationDTO> result = new ArrayList<>();
        LOGGER.info("getRelationFromTuiShuiTuiHuoZhengMing");
        try {
            String issueType = invoice.getString("issuetype");
            String invoiceType = invoice.getString("invoicetype");
            // Only red info invoices can lead to a tax refund return certificate.
            if (!InvoiceUtils.isRedInfoInvoice(issueType, invoiceType)) {
                return result;
            }
            String infoCode = invoice.getString("infocode");
            // Red info sheets with infosource "2" are excluded from the match on infocode and
            // seller tax number.
            QFilter filter = new QFilter("infocode", "=", infoCode).and("salertaxno", "=", invoice.getString("salertaxno"))
                    .and("infosource", "!=", "2");
            DynamicObject[] redInfos = BusinessDataServiceHelper.load("sim_red_info", PropertieUtil.getAllPropertiesSplitByComma("sim_red_info", true), filter.toArray());
            if (redInfos.length == 0) {
                return result;
            }
            // Only the first matching red info sheet's certificate id is read.
            String tuiShuiTuiHuoPk = redInfos[0].getString("gj23_tuishuituihuoid");
            String tsthBillKey = "gj23_tuishuituihuo";//退税退货证明单
            String mergeBillNoFieldKey = "gj23_mergeorder_tag";
            // Returns when the stored certificate id is blank.
            if (!StringUtils.isNotBlank(tuiShuiTuiHuoPk)) {
                return result;
            }
            // A non-numeric certificate id makes parseLong throw, which the catch below logs.
            DynamicObject[] array = BusinessDataServiceHelper.load(tsthBillKey, mergeBillNoFieldKey, new QFilter("id", "=", Long.parseLong(tuiShuiTuiHuoPk)).toArray());
            if (array.length == 0) {
                return result;
            }
            String billNos = array[0].getString(mergeBillNoFieldKey);
            if (StringUtils.isBlank(billNos)) {
                return result;
            }
            // Bill numbers are comma separated and not trimmed: "A001,A002" gives two numbers, and
            // " A002" keeps its leading space.
            String[] billNoArray = billNos.split(",");
            // Here orgid is read as an object, and the request bills must belong to that org.
            long orgPk = DynamicObjectUtil.getDynamicObjectLongValue(invoice.getDynamicObject("orgid"));
            QFilter oriBillFilter = new QFilter("orgid", "=", orgPk)
                    .and("billno", "in", billNoArray);
            DynamicObject[] bills = BusinessDataServiceHelper.load("sim_original_bill", "id,billno,orgid,invoiceamount,totaltax", oriBillFilter.toArray());
            for (DynamicObject bill : bills) {
                BillRelationDTO newRelation = new BillRelationDTO();
                long billPk = bill.getLong("id");
                newRelation.settBillId(billPk);
                newRelation.settBillNo(bill.getString("billno"));
                // Amount and tax are the whole bill's invoiceamount and totaltax, not per-line
                // values.
                newRelation.setAmount(bill.getBigDecimal("invoiceamount"));
                newRelation.setTax(bill.getBigDecimal("totaltax"));
                result.add(newRelation);
            }
            return result;
        } catch (Exception e) {
            // Any failure, including lookup or parsing errors, is logged and ends the method with
            // what was collected.
            LOGGER.error("getRelationFromTuiShuiTuiHuoZhengMing" + e.getMessage(), e);
            return result;
        }
    }

}
