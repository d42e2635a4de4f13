// Replacement for the lyonheart library's three-argument consumer, written from its callers.
package com.github.gardelio.lyonheart.common.util.other;

@FunctionalInterface
public interface TriConsumer<A, B, C> {
    void accept(A a, B b, C c);
}
