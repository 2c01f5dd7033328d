package com.bumptech.glide

import com.ui.unifi.play.R
import model.DeviceModel

/**
 * The device pictures by model (R8 moved this mapping here; the callers name it d.u): the black
 * and the white amplifier have their own image, every other model shows the black one.
 */
object d {
    @JvmStatic
    fun u(model: DeviceModel): Int = when (model) {
        DeviceModel.UPL_AMP_W -> R.drawable.img_upl_amp_w
        else -> R.drawable.img_upl_amp_b
    }
}
