/*
 * Receives a ChoiceDialog's index selections, its changes and its cancellation.
 */
package app.text;

import java.util.List;

public interface ChoiceListener {
    void onSelected(ChoiceDialog dialog, List<Integer> indices);

    void onCancelled(ChoiceDialog dialog);

    void onChanged(ChoiceDialog dialog, List<Integer> indices);
}
