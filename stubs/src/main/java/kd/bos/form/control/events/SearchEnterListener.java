// Stand-in for the Cosmic class kd.bos.form.control.events.SearchEnterListener: hears Enter in a search box.
package kd.bos.form.control.events;

public interface SearchEnterListener {
    void search(SearchEnterEvent evt);
}
