/*
 * Lets a device report whether an action type is supported and which supported action it maps to.
 */
package com.ui.unifi.play.model.data.device.config

import alarm.Alarm
import com.ui.unifi.play.ucore.data.ActionType
import com.ui.unifi.play.ucore.data.SupportedAction

/**
 * Action 行为配置接口，
 */
internal interface IActionTypeBehavior {
    fun isSupportAction(actionType: ActionType): Boolean
    fun getSupportAction(actionType: ActionType): SupportedAction
    /**
     * Implementers get the alarm default map unless they override this.
     */
    fun customActionTypeMap(): Map<ActionType, SupportedAction> = Alarm.defaultActionTypeMap
}
