package com.valtevel.woworker.ui.personal_groups.join_group;

/**
 * For tests of other packages: the join screen's presenter (package-private) built as
 * JoinGroupActivity.onCreate builds it.
 */
public final class JoinGroupJob {

    private JoinGroupJob() {
    }

    public static JoinGroupPresenter presenter(JoinGroupView view) {
        return new JoinGroupPresenterImpl(view);
    }
}
