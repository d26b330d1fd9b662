// Stand-in for the Cosmic class kd.bos.form.OpenStyle: the show type of a form to open.
package kd.bos.form;

public class OpenStyle {
    private ShowType showType = ShowType.MainNewTabPage;

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }
}
