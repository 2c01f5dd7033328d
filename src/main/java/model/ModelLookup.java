/*
 * Matches a code against each DeviceModel's codes, ignoring case, and returns the first model that
 * has it. A code shared by two models therefore resolves to the earlier one. An unmatched code is
 * logged and yields DeviceModel.UNKNOWN rather than null.
 */
package model;

import logging.AppLogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Looks up the device model by one of its model codes.
 */

public final class ModelLookup {
    public static DeviceModel findByCode(String code) {
        Iterator<DeviceModel> iterator = ((List<DeviceModel>) DeviceModel.values$delegate.getValue()).iterator();
        DeviceModel found;
        // break search skips the null assignment below, so found keeps the matching model.
        search: {
            while (iterator.hasNext()) {
                found = iterator.next();
                Iterable<String> codes = found.getCodes();
                // Empty collections are skipped; any other iterable is always walked.
                if (!(codes instanceof Collection) || !((Collection<?>) codes).isEmpty()) {
                    for (String next : codes) {
                        if (StringsKt.equals(next, code, true)) {
                            break search;
                        }
                    }
                }
            }
            found = null;
        }

        DeviceModel deviceModel = found;
        if (deviceModel == null) {
            String message = "Unhandled model code: " + code + ", please add it to `Model`";
            AppLogger.Companion.log(message);
            return DeviceModel.UNKNOWN;
        }
        return deviceModel;
    }
}
