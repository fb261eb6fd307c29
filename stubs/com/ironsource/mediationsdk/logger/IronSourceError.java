package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for ironSource's IronSourceError: the error a failed banner or interstitial reports.
 */
public class IronSourceError {
}
