// Stand-in for the Cosmic class kd.bos.form.field.FieldEdit: the edit control of a field, with the field's property.
package kd.bos.form.field;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.form.control.Control;

public class FieldEdit extends Control {
    private IDataEntityProperty property;

    public IDataEntityProperty getProperty() {
        return property;
    }

    public void setProperty(IDataEntityProperty property) {
        this.property = property;
    }
}
