/*
 * RecruitFragment tab that requests schedules with category value 2.
 */
package com.talnevo.bus.ui.custom.fragment;

/**
 * Schedules of Category 2.
 */
public class OpenRecruitFragment extends RecruitFragment {

    @Override
    protected int getCategory() {
        return 2;
    }
}
