/*
 * Supplies a program item keyed by this object's fully qualified class name.
 */
package app.agenda.ui

internal object ClassNameKey : ProgramItem() {

    private val CLASS_NAME = ClassNameKey::class.java.name

    public override val key: String get() = CLASS_NAME
}
