package app.flow;

import kotlinx.coroutines.flow.Flow;

/**
 * Gives access to two Flow values, first and second.
 */
public interface FlowPair {

   Flow getFirst();

   Flow getSecond();
}
