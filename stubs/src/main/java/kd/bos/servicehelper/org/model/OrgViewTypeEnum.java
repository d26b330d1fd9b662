// Stand-in for the Cosmic class kd.bos.servicehelper.org.model.OrgViewTypeEnum: the organisation view types (only the accounting view is used).
package kd.bos.servicehelper.org.model;

public enum OrgViewTypeEnum {
    IS_ACCOUNTING("10");

    private final String viewType;

    OrgViewTypeEnum(String viewType) {
        this.viewType = viewType;
    }

    public String getViewType() {
        return viewType;
    }
}
