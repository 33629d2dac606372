package model;

/**
 * An element of a laid-out chart; Bounded adds its bounds, scale and line-metrics layer.
 */
public interface Element {
}
