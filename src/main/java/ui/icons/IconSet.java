/*
 * Shared catalogue of TintedResIcon constants, one per drawable from the core icons R class,
 * created once when the class initializes and read by callers as static fields. Each icon gets its
 * resource id plus null for both remaining constructor arguments. The first eight are built
 * inline; the rest are declared blank and assigned in the static block, which runs after the
 * inline initializers in textual order, so every field is set before outside code can read it.
 */
package ui.icons;

import com.ui.core.ui.icons.R;

import content.description.TintedResIcon;

public abstract class IconSet {
    /**
     * Arrows come in variants: primary and tertiary down arrows, and for left and right both a
     * plain and an auto_mirrored resource, so callers choose the variant by field name.
     */
    public static final TintedResIcon arrowDownPrimary = new TintedResIcon(R.drawable.ic_arrow_down_primary_24_filled, null, null);
    public static final TintedResIcon arrowDownTertiary = new TintedResIcon(R.drawable.ic_arrow_down_tertiary_24_outlined, null, null);
    public static final TintedResIcon arrowLeftPrimary = new TintedResIcon(R.drawable.ic_arrow_left_primary_24_filled, null, null);
    public static final TintedResIcon arrowLeftMirrored = new TintedResIcon(R.drawable.ic_arrow_left_primary_24_filled_auto_mirrored, null, null);
    public static final TintedResIcon arrowRightPrimary = new TintedResIcon(R.drawable.ic_arrow_right_primary_24_filled, null, null);
    public static final TintedResIcon arrowRightMirrored = new TintedResIcon(R.drawable.ic_arrow_right_primary_24_filled_auto_mirrored, null, null);
    /**
     * The only resource here whose name marks a 16 size without paddings; all the others name a 24
     * size.
     */
    public static final TintedResIcon arrowRightSmallMirrored = new TintedResIcon(R.drawable.ic_arrow_right_primary_16_filled_without_paddings_auto_mirrored, null, null);
    public static final TintedResIcon arrowUpPrimary = new TintedResIcon(R.drawable.ic_arrow_up_primary_24_filled, null, null);
    /**
     * Java requires the static block to assign each of these blank finals exactly once.
     */
    public static final TintedResIcon checkmark;
    public static final TintedResIcon closePrimaryOutlined;
    public static final TintedResIcon closePrimaryFilled;
    public static final TintedResIcon closeCircle;
    public static final TintedResIcon exclamationMark;
    public static final TintedResIcon eyeOff;
    public static final TintedResIcon eyeOn;
    public static final TintedResIcon globe;
    public static final TintedResIcon infoOutlined;
    public static final TintedResIcon infoTwoToned;
    public static final TintedResIcon infoFilled;
    public static final TintedResIcon mailOpen;
    public static final TintedResIcon moreVertical;
    public static final TintedResIcon pencil;
    public static final TintedResIcon questionMark;
    public static final TintedResIcon settings;
    public static final TintedResIcon trashOutlined;
    public static final TintedResIcon trashTwoToned;
    public static final TintedResIcon updateDownloadOutlined;
    public static final TintedResIcon updateDownloadTwoToned;

    static {
        new TintedResIcon(R.drawable.ic_checkmark_24_outlined, null, null);
        // checkmark is bound to the filled checkmark resource.
        checkmark = new TintedResIcon(R.drawable.ic_checkmark_24_filled, null, null);
        closePrimaryOutlined = new TintedResIcon(R.drawable.ic_close_primary_24_outlined, null, null);
        closePrimaryFilled = new TintedResIcon(R.drawable.ic_close_primary_24_filled, null, null);
        closeCircle = new TintedResIcon(R.drawable.ic_close_with_circle_24_filled, null, null);
        exclamationMark = new TintedResIcon(R.drawable.ic_exclamation_mark_24_two_toned, null, null);
        eyeOff = new TintedResIcon(R.drawable.ic_eye_off_24_outlined, null, null);
        eyeOn = new TintedResIcon(R.drawable.ic_eye_on_24_outlined, null, null);
        globe = new TintedResIcon(R.drawable.ic_globe_map_24_two_toned, null, null);
        // Info comes in three separate styles: outlined, two-toned and filled.
        infoOutlined = new TintedResIcon(R.drawable.ic_info_24_outlined, null, null);
        infoTwoToned = new TintedResIcon(R.drawable.ic_info_24_two_toned, null, null);
        infoFilled = new TintedResIcon(R.drawable.ic_info_24_filled, null, null);
        mailOpen = new TintedResIcon(R.drawable.ic_mail_open_24_two_toned, null, null);
        moreVertical = new TintedResIcon(R.drawable.ic_more_vertical_24_outlined, null, null);
        pencil = new TintedResIcon(R.drawable.ic_pencil_24_outlined, null, null);
        questionMark = new TintedResIcon(R.drawable.ic_question_mark_24_outlined, null, null);
        settings = new TintedResIcon(R.drawable.ic_settings_24_outlined, null, null);
        // Trash and update-download each come as an outlined and a two-toned pair.
        trashOutlined = new TintedResIcon(R.drawable.ic_trash_24_outlined, null, null);
        trashTwoToned = new TintedResIcon(R.drawable.ic_trash_24_two_toned, null, null);
        updateDownloadOutlined = new TintedResIcon(R.drawable.ic_update_download_24_outlined, null, null);
        updateDownloadTwoToned = new TintedResIcon(R.drawable.ic_update_download_24_two_toned, null, null);
    }
}
