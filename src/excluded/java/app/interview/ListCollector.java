/*
 * Receives list values and stores them in one state of an InterviewViewModel, picked by the
 * constructor's int. 0 selects projectsState, 1 selects transcriptsState, and any other value
 * selects qaState. Each emit returns j2.y_2.a whether or not it stored anything.
 */
package app.interview;

import java.util.List;

public final class ListCollector implements K2.e_2 {
    public final int extra;
    public final InterviewViewModel owner;
    public final Account session;

    public ListCollector(InterviewViewModel viewModel, Account account, int kind) {
        this.extra = kind;
        this.owner = viewModel;
        this.session = account;
    }

    @Override
    public final Object emit(Object value, n2.d_2 continuation) {
        switch (extra) {
            case 0: {
                List projects = (List) value;
                // The comparison is by reference. A list that arrives after owner.session has
                // changed to another Account is dropped, so data from an older session cannot
                // overwrite the current one.
                if (this.owner.session == session) {
                    owner.projectsState.j(projects);
                }
                return j2.y_2.a;
            }
            case 1: {
                List transcripts = (List) value;
                if (this.owner.session == session) {
                    owner.transcriptsState.j(transcripts);
                }
                return j2.y_2.a;
            }
            default: {
                List qaEntries = (List) value;
                if (this.owner.session == session) {
                    owner.qaState.j(qaEntries);
                }
                return j2.y_2.a;
            }
        }
    }
}
