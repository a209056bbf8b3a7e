/*
 * Holds one schedule entry with times as text; by default the shop is open Mon - Sun with a 13:00
 * to 14:00 lunch break.
 */
package com.lanrevex.app.data.model

data class WorkingHours(
    val day: String = "Mon - Sun",
    val open: String = "09:00",
    val close: String = "21:00",
    val isOpen: Boolean = true,
    val hasLunchBreak: Boolean? = true,
    val lunchStart: String? = "13:00",
    val lunchEnd: String? = "14:00",
    val isEmergencyClosed: Boolean? = null,
    val emergencyNotice: String? = null
)
