package com.greedygame.core.models.general;

/**
 * Stand-in for the GreedyGame SDK's ad error type: a failed load or show reports one.
 */
public class AdErrors {
}
