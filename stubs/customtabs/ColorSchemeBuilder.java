// Stands in for the browser library's custom-tab colour scheme builder: holds the toolbar colour.
package customtabs;

public class ColorSchemeBuilder {
    public Integer toolbarColor;
}
