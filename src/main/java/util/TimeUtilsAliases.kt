package util

// Other names the screens use for app.location.TimeUtils.
typealias Utils = app.location.TimeUtils
typealias DateUtils = app.location.TimeUtils
