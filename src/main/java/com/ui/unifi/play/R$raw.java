package com.ui.unifi.play;

/**
 * Raw resource IDs, opened as streams of file bytes rather than parsed as values.
 */
public final class R$raw {
    public static final int alarm_01_lunar_chimes = 2131820544;
    public static final int alarm_02_island_breeze = 2131820545;
    public static final int alarm_03_cosmic_bounce = 2131820546;
    public static final int alarm_04_digital_ripple = 2131820547;
    public static final int alarm_05_jungle_rhythm = 2131820548;
    public static final int anim_hdmi_tooltip = 2131820549;
    public static final int anim_linein_tooltip = 2131820550;
    public static final int anim_streaming_tooltip = 2131820551;
    public static final int anim_tv_connect_tooltip = 2131820552;
    public static final int bg_landing = 2131820553;
    public static final int bg_sound_wave_device_card_light = 2131820554;
    public static final int bg_sound_wave_device_detail_light = 2131820555;
    public static final int ic_alarm_activating = 2131820557;
    /**
     * The three mqtt_ entries are separate files. Every constant is a plain int, so putting one ID
     * in place of another loads the wrong file with no compile error.
     */
    public static final int mqtt_ca = 2131820558;
    public static final int mqtt_cert = 2131820559;
    public static final int mqtt_cert_key = 2131820560;
    public static final int support_file_key_enc_key = 2131820561;

    private R$raw() {
    }
}
