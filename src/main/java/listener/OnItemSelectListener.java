package listener;

/**
 * A row of a popup list was chosen; position is its index in the adapter's list.
 */
public interface OnItemSelectListener {
    void onItemSelected(int position);
}
