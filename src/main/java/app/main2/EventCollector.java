/*
 * Collects events from one of two flows for a BaseIssueFragment: with type 0 each emitted value is
 * a PushMessage, with any other type a WidgetParcelable deep link. Each event is logged together
 * with the collecting scope's class names. A recognised kind is then reported to the fragment's
 * StatisticsManager and acted on by opening an issue, the news ticker, the in-app browser, a
 * dialog or a voucher redemption. After handling, the matching holder's pending event is set to
 * null so it is not handled again. Neither branch suspends; both return Unit directly.
 */
package app.main2;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.main.MainActivity;

import app.data.VoucherRedemption;
import app.event.DeepLinkEventHolder;
import app.event.PushEventHolder;
import app.newsticker.DismissDialogListener;
import app.login.DialogClickHandler;
import app.statistics3.AnalyticsEvent;
import app.statistics3.ContentDeepLinkEvent;
import app.statistics3.PushNotificationEvent;
import app.statistics3.StatisticsManager;
import app.statistics3.StatsEvent;
import app.statistics3.VoucherDeepLinkEvent;
import app.util3.UrlHelper;
import logging.AppLog;
import logging.Logger2;
import widget.model.ContentDeepLink;
import widget.model.IssueDeepLink;
import widget.model.NewsDeepLink;
import widget.model.PushMessage;
import widget.model.VoucherDeepLink;
import widget.model.WidgetParcelable;

public final class EventCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Chooses the branch in emit: 0 handles push messages, any other value handles deep links.
     */
    public final int type;
    /**
     * Used only to put the scope's class and superclass names into the log lines.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * The fragment that every branch uses for its stats manager, helpers, activity and dialogs.
     */
    public final BaseIssueFragment viewModel;

    public EventCollector(kotlinx.coroutines.CoroutineScope coroutineScope, BaseIssueFragment issueFragment, int i) {
        this.type = i;
        this.scope = coroutineScope;
        this.viewModel = issueFragment;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.type) {
            case 0: {
                PushMessage pushMessage = (PushMessage) obj;
                Logger2 logger = AppLog.instance;
                kotlinx.coroutines.CoroutineScope scope = this.scope;
                String simpleName = scope.getClass().getSimpleName();
                String superclassName = scope.getClass().getSuperclass().getSimpleName();
                logger.log("PushEvent -> collect " + pushMessage + " in " + simpleName + ", " + superclassName);
                // Kept apart because every hasMessage check below calls length() on it, so a push
                // message with a null message would throw before any action runs.
                String message = pushMessage.message;
                int notificationId = pushMessage.notificationId;
                logger.log("Push -> onPush: " + pushMessage);
                String pushType = pushMessage.pushType;
                BaseIssueFragment fragment = this.viewModel;
                // Matching a string switch: the hash picks a case and equals confirms it, so an
                // unknown push type, or a different string with the same hash, does nothing except
                // clear the pending event below.
                switch (pushType.hashCode()) {
                    case -2015181272: {
                        if (pushType.equals("PUSHTYPE_ISSUEPUSH")) {
                            StatisticsManager statsManager = fragment.getStatsManager();
                            String issueId = pushMessage.issueId;
                            String text = pushMessage.message;
                            // True only for a non-empty message; for example "" gives false and
                            // "New issue" gives true.
                            boolean hasMessage = message.length() > 0;
                            bb.StatsEvent event = bb.StatsEvent.PushUserClickedFGDownload;
                            // Sent with the issue id and no url, before the notification is
                            // cancelled and the issue opens.
                            statsManager.sendEvent(new PushNotificationEvent(event, text, issueId, hasMessage, null, null));
                            // Removes the system notification with this id, since the user has
                            // acted on it.
                            fragment.cancelNotifications(notificationId);
                            // Opens the issue at the pushed page position; the two nulls leave
                            // page and article unset, and the mutation shortcut and date pick the
                            // edition.
                            fragment.openIssueWithParams(pushMessage.pagePosition, pushMessage.issueId, null, null, pushMessage.mutationShortcut, pushMessage.date);
                            break;
                        }
                        break;
                    }
                    case -662118690: {
                        if (pushType.equals("PUSHTYPE_NEWS")) {
                            StatisticsManager statsManager = fragment.getStatsManager();
                            String text = pushMessage.message;
                            boolean hasMessage = message.length() > 0;
                            bb.StatsEvent event = bb.StatsEvent.PushUserClickedOnNewsNotification;
                            statsManager.sendEvent(new PushNotificationEvent(event, text, null, hasMessage, null, null));
                            fragment.cancelNotifications(notificationId);
                            androidx.fragment.app.FragmentActivity owner = fragment.requireActivity();
                            // The news ticker can only be reached through MainActivity; with any
                            // other host the stats are sent and the notification cancelled, but
                            // nothing navigates.
                            MainActivity activity = owner instanceof MainActivity ? (MainActivity) owner : null;
                            if (activity != null) {
                                // Opens the pushed channel and, if one is given, the item within
                                // it.
                                activity.navigateToNewsTicker(pushMessage.newsChannelId, pushMessage.newsItemId);
                                break;
                            }
                        }
                        break;
                    }
                    case 345811859: {
                        if (pushType.equals("PUSHTYPE_BACKGROUNDPUSH")) {
                            StatisticsManager statsManager = fragment.getStatsManager();
                            String issueId = pushMessage.issueId;
                            String text = pushMessage.message;
                            bb.StatsEvent event = bb.StatsEvent.PushReceivedBGDownload;
                            // Background pushes always report hasMessage as false, whatever text
                            // the message carries.
                            statsManager.sendEvent(new PushNotificationEvent(event, text, issueId, false, null, null));
                            fragment.cancelNotifications(notificationId);
                            // Opens the issue by id only, without page, mutation or date
                            // parameters.
                            fragment.openIssue(pushMessage.issueId);
                            break;
                        }
                        break;
                    }
                    case 552634242: {
                        if (pushType.equals("PUSHTYPE_LIVECONTENT")) {
                            StatisticsManager statsManager = fragment.getStatsManager();
                            String text = pushMessage.message;
                            boolean hasMessage = message.length() > 0;
                            bb.StatsEvent event = bb.StatsEvent.PushUserClickedOnLivecontentNotification;
                            statsManager.sendEvent(new PushNotificationEvent(event, text, null, hasMessage, null, null));
                            fragment.cancelNotifications(notificationId);
                            androidx.fragment.app.FragmentActivity owner = fragment.requireActivity();
                            // Asks the user before switching to live content; the switch happens
                            // only if the positive button's handler, which gets the fragment, acts
                            // on it.
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(owner);
                            builder.setMessage(fragment.requireContext().getText(R.string.push_changeto_livecontent));
                            // Not cancelable, so back or an outside tap cannot close it; only the
                            // two buttons can.
                            builder.setCancelable(false);
                            builder.setPositiveButton(R.string.ok, new DialogClickHandler(9, fragment)).setNegativeButton(R.string.cancel, new DismissDialogListener(13));
                            androidx.appcompat.app.AlertDialog dialog = builder.create();
                            // Stored on the fragment so the fragment keeps a reference to the
                            // dialog it is showing.
                            fragment.dialog = dialog;
                            if (dialog != null) {
                                dialog.show();
                                break;
                            }
                        }
                        break;
                    }
                    case 864946284: {
                        if (pushType.equals("PUSHTYPE_CLEVERPUSH")) {
                            StatisticsManager statsManager = fragment.getStatsManager();
                            String text = pushMessage.message;
                            String url = pushMessage.url;
                            boolean hasMessage = message.length() > 0;
                            bb.StatsEvent event = bb.StatsEvent.PushUserClickedOnWebLinkNotification;
                            // Reports the url as well as the text, then opens the url inside the
                            // app rather than in an external browser.
                            statsManager.sendEvent(new PushNotificationEvent(event, text, null, hasMessage, url, null));
                            fragment.cancelNotifications(notificationId);
                            UrlHelper.openInternalUrlInAppBrowser$default(fragment.getUrlHelper(), fragment.requireActivity(), pushMessage.url, false, false, null, null, 56);
                            break;
                        }
                        break;
                    }
                    case 937342609: {
                        if (pushType.equals("PUSHTYPE_ALERT")) {
                            StatisticsManager statsManager = fragment.getStatsManager();
                            String text = pushMessage.message;
                            boolean hasMessage = message.length() > 0;
                            bb.StatsEvent event = bb.StatsEvent.PushUserClickedOnMessageNotification;
                            statsManager.sendEvent(new PushNotificationEvent(event, text, null, hasMessage, null, null));
                            fragment.cancelNotifications(notificationId);
                            androidx.fragment.app.FragmentActivity owner = fragment.requireActivity();
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(owner);
                            String alertText = pushMessage.message;
                            // The alert shows the push text itself rather than a fixed resource
                            // string.
                            builder.setMessage(alertText);
                            builder.setCancelable(false);
                            // Only a single OK button; its listener closes the dialog.
                            builder.setPositiveButton(R.string.ok, new DismissDialogListener(12));
                            androidx.appcompat.app.AlertDialog dialog = builder.create();
                            fragment.dialog = dialog;
                            if (dialog != null) {
                                dialog.show();
                                break;
                            }
                        }
                        break;
                    }
                    case 984965443: {
                        if (pushType.equals("PUSHTYPE_WEBLINK")) {
                            StatisticsManager statsManager = fragment.getStatsManager();
                            String text = pushMessage.message;
                            String url = pushMessage.url;
                            boolean hasMessage = message.length() > 0;
                            bb.StatsEvent event = bb.StatsEvent.PushUserClickedOnWebLinkNotification;
                            statsManager.sendEvent(new PushNotificationEvent(event, text, null, hasMessage, url, null));
                            fragment.cancelNotifications(notificationId);
                            // Same handling as the clever-push case: the same stats event and the
                            // same in-app browser call.
                            UrlHelper.openInternalUrlInAppBrowser$default(fragment.getUrlHelper(), fragment.requireActivity(), pushMessage.url, false, false, null, null, 56);
                            break;
                        }
                        break;
                    }
                }
                // the push has been handled, so clear the pending event
                PushEventHolder.INSTANCE.getMutableEvent().setValue(null);
                // Unit tells the flow the value is fully consumed; nothing here waits.
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Deep links arrive as the shared WidgetParcelable base type and are dispatched by
                // subtype below.
                WidgetParcelable deepLink = (WidgetParcelable) obj;
                Logger2 logger = AppLog.instance;
                kotlinx.coroutines.CoroutineScope scope = this.scope;
                String simpleName = scope.getClass().getSimpleName();
                String superclassName = scope.getClass().getSuperclass().getSimpleName();
                logger.log("DeeplinkEvent -> collect " + deepLink + " in " + simpleName + ", " + superclassName);
                logger.log("Deeplink -> MainBaseFragment.onDeepLink=" + deepLink);
                BaseIssueFragment fragment = this.viewModel;
                if (deepLink instanceof IssueDeepLink) {
                    StatisticsManager statsManager = fragment.getStatsManager();
                    IssueDeepLink issueDeepLink = (IssueDeepLink) deepLink;
                    String issueId = issueDeepLink.issueId;
                    // The empty string only stands in for the stats event; openIssueWithParams
                    // below still gets the original, possibly null, issue id.
                    if (issueId == null) {
                        issueId = "";
                    }
                    // Records page, publication and article ids alongside the issue id.
                    statsManager.sendEvent(new AnalyticsEvent(bb.StatsEvent.DeeplinkUserClickedOnIssueDeeplink, issueId, issueDeepLink.pageId, issueDeepLink.publicationId, null, false, issueDeepLink.articleId, null, null));
                    // Here the link's openType takes the first parameter, the same slot the push
                    // branch fills with a page position.
                    fragment.openIssueWithParams(issueDeepLink.openType, issueDeepLink.issueId, issueDeepLink.pageId, issueDeepLink.articleId, issueDeepLink.publicationId, issueDeepLink.date);
                } else if (deepLink instanceof ContentDeepLink) {
                    String contentId = ((ContentDeepLink) deepLink).contentId;
                    // A content link without a contentId sends no stats and opens nothing, but the
                    // pending event is still cleared. Its id is a shelf key: the archive of that
                    // dashboard row opens.
                    if (contentId != null) {
                        fragment.getStatsManager().sendEvent(new ContentDeepLinkEvent(contentId));
                        // Launched in the fragment's lifecycle scope, so the presenter's
                        // suspending handleDeepLink is cancelled with that lifecycle; emit does
                        // not wait for it, and the pending event is cleared at once.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                (launched, c) -> fragment.getMainBaseFragmentPresenter().handleDeepLink(fragment.requireHostActivity(), contentId, c));
                    }
                } else if (deepLink instanceof VoucherDeepLink) {
                    String voucherCode = ((VoucherDeepLink) deepLink).voucherCode;
                    // Null or empty voucher codes are ignored: no stats and no redemption.
                    if (voucherCode != null && voucherCode.length() > 0) {
                        StatisticsManager statsManager = fragment.getStatsManager();
                        statsManager.sendEvent(new VoucherDeepLinkEvent(bb.StatsEvent.DeeplinkUserClickedOnVoucherDeeplink, voucherCode));
                        // Starts redemption with the fragment's auth view manager and activity
                        // launcher for the given code.
                        VoucherRedemption.redeemVoucher(fragment.getAuthViewManager(), fragment.requireActivity(), fragment.getActivityLauncher(), voucherCode);
                    }
                } else if (deepLink instanceof NewsDeepLink) {
                    NewsDeepLink newsDeepLink = (NewsDeepLink) deepLink;
                    String newsTabId = newsDeepLink.newsTabId;
                    // Without a non-empty tab id the link is dropped, but the event is still
                    // cleared.
                    if (newsTabId != null && newsTabId.length() != 0) {
                        StatisticsManager statsManager = fragment.getStatsManager();
                        // A bare StatsEvent with only its type set, since news links carry no
                        // extra stats data.
                        StatsEvent statsEvent = new StatsEvent();
                        statsEvent.type = bb.StatsEvent.DeeplinkUserClickedOnNewsDeeplink;
                        statsManager.sendEvent(statsEvent);
                        androidx.fragment.app.FragmentActivity owner = fragment.requireActivity();
                        MainActivity activity = owner instanceof MainActivity ? (MainActivity) owner : null;
                        if (activity != null) {
                            // Same MainActivity requirement as the news push case; the article id
                            // is passed as given.
                            activity.navigateToNewsTicker(newsTabId, newsDeepLink.newsArticleId);
                        }
                    }
                } else {
                    // Any other WidgetParcelable subtype throws, so the clearing line below is not
                    // reached and the pending event stays set.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                // the deep link has been handled, so clear the pending event
                DeepLinkEventHolder.mutableEvent.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
