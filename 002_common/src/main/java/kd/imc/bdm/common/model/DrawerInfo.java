/*
 * Plain holder for the drawer, payee and reviewer names with no validation; each field stays null
 * until it is set.
 */
package kd.imc.bdm.common.model;

/**
 * 开票人、收款人、复核人
 */
public class DrawerInfo {
    private String drawer;
    private String payee;
    private String reviewer;

    public String getDrawer() {
        return drawer;
    }

    public void setDrawer(String drawer) {
        this.drawer = drawer;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }
}
