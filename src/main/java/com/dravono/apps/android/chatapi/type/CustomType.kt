/*
 * Names the custom GraphQL scalars that field definitions and input writers refer to, and pairs
 * each schema type name with its Kotlin class. DATETIME alone maps to kotlin.Any; the rest map to
 * kotlin.String.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  DATETIME {
    override fun typeName(): String = "DateTime"

    override fun className(): String = "kotlin.Any"
  },

  JWTTOKEN {
    override fun typeName(): String = "JWTToken"

    override fun className(): String = "kotlin.String"
  },

  OBJECTID {
    override fun typeName(): String = "ObjectId"

    override fun className(): String = "kotlin.String"
  },

  UUID {
    override fun typeName(): String = "UUID"

    override fun className(): String = "kotlin.String"
  }
}
