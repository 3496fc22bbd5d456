/*
 * Runs one of three short view updates for a NewsTickerItemParser presenter as a two-argument
 * suspend lambda, chosen by branch. The updates are: show loading; report that premium content is
 * not allowed and hide loading; or report no internet connection and hide loading. invoke builds a
 * fresh copy through create and runs invokeSuspend at once with Unit. Each update fetches the
 * presenter's view anew and skips its work when the view is null.
 */
package app.newsticker;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import app.ui.BasePresenter;

import app.util3.AppUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ParseSectionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 shows loading, 1 reports the premium content error, and any other value reports the
     * missing connection.
     */
    public final int branch;
    public final NewsTickerItemParser viewModel;

    public ParseSectionContinuation(NewsTickerItemParser newsTickerItemParser, Continuation continuation, int branch) {
        super(2, continuation);
        this.branch = branch;
        viewModel = newsTickerItemParser;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (branch) {
            case 0:
                return new ParseSectionContinuation(viewModel, continuation, 0);
            case 1:
                return new ParseSectionContinuation(viewModel, continuation, 1);
            default:
                return new ParseSectionContinuation(viewModel, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int branch = this.branch;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (branch) {
            case 0:
                return ((ParseSectionContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                ParseSectionContinuation parseSectionContinuation = (ParseSectionContinuation) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                parseSectionContinuation.invokeSuspend(unit);
                return unit;
            default:
                return ((ParseSectionContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit result;
        int branch = this.branch;
        Unit unit = Unit.INSTANCE;
        NewsTickerItemParser newsTickerItemParser = viewModel;
        switch (branch) {
            case 0:
                // Rethrows if the resumed value is a failed Result; otherwise the value is not
                // used.
                ResultKt.throwOnFailure(obj);
                NewsTickerItemFragment newsTickerItemFragment = (NewsTickerItemFragment) ((BasePresenter) newsTickerItemParser).getView();
                if (newsTickerItemFragment != null) {
                    newsTickerItemFragment.showLoading();
                    result = unit;
                } else {
                    result = null;
                }
                return result;
            case 1:
                ResultKt.throwOnFailure(obj);
                NewsTickerItemFragment view = (NewsTickerItemFragment) ((BasePresenter) newsTickerItemParser).getView();
                if (view != null) {
                    AppUtils.showSnackbarWithOk(AppUtils.showSnackbarFromResource(view.requireRootView(), R.string.error_premiumcontent_not_allowed));
                }
                // The view is fetched again rather than reused, so hideLoading depends only on
                // whether a view is attached at this point.
                NewsTickerItemFragment itemFragment = (NewsTickerItemFragment) ((BasePresenter) newsTickerItemParser).getView();
                if (itemFragment != null) {
                    itemFragment.hideLoading();
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                NewsTickerItemFragment newsTickerItemFragment2 = (NewsTickerItemFragment) ((BasePresenter) newsTickerItemParser).getView();
                if (newsTickerItemFragment2 != null) {
                    newsTickerItemFragment2.showError(R.string.no_internet_connection_no_function);
                }
                NewsTickerItemFragment newsTickerItemFragment3 = (NewsTickerItemFragment) ((BasePresenter) newsTickerItemParser).getView();
                // Returns null rather than Unit when no view remains to hide loading on.
                if (newsTickerItemFragment3 != null) {
                    newsTickerItemFragment3.hideLoading();
                    result = unit;
                } else {
                    result = null;
                }
                return result;
        }
    }
}
