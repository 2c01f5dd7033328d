/*
 * Identifiers for XML resources holding backup, data extraction and file provider path rules.
 */
package com.ui.unifi.play;

public final class R$xml {
    public static final int backup_rules = 2132082688;
    public static final int data_extraction_rules = 2132082689;
    public static final int file_provider_paths = 2132082690;

    private R$xml() {
    }
}
