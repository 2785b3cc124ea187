package com.facebook.ads;

/** Stand-in for the Facebook SDK's load error; see StandIn. Offline it always means no fill. */
public class AdError {
}
