/*
 * Converts API address and person types into the app's person models. An address becomes up to
 * three joined lines. Event-person and basic-user data go through mappers built once at file
 * level, and both share one PersonStatusConverter. ParticipantInfo picks a model based on whether
 * it has an event, and the self user gets a fixed self status.
 */
package app.imagepicker

import app.model2.EventParticipant
import app.model2.PersonSummary
import app.model2.User2
import entities.ParticipantInfo
import utils.CollectionUtils
import com.dravono.apps.android.coreapi.fragment.Address
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.core.ui.model.ConnectionStatus
import com.dravono.apps.data.model.SelfUser
import data.people.mapper.BasicEventPersonMapper
import data.people.mapper.BasicUserMapper
import data.people.mapper.PersonStatusConverter

private val helper = PersonStatusConverter()
private val eventPersonMapper = BasicEventPersonMapper(helper)
private val userInfoMapper = BasicUserMapper(helper)

fun Address.formatAddress(separator: String = ", "): String {
  // Unlike AddressFormatter, each part is checked before it is trimmed, and the lines are joined
  // with the caller's separator, which is ", " by default.
  val firstLine = CollectionUtils.nullIfEmpty(
      listOfNotNull(CollectionUtils.nullIfEmpty(place)?.trim(), CollectionUtils.nullIfEmpty(street)?.trim())
          .joinToString(" ")
  )
  val secondLine = CollectionUtils.nullIfEmpty(
      listOfNotNull(CollectionUtils.nullIfEmpty(zipCode)?.trim(), CollectionUtils.nullIfEmpty(city)?.trim())
          .joinToString(" ")
  )
  // joinToString() with no arguments uses ", ", so state "S" and country "C" read as "S, C"
  // whatever separator is passed.
  val thirdLine = CollectionUtils.nullIfEmpty(
      listOfNotNull(CollectionUtils.nullIfEmpty(state)?.trim(), CollectionUtils.nullIfEmpty(country)?.trim())
          .joinToString()
  )
  return listOfNotNull(firstLine, secondLine, thirdLine)
      .joinToString(separator)
}

fun BasicEventPersonInfo.toEventPerson(): EventParticipant {
  return eventPersonMapper.map(this)
}

fun ParticipantInfo.toParticipant(): User2? {
  val eventId = this.eventId
  // An event id takes priority: that info becomes an EventParticipant whose id and userId are both
  // userId, even if isUser is set. Otherwise only users map, and anything else gives null.
  return if (eventId != null) {
    EventParticipant(
        id = userId,
        userId = userId,
        eventId = eventId,
        firstName = firstName,
        lastName = lastName,
        position = position,
        company = company,
        image = image,
        status = ConnectionStatus.parse(status),
        isNoteAllowed = false
    )
  } else if (isUser) {
    PersonSummary(
        id = userId,
        firstName = firstName,
        lastName = lastName,
        position = position,
        company = company,
        image = image,
        status = ConnectionStatus.parse(status),
        isNoteAllowed = false
    )
  } else null
}

fun BasicUserInfo.toUserInfo(): PersonSummary {
  return userInfoMapper.map(this)
}

fun SelfUser.toSelfUser(): PersonSummary {
  // Unlike the other mappings, notes are allowed and the status is always SELF rather than parsed.
  return PersonSummary(
      id = userId,
      firstName = firstName,
      lastName = lastName,
      position = position,
      company = company,
      image = image,
      status = ConnectionStatus.SELF,
      isNoteAllowed = true
  )
}
