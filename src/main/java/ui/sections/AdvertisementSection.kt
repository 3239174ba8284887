package ui.sections

/**
 * The exhibitor's advertisement card, listed as a Section.
 */
data class AdvertisementSection(
    val card: Card
) : Section()
