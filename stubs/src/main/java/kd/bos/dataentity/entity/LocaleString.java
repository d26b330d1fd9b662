// Stand-in for the Cosmic class kd.bos.dataentity.entity.LocaleString: a text with one locale value.
package kd.bos.dataentity.entity;

public class LocaleString {
    private String value;

    public LocaleString() {
    }

    public LocaleString(String value) {
        this.value = value;
    }

    public String getLocaleValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? "" : value;
    }
}
