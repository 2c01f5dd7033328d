/*
 * Fills a request map for one preset and returns Unit. With kind 0 it selects the preset by name;
 * any other kind asks for the preset to be deleted. Both requests set profile to the CUSTOM type.
 */
package app.audio;

import app.equalizer.ui.PresetItem;

import com.ui.unifi.play.ucore.data.AudioProfile;

import java.util.Map;

import kotlin.Unit;

public final class PresetMapBuilder implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Only 0 is checked explicitly, so an unexpected kind falls through to the delete branch.
     */
    public final int kind;
    public final PresetItem preset;

    /**
     * The argument order (preset, then kind) differs from the field order, so callers must pass
     * the preset first.
     */
    public PresetMapBuilder(PresetItem presetItem, int kind) {
        this.kind = kind;
        this.preset = presetItem;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        switch (this.kind) {
            case 0:
                // Selects the preset as the active one
                map.put("profile", AudioProfile.CUSTOM.getType());
                map.put("active_preset", this.preset.getName());
                return Unit.INSTANCE;
            default:
                // Deletes the preset
                map.put("profile", AudioProfile.CUSTOM.getType());
                map.put("preset_action", "del");
                // The preset is named by getName(), the same key that the select branch writes
                // under active_preset.
                map.put("preset_name", this.preset.getName());
                return Unit.INSTANCE;
        }
    }
}
