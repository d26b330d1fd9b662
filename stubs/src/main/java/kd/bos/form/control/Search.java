// Stand-in for the Cosmic class kd.bos.form.control.Search: a search box; the runner enters text in it.
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.control.events.SearchEnterEvent;
import kd.bos.form.control.events.SearchEnterListener;

public class Search extends Control {
    private final List<SearchEnterListener> listeners = new ArrayList<>();

    public void addEnterListener(SearchEnterListener listener) {
        listeners.add(listener);
    }

    /** the user typed text and pressed Enter */
    public void enter(String text) {
        for (SearchEnterListener l : listeners) {
            l.search(new SearchEnterEvent(this, text));
        }
    }
}
