package app.agenda.ui

/**
 * Group of programs shown in a horizontally scrollable list.
 */
data class HorizontalProgramGroup(
        val title: String?,
        val program: List<Program>,
        val isAiRecommendation: Boolean = true,
) : ProgramItem() {

    /**
     * The key is the class name, so every group has the same key whatever its title or programs.
     */
    override val key: String = javaClass.name
}
