package app.liveevent

enum class DispatchMode {
    Normal,
    /**
     * A value set while nobody observes is held for the next observer added.
     */
    PreferFirstObserver
}
