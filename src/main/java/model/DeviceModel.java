package model;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The hardware models the app knows, each with the model codes a device reports for it (platform,
 * discovery model code, console shortname). The first code is the one the app sends.
 */
public enum DeviceModel {
    UPL_AMP_B(DeviceKind.UPLAMP, "UPL-AMP-B", "UPLAMPB", "UPL_AMP_B"),
    UPL_AMP_W(DeviceKind.UPLAMP, "UPL-AMP-W", "UPLAMPW", "UPL_AMP_W"),
    STANDALONE(DeviceKind.CONSOLE, "STANDALONE"),
    UNKNOWN(DeviceKind.UNKNOWN);

    private final DeviceKind type;
    private final List<String> codes;

    DeviceModel(DeviceKind type, String... codes) {
        this.type = type;
        this.codes = Arrays.asList(codes);
    }

    /**
     * Every model, in declaration order, built on first use by ModelLookup.
     */
    public static final Lazy<List<DeviceModel>> values$delegate = LazyKt.lazy(DeviceModel::create);

    public static List<DeviceModel> create() {
        return Arrays.asList(values());
    }

    public static DeviceModel findByCode(String code) {
        return ModelLookup.findByCode(code);
    }

    public DeviceKind getType() {
        return type;
    }

    public Iterable<String> getCodes() {
        return codes;
    }

    /**
     * An empty string for UNKNOWN, which has no code.
     */
    public String getPrimaryModelCode() {
        return codes.isEmpty() ? "" : codes.get(0);
    }
}
