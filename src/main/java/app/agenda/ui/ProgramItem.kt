package app.agenda.ui

/**
 * A row of a program list: a program, a header, a group or the loading row. The key tells rows
 * apart; the search key tells whether a row's content changed.
 */
abstract class ProgramItem {

    abstract val key: String

    val itemId: Long
        get() = key.hashCode().toLong()

    open val searchKey: String
        get() = toString()
}
