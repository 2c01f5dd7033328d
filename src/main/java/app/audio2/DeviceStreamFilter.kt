package app.audio2

import com.ui.unifi.play.model.data.device.AmpDevice

object DeviceStreamFilter {
    // Merges both stream maps and keeps only the entries whose device id is listed
    suspend fun filter(
        streams: Map<String, AudioStream>,
        pair: Pair<List<String>, Map<String, AudioStream>>
    ): Map<String, AudioStream> {
        val joinLeds = pair.first
        // On duplicate device ids, the stream from pair.second wins.
        val streamByDevice = streams + pair.second

        // Filter the devices based on join-led field
        return streamByDevice.filterKeys { it in joinLeds }
    }

    // Maps the id of every device joined to the device with the given id onto the same stream
    suspend fun filterJoined(
        joinedDevices: Map<AmpDevice, List<AmpDevice>>,
        pair: Pair<String, AudioStream>
    ): Map<String, AudioStream> {
        val uniqueId = pair.first
        val stream = pair.second

        // Only the first key with a matching id is used.
        val leader = joinedDevices.keys.firstOrNull { it.id == uniqueId }
        val devices = leader?.let { joinedDevices[it] }

        // An unknown leader yields an empty map. The leader is included only if its own list
        // contains it.
        return devices?.associateBy({ it.id }, { stream }) ?: emptyMap()
    }
}
