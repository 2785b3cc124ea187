package com.facebook.ads;

/** Stand-in for the Facebook SDK's common type of its ads; see StandIn. */
public interface Ad {
}
