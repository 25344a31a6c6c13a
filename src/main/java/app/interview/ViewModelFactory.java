package app.interview;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.quavira.xm.XmApplication;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final XmApplication application;
    public ViewModelFactory(XmApplication xmApplication) {
        this.application = xmApplication;
    }
    @Override
    public final ViewModel create(Class cls) {
        // The requested class is ignored; every call builds a new InterviewViewModel for the stored
        // application.
        return new InterviewViewModel(this.application);
    }
}
