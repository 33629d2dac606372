package app.flow;

import wi.q_2;

/**
 * Gives access to two q_2 values, first and second.
 */
public interface FlowPair {

   q_2 getFirst();

   q_2 getSecond();
}
