/*
 * An empty event class whose type alone carries the whole message.
 */
package com.calderio.lazyfit.main.event;

public class TabPlanMoreEvent {
}
