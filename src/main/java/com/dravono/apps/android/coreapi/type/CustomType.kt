/*
 * Maps each custom GraphQL scalar name to the Kotlin class its values are read into. All three
 * scalars, date-times included, are read as kotlin.String.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  CORE_DATETIME {
    override fun typeName(): String = "Core_DateTime"

    override fun className(): String = "kotlin.String"
  },

  CORE_MIMETYPE {
    override fun typeName(): String = "Core_MimeType"

    override fun className(): String = "kotlin.String"
  },

  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  }
}
