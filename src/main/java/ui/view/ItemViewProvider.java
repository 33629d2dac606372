/*
 * Extends ViewContainer with a lookup that returns the view for a given item position.
 */
package ui.view;

import android.view.View;

public interface ItemViewProvider extends ViewContainer {

    View getItemView(int position);
}
