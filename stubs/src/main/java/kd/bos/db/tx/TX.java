// Stand-in for the Cosmic class kd.bos.db.tx.TX: opens transaction scopes that do nothing else (no commit/rollback happens in the stand-in).
package kd.bos.db.tx;

public class TX {
    private TX() {
    }

    public static TXHandle requiresNew() {
        return new TXHandle();
    }
}
