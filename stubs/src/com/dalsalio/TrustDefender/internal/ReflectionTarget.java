// Stand-in for the fraud-profiling SDK's reflection target. Its methods are named by hidden strings, which stay
// hidden: this holds none of them, so CellInfoCollector's look-ups find no method here.
package com.dalsalio.TrustDefender.internal;

public final class ReflectionTarget {
    private ReflectionTarget() {
    }
}
