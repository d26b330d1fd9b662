/*
 * Four operation kinds for voiding and red-flushing invoices, with no attached codes, so only the
 * name or ordinal tells them apart.
 */
package kd.imc.bdm.common.enums;

/**
 * 作废、红冲的操作类型
 */
public enum CancelRedEum {
    ISSUE_RED_NORMAL,
    ISSUE_RED_INFO,
    ISSUE_RED_CONFIRM,
    CANCEL_INVOICE
}
