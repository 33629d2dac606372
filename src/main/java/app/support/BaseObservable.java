/*
 * Abstract base type that joins java.util.Observable with task.PendingTask and adds no members.
 */
package app.support;

import java.util.Observable;

public abstract class BaseObservable extends Observable implements task.PendingTask {

}
