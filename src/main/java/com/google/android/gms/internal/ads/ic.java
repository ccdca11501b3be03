package com.google.android.gms.internal.ads;

import data.SettingRepository;

/**
 * Setting presenter of the drawing screen: the stored line and background settings, or
 * TalbetixView's defaults when nothing is stored.
 */
public final class ic {
    public final Object w;

    public ic(SettingRepository repository) {
        this.w = repository;
    }

    /** Background colour. */
    public final int q() {
        SettingRepository repository = (SettingRepository) w;
        return repository.getInt(-16711936, repository.keyPrefix() + "BGCOLOR");
    }

    /** Line colour. */
    public final int r() {
        SettingRepository repository = (SettingRepository) w;
        return repository.getInt(-16776961, repository.keyPrefix() + "LINECOLOR");
    }

    /** Line width. */
    public final int t() {
        SettingRepository repository = (SettingRepository) w;
        return repository.getInt(4, repository.keyPrefix() + "LINEWIDTH");
    }
}
