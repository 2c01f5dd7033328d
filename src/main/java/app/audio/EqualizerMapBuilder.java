package app.audio;

import app.audio4.ItemList;

import app.keys.BigKey;

import com.ui.unifi.play.equalizer.data.EqualizerProfile;

import java.util.Map;

import N7.z_2;

/**
 * Fills a request map with profile type, bass, treble, band table and the info_sync flag. Earlier
 * values under these keys are overwritten.
 */
public final class EqualizerMapBuilder implements a8.j_2 {
    public final EqualizerProfile profile;
    public final ItemList tableData;
    public final boolean infoSync;

    public EqualizerMapBuilder(EqualizerProfile equalizerProfile, ItemList itemList, boolean infoSync) {
        this.profile = equalizerProfile;
        this.tableData = itemList;
        this.infoSync = infoSync;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        map.put("profile", this.profile.getType().getType());
        map.put("bass", this.profile.getBass());
        map.put("treble", this.profile.getTreble());
        map.put("table", BigKey.toJsonBands(this.tableData));
        map.put("info_sync", Boolean.valueOf(this.infoSync));
        return z_2.a;
    }
}
