/*
 * RecruitFragment tab that requests schedules with category value 3.
 */
package com.talnevo.bus.ui.custom.fragment;

/**
 * Schedules of Category 3.
 */
public class RecommendRecruitFragment extends RecruitFragment {

    @Override
    protected int getCategory() {
        return 3;
    }
}
