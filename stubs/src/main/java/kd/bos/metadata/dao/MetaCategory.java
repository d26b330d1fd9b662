// Stand-in for the Cosmic class kd.bos.metadata.dao.MetaCategory: the kinds of design metadata.
package kd.bos.metadata.dao;

public enum MetaCategory {
    Entity, Form
}
