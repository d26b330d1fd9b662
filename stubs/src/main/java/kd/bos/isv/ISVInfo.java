// Stand-in for the Cosmic class kd.bos.isv.ISVInfo: the current developer (ISV) identity.
package kd.bos.isv;

public class ISVInfo {
    private final String id;

    public ISVInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
