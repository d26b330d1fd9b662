/*
 * Plain mutable holder for up to four download addresses of one invoice, each a string stored and
 * returned as given with no checks, so an unset address reads as null.
 */
package kd.imc.bdm.common.model;

/**
 * 发票文件下载地址：版式文件（ofd/pdf）、图片、xml、pdf
 */
public class InvoiceFileUrlInfo {

    /**
     * Layout-file address; the class comment allows either OFD or PDF here, kept apart from
     * pdfUrl.
     */
    private String fileUrl;

    private String snapshotUrl;

    private String xmlUrl;

    private String pdfUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public String getXmlUrl() {
        return xmlUrl;
    }

    public void setXmlUrl(String xmlUrl) {
        this.xmlUrl = xmlUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }
}
