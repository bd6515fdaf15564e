package com.lf.api.events;

/**
 * An event of the SDK, named by its type.
 */
public class Event {

	private final String eventType;

	public Event(String eventType) {
		this.eventType = eventType;
	}

	public String getEventType() {
		return eventType;
	}
}
