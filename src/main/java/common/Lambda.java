package common;

/**
 * Callback of a push or platform call that answers with one result (a tag set, an alias result).
 */
public interface Lambda {
    void invoke(Object result);
}
