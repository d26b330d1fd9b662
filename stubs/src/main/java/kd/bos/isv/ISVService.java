// Stand-in for the Cosmic class kd.bos.isv.ISVService: gives the current ISV; its id is the "isv.id" system property, default "kingdee".
package kd.bos.isv;

public class ISVService {
    private ISVService() {
    }

    public static ISVInfo getISVInfo() {
        return new ISVInfo(System.getProperty("isv.id", "kingdee"));
    }
}
