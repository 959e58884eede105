// Stand-in for the missing protocol library (com.dralevel.deviceconfiguration.core): device
// passwords before they are digested (see crypto.encrypt).
package com.dralevel.deviceconfiguration.core.model

private const val MAX_PASSWORD_LENGTH = 15

@JvmInline
value class Password internal constructor(val value: String)

/** Yields null for a password longer than a device accepts. */
fun String.toPassword(): Password? = if (length <= MAX_PASSWORD_LENGTH) Password(this) else null

/** Takes the text as it is, e.g. a password the device already has. */
fun String.toPasswordUnsafe(): Password = Password(this)
