/*
 * An exception holding a string resource id that starts at zero and can only be set inside the
 * class.
 */
package core.exception

class ResourceException : Exception() {

    var stringRes = 0
        private set
}
