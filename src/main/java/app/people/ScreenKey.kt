/*
 * Screen key type that adds nothing beyond the inherited HasId contract.
 */
package app.people

import com.dravono.apps.core.ui.base.HasId

interface ScreenKey : HasId
