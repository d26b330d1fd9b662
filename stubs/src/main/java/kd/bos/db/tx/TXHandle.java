// Stand-in for the Cosmic class kd.bos.db.tx.TXHandle: a transaction scope that only records markRollback(); there is no real transaction (writes are not undone).
package kd.bos.db.tx;

public class TXHandle implements AutoCloseable {
    private boolean rollback;

    TXHandle() {
    }

    public void markRollback() {
        rollback = true;
    }

    @Override
    public void close() {
        // Nothing to commit or roll back in the stand-in.
    }
}
