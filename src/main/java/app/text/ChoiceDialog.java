package app.text;

/**
 * A dialog offering choices by index; a ChoiceListener hears what was chosen in it.
 */
public interface ChoiceDialog {
}
