// Stand-in for JEI's ISearchField.
package mezz.jei.gui.overlay;

public interface ISearchField {
    void setValue(String value);

    void setFocused(boolean focused);
}
