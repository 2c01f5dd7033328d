/*
 * Turns incoming binme responses of the event type into typed payloads and hands them to the
 * callback given at construction. The header's type decides whether anything happens at all. Its
 * event name picks which Moshi model the UTF-8 body is decoded into. Each decode failure is logged
 * and becomes a null body rather than an exception, so the callback still receives the header.
 * Responses without a header, or with any type other than EVENT, are dropped without calling the
 * callback.
 */
package com.ui.unifi.play.binme

import com.squareup.moshi.Types
import logging.AppLogger

import com.ui.unifi.core.base.net.message.ResponseMessageObserver
import com.ui.unifi.play.binme.data.raw.EventRaw
import com.ui.unifi.play.ucore.data.Configs
import com.ui.unifi.play.ucore.data.DiscoveredDevice
import com.ui.unifi.play.ucore.data.NotificationDeleteId
import com.ui.unifi.play.ucore.data.NotificationDevice
import com.ui.unifi.play.ucore.data.PlayListItem
import com.ui.unifi.play.ucore.data.RawEvPowerStats
import com.ui.unifi.play.ucore.data.RawGroup
import com.ui.unifi.play.ucore.data.ReminderData
import com.ui.unifi.play.ucore.data.SystemStatus
import com.ui.unifi.play.utility.ParserHelper

/**
 * The constructor callback is the only outlet. Each EVENT response handled by onResponse reaches
 * it exactly once, together with its header.
 */
class BinmeResponseParser constructor(
    private val onResponse: (BinmeResponse) -> Unit
) : ResponseMessageObserver<PlayResponse>() {
    /**
     * Supplies a new, empty PlayResponse, whose parseHeader override decodes the header JSON into
     * PlayResponseHeader.
     */
    override fun createResponse(): PlayResponse {
        return PlayResponse()
    }

    override fun onResponse(response: PlayResponse) {
        AppLogger.d("Notification: response=$response")

        // A null header skips the message entirely, so the callback is not invoked.
        response.header?.let { header ->
            AppLogger.d("Notification: header=$header, type=${header.type}, name=${header.event}")

            // Only EVENT responses are decoded and forwarded. Every other type lands in the empty
            // else branch, including the null type of the fallback header PlayResponse builds when
            // header JSON fails to parse.
            when (header.type) {
                BinmeMessageType.EVENT -> {
                    // The raw body bytes are turned into UTF-8 text because every adapter below
                    // reads JSON from a String.
                    val bodyInString = String(response.body(), Charsets.UTF_8)
                    AppLogger.d("Notification: bodyInString=$bodyInString")

                    header.event?.let { event ->
                        AppLogger.d("notification.header.event = $event, Notification: $bodyInString")
                    }

                    // The result is typed Any? because each event maps to a different model, so
                    // the consumer has to pick the cast from header.event. In the unsupported
                    // branches the value is whatever the log call returns, not an explicit null.
                    val notificationBody: Any? = when (header.event) {
                        // Updated, created and connected devices all share the single
                        // NotificationDevice shape.
                        BinmeMessageName.DEVICE_UPDATED,
                        BinmeMessageName.DEVICE_CREATED,
                        BinmeMessageName.DEVICE_CONNECTED -> {
                            try {
                                // Besides failures, fromJson returns null for a JSON null literal,
                                // which also ends up as a null body.
                                ParserHelper.moshi.adapter(NotificationDevice::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                // The exception is logged and turned into null, so the callback
                                // still fires with the header and a null body.
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                        // Deletions decode to NotificationDeleteId. The group, playlist, layout,
                        // automation, notification and asset branches below reuse the same model.
                        BinmeMessageName.DEVICE_DELETED -> {
                            try {
                                ParserHelper.moshi.adapter(NotificationDeleteId::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                        // Discovery events carry a JSON array of devices rather than a single
                        // object.
                        BinmeMessageName.DEVICE_DISCOVERED -> {
                            try {
                                // A parameterized List<DiscoveredDevice> type is built because
                                // List::class.java alone loses the element type, and Moshi would
                                // not know what to build for each item.
                                val listType = Types.newParameterizedType(List::class.java, DiscoveredDevice::class.java)
                                ParserHelper.moshi.adapter<List<DiscoveredDevice>>(listType).fromJson(
                                    bodyInString
                                )
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                        // Groups arrive in raw form and are converted with toGroup. That
                        // conversion runs outside the try, so only decoding errors are caught
                        // here, and a null group stays null through the safe call.
                        BinmeMessageName.GROUP_CREATED,
                        BinmeMessageName.GROUP_UPDATED -> {
                            val group = try {
                                ParserHelper.moshi.adapter(RawGroup::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                            group?.toGroup()
                        }
                        BinmeMessageName.GROUP_DELETED -> {
                            try {
                                ParserHelper.moshi.adapter(NotificationDeleteId::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                        // Created and updated playlists both decode to a full PlayListItem rather
                        // than an identifier.
                        BinmeMessageName.PLAYLIST_CREATED,
                        BinmeMessageName.PLAYLIST_UPDATED -> {
                            try {
                                ParserHelper.moshi.adapter(PlayListItem::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                        BinmeMessageName.PLAYLIST_DELETED -> {
                            try {
                                ParserHelper.moshi.adapter(NotificationDeleteId::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                        BinmeMessageName.LAYOUT_DELETED -> {
                            try {
                                ParserHelper.moshi.adapter(NotificationDeleteId::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                        // Automation bodies are forwarded as the EventRaw model without
                        // conversion, unlike groups, which go through toGroup.
                        BinmeMessageName.AUTOMATION_CREATED,
                        BinmeMessageName.AUTOMATION_UPDATED -> {
                            try {
                                ParserHelper.moshi.adapter(EventRaw::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                        BinmeMessageName.AUTOMATION_DELETED -> {
                            try {
                                ParserHelper.moshi.adapter(NotificationDeleteId::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                        // System status, NOTIFICATION_CREATED (as ReminderData), config changes
                        // and EV power stats each decode to their own model, with the same
                        // log-and-null handling of errors.
                        BinmeMessageName.SYSTEM_STATUS_UPDATED -> {
                            try {
                                ParserHelper.moshi.adapter(SystemStatus::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                        BinmeMessageName.NOTIFICATION_CREATED -> {
                            try {
                                ParserHelper.moshi.adapter(ReminderData::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                        BinmeMessageName.NOTIFICATION_DELETED -> {
                            try {
                                ParserHelper.moshi.adapter(NotificationDeleteId::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                        // ASSET_CREATED also decodes to NotificationDeleteId, the same model the
                        // deletion events use.
                        BinmeMessageName.ASSET_CREATED,
                        BinmeMessageName.ASSET_DELETED -> {
                            try {
                                ParserHelper.moshi.adapter(NotificationDeleteId::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                        BinmeMessageName.CONFIG_CHANGED -> {
                            try {
                                ParserHelper.moshi.adapter(Configs::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }
                        // The raw power stats model is forwarded as decoded, with no conversion
                        // step.
                        BinmeMessageName.EV_POWER_STATS -> {
                            try {
                                ParserHelper.moshi.adapter(RawEvPowerStats::class.java).fromJson(bodyInString)
                            } catch (e: Exception) {
                                AppLogger.e("safeParse(): e.message = ${e.message}")
                                e.printStackTrace()
                                null
                            }
                        }

                        // These known events have no model. Their response is still forwarded
                        // below, carrying the header.
                        BinmeMessageName.DEVICE_FIRMWARE_VERSION,
                        BinmeMessageName.BACKUP_LIST_UPDATED,
                        BinmeMessageName.SYSTEM_SETTINGS_UPDATED,
                        BinmeMessageName.UNDEFINED -> {
                            AppLogger.d("Notification: ${header.event} is not supported, skip it.")
                        }
                        else -> {
                            // Any other event name lands here, including a null event from a
                            // header without one. It is still forwarded without a decoded payload.
                            AppLogger.d("Notification: else case -> ${header.event} is not supported, skip it.")
                        }
                    }

                    // This runs for every EVENT response whether or not its body decoded.
                    // Consumers must therefore handle a body that is null, or one that is not one
                    // of the models above.
                    onResponse.invoke(
                        BinmeResponse(
                            header = header,
                            body = notificationBody
                        )
                    )
                }
                else -> {
                    //  do nothing
                }
            }
        }
    }

}
