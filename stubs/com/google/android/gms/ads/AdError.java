package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdError: the error type the callbacks receive.
 */
public class AdError {
}
