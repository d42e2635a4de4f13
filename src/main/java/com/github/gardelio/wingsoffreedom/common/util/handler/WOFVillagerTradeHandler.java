package com.github.gardelio.wingsoffreedom.common.util.handler;

/**
 * Registered as a class on the event bus by the common proxy, so only static event methods would
 * count. The code names no trades, so this handler adds none.
 */
public class WOFVillagerTradeHandler {
}
