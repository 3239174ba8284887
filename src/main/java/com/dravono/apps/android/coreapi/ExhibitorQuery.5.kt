package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ExhibitorQuery(val filter: Input?) : Query<ExhibitorQuery.Data, ExhibitorQuery.Data, Operation.Variables> {

  data class Node1(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Node1.__typename)
        // Fragments are written after `__typename`, the same order in which invoke reads them.
        this@Node1.fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<Node1> {
        return ResponseFieldMapper {
          Node1.invoke(it)
        }
      }

      operator fun invoke(reader: ResponseReader): Node1 {
        // The `!!` makes a missing `__typename` throw NullPointerException, so one node without it
        // fails the whole read. The default in the constructor applies only to direct
        // construction, because this path always passes the value it reads.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return Node1(
            __typename = __typename,
            fragments = Node1.Fragments.invoke(reader)
        )
      }
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(this@Fragments.programBasicInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper {
            Fragments.invoke(it)
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          val programBasicInfo = reader.readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            ProgramBasicInfo(reader)
          }!!
          return Fragments(
              programBasicInfo = programBasicInfo
          )
        }
      }
    }
  }

  data class PageInfo1(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@PageInfo1.__typename)
        this@PageInfo1.fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<PageInfo1> {
        return ResponseFieldMapper {
          PageInfo1.invoke(it)
        }
      }

      operator fun invoke(reader: ResponseReader): PageInfo1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return PageInfo1(
            __typename = __typename,
            fragments = PageInfo1.Fragments.invoke(reader)
        )
      }
    }

    data class Fragments(
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(this@Fragments.pageInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper {
            Fragments.invoke(it)
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          val pageInfo = reader.readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PageInfo(reader)
          }!!
          return Fragments(
              pageInfo = pageInfo
          )
        }
      }
    }
  }

  data class OnDemand(
    val __typename: String = "Core_EdgeListPlanning",
    val nodes: List<Node1>?,
    val pageInfo: PageInfo1?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@OnDemand.__typename)
        // A null `nodes` list writes no items. Each element is written through its own marshaller,
        // in list order.
        writer.writeList(RESPONSE_FIELDS[1], this@OnDemand.nodes) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
        // A null `pageInfo` passes a null marshaller rather than being skipped.
        writer.writeObject(RESPONSE_FIELDS[2], this@OnDemand.pageInfo?.marshaller())
      }
    }

    companion object {
      /**
       * Positions matter: marshaller and invoke address these entries by index (0 `__typename`, 1
       * `nodes`, 2 `pageInfo`), so reordering them mismatches reads and writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forList("nodes", "nodes", null, true, null), 
          ResponseField.forObject("pageInfo", "pageInfo", null, true, null))

      fun Mapper(): ResponseFieldMapper<OnDemand> {
        return ResponseFieldMapper {
          OnDemand.invoke(it)
        }
      }

      /**
       * Only `__typename` is required. `nodes` and `pageInfo` have no `!!`, so when they are
       * absent they stay null instead of failing the read.
       */
      operator fun invoke(reader: ResponseReader): OnDemand {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return OnDemand(
            __typename = __typename,
            nodes = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
              listItemReader.readObject<Node1> { reader ->
                Node1.invoke(reader)
              }
            },
            pageInfo = reader.readObject<PageInfo1>(RESPONSE_FIELDS[2]) { reader ->
              PageInfo1.invoke(reader)
            }
        )
      }
    }
  }
}
