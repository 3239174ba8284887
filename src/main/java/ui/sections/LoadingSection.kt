package ui.sections

/**
 * The loading row shown below a preview until the details arrive.
 */
object LoadingSection : Section()
