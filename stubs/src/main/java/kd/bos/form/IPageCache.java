// Stand-in for the Cosmic class kd.bos.form.IPageCache: the text values a form keeps between its events.
package kd.bos.form;

public interface IPageCache {
    void put(String key, String value);

    String get(String key);
}
