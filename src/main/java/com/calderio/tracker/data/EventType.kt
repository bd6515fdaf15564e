/*
 * Restricts String values annotated with it to the five event-name constants; with SOURCE
 * retention the check exists only at lint time.
 */
package com.calderio.tracker.data

import androidx.annotation.StringDef

@StringDef(APP_START, APP_END, VIEW_SCREEN, CLICK, APP_TRACK)
@Retention(AnnotationRetention.SOURCE)
annotation class EventType
