package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError: the error a failed load reports.
 */
public class AdError {
}
