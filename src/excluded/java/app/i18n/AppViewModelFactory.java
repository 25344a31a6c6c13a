/*
 * Creates view models for the application: a ignores the requested class and always returns a new
 * AppViewModel bound to the stored XmApplication.
 */
package app.i18n;

import androidx.lifecycle.W_2;
import androidx.lifecycle.Y_2;
import cn.quavira.xm.XmApplication;

public final class AppViewModelFactory implements Y_2 {
    public final XmApplication application;

    public AppViewModelFactory(XmApplication xmApplication) {
        this.application = xmApplication;
    }

    @Override
    public final W_2 a(Class cls) {
        return new AppViewModel(this.application);
    }
}
