package app.image;

/**
 * One entry of EditorView's edit history lists.
 */
public class HistoryItem {
}
