package ota;

/**
 * The style a value given to a ChangeListener applies to.
 */
public interface OtaStyle {
}
