// Stand-in for the Cosmic class kd.bos.list.IListView: a list form's view, with its selected rows.
package kd.bos.list;

import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.IFormView;

public interface IListView extends IFormView {
    ListSelectedRowCollection getSelectedRows();
}
