package app.chat2

/**
 * The placeholder row shown while a section loads.
 */
object ShimmerSection : Section()
