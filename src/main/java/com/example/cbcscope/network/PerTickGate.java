package com.example.cbcscope.network;

import java.util.Map;
import java.util.WeakHashMap;

/** Lets each key through once per game tick; keys are held weakly so departed players are forgotten. */
public final class PerTickGate<T> {
    private final Map<T, Long> lastTick = new WeakHashMap<>();

    public synchronized boolean tryAcquire(T key, long gameTime) {
        Long last = lastTick.put(key, gameTime);
        return last == null || last != gameTime;
    }
}
