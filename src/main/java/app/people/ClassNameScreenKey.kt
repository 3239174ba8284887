/*
 * Screen key whose id is this object's own canonical JVM class name.
 */
package app.people

object ClassNameScreenKey :
    ScreenKey {
    override val id: String
        get() = ClassNameScreenKey::class.java.canonicalName!!
}
