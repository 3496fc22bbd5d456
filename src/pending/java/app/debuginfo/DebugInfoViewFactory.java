/*
 * Builds the presenter for the debug info screen: each createPresenter call returns a new
 * DebugInfoPresenterImpl made from the Android context held in the given DebugInfoContext and the
 * screen parameters.
 */
package app.debuginfo;

import at.apa.pdfwlclient.ui.debuginfoscreen.DebugInfoScreenActivity;

import app.debuginfo.context.DebugInfoContext;
import app.debuginfo.params.DebugInfoParams;
import app.debuginfo.presenter.DebugInfoPresenterImpl;
import app.debuginfo.view.DebugInfoPresenter;
import app.debuginfo.view.DebugInfoViewFactoryApi;
import app.store.AppGraph;

public final class DebugInfoViewFactory implements DebugInfoViewFactoryApi {
    @Override
    public final DebugInfoPresenter createPresenter(DebugInfoContext context, DebugInfoParams params, AppGraph appGraph) {
        int i = DebugInfoScreenActivity.DEFAULT_FLAG;
        return new DebugInfoPresenterImpl(context.context, params);
    }
}
