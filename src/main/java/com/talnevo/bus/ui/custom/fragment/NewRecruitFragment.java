/*
 * RecruitFragment tab that requests schedules with category value 1.
 */
package com.talnevo.bus.ui.custom.fragment;

/**
 * Schedules of Category 1.
 */
public class NewRecruitFragment extends RecruitFragment {

    @Override
    protected int getCategory() {
        return 1;
    }
}
