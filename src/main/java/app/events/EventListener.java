package app.events;

/**
 * A listener of the events of one class, registered at an EventRegistry with its executor.
 */
public interface EventListener {
}
