// Stand-in for the Cosmic class kd.bos.entity.property.DateTimeProp: a date field.
package kd.bos.entity.property;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import kd.bos.entity.MainEntityType;

public class DateTimeProp extends FieldProp {
    private String format = "yyyy-MM-dd HH:mm:ss";

    public DateTimeProp() {
        super(Date.class);
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public DateFormat getDateFormat() {
        return new SimpleDateFormat(format);
    }

    public void createFilterFields(MainEntityType mainEntityType) {
        // the stand-in keeps no filter fields
    }
}
