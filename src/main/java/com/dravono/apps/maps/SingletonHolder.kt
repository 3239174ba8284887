/*
 * Declares an empty object with no members.
 */
package com.dravono.apps.maps

object SingletonHolder
