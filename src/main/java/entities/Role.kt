package entities

/**
 * A person's role, stored by constant name by RoomTypeConverters. No constant is named by the
 * code; a stored name reads back as null.
 */
enum class Role
