/*
 * Fills the map it is given with the current equalizer settings for a request and returns Unit. It
 * writes five keys: the profile's type value, bass, treble, the item list turned into a table by
 * PresetTableKt.toTable, and the info_sync flag.
 */
package app.audio;

import kotlinx.collections.immutable.ImmutableList;


import com.ui.unifi.play.equalizer.data.EqualizerProfile;

import java.util.Map;

import kotlin.Unit;

public final class EqualizerMapBuilder implements kotlin.jvm.functions.Function1<Object, Object> {
    public final EqualizerProfile profile;
    public final ImmutableList<?> tableData;
    public final boolean infoSync;

    public EqualizerMapBuilder(EqualizerProfile equalizerProfile, ImmutableList<?> itemList, boolean infoSync) {
        this.profile = equalizerProfile;
        this.tableData = itemList;
        this.infoSync = infoSync;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        // getType() is called twice: first on the profile, then on the type object it returns, so
        // the map holds that inner value.
        map.put("profile", this.profile.getType().getType());
        map.put("bass", this.profile.getBass());
        map.put("treble", this.profile.getTreble());
        map.put("table", PresetTableKt.toTable(this.tableData));
        // Stored as a boxed Boolean, so the key is always present, with true or false.
        map.put("info_sync", Boolean.valueOf(this.infoSync));
        return Unit.INSTANCE;
    }
}
