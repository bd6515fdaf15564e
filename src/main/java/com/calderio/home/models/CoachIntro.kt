/*
 * Pairs a nullable picture string with a nullable description text.
 */
package com.calderio.home.models

data class CoachIntro(
  val coachIntroPic: String?,
  val coachIntroDesc: String?
)
