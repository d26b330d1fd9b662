// Stand-in for the Cosmic class kd.bos.dataentity.entity.DataEntityBase: the base of data entities, with the primary key.
package kd.bos.dataentity.entity;

public abstract class DataEntityBase {
    public abstract Object getPkValue();
}
