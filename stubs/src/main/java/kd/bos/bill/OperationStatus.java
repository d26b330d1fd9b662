// Stand-in for the Cosmic class kd.bos.bill.OperationStatus: whether a bill form opens a new, an edited or a viewed row.
package kd.bos.bill;

public enum OperationStatus {
    ADDNEW, EDIT, VIEW
}
