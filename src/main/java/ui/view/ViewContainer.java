package ui.view;

/**
 * Names the group of each position of a grouped list (the sticky header's title).
 */
public interface ViewContainer {

    String getTitle(int position);
}
