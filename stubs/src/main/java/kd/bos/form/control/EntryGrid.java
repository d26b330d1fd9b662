// Stand-in for the Cosmic class kd.bos.form.control.EntryGrid: the grid of an entry (its key is the entry's); selecting rows also focuses one.
package kd.bos.form.control;

import java.util.Arrays;

public class EntryGrid extends Control {
    private int[] selectRows = new int[0];

    public void selectRows(int row) {
        selectRows(new int[] {row}, row);
    }

    public void selectRows(int[] rows, int focusRow) {
        selectRows = rows.clone();
        getView().getModel().setEntryCurrentRowIndex(getKey(), focusRow);
        kd.bos.host.FormView.print("selected " + getKey() + " rows " + Arrays.toString(rows));
    }

    public int[] getSelectRows() {
        return selectRows.clone();
    }
}
