package customtabs;

// Stands in for the browser library's custom-tab colour scheme builder: holds the toolbar colour.
public class ColorSchemeBuilder {
    public Integer toolbarColor;
}
