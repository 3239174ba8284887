/*
 * Builds the input object for posting a message to a channel. The marshaller writes channelId as a
 * UUID custom scalar, then a nested object for each mention and each file.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * content and type are only sent when defined. mentions and files are always sent, empty by
 * default.
 */
data class CreateMessageInput(
    val channelId: String,
    val content: Input<String> = Input.absent(),
    val type: Input<MessageType> = Input.absent(),
    val mentions: List<MessageMentionInput> = emptyList(),
    val files: List<MessageFileInput> = emptyList()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            writer.writeCustom("channelId", CustomType.UUID, this@CreateMessageInput.channelId)
            // A defined Input whose value is null still writes the key, with a null value. Only an
            // absent Input leaves content out.
            if (this@CreateMessageInput.content.defined) {
                writer.writeString("content", this@CreateMessageInput.content.value)
            }
            if (this@CreateMessageInput.type.defined) {
                // The enum is sent as its rawValue. A defined null type writes null through the
                // safe call.
                writer.writeString("type", this@CreateMessageInput.type.value?.rawValue)
            }
            // Items are written in list order, each by its own marshaller. An empty list still
            // writes the key, with no items.
            writer.writeList("mentions", InputFieldWriter.ListWriter { listItemWriter ->
                this@CreateMessageInput.mentions.forEach { listItemWriter.writeObject(it.marshaller()) }
            })
            writer.writeList("files", InputFieldWriter.ListWriter { listItemWriter ->
                this@CreateMessageInput.files.forEach { listItemWriter.writeObject(it.marshaller()) }
            })
        }
    }
}
