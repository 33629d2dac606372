/*
 * Subtype of FlowPair that declares no members of its own.
 */
package app.flow;

public interface FlowPairHolder extends FlowPair {
}
