/*
 * One coroutine body class serves three presenter tasks, chosen by kind. Kind 0 deletes the
 * folders listed in the PATH_DELETE_OLD_DIRS property under the app's external files folder while
 * the INITIAL_APP_START_COMPLETED preference is unset. Kinds 1 and 2 tell the attached splash view
 * that initialisation finished, kind 2 also logging the abo user info success. create copies the
 * kind into a fresh instance, and invoke runs that instance's body at once and returns Unit.
 */
package app.splash;

import logging.AppLog;
import text.Messages;
import app.issues2.AssetsHelper;
import app.util3.FileHelper;

import at.apa.pdfwlclient.ui.splash.SplashActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SplashPresenterTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final SplashPresenter presenter;

    public SplashPresenterTask(SplashPresenter splashPresenter, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.presenter = splashPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any kind other than 0 or 1 becomes 2, so an unknown kind runs the kind 2 body.
        switch (this.kind) {
            case 0:
                return new SplashPresenterTask(this.presenter, continuation, 0);
            case 1:
                return new SplashPresenterTask(this.presenter, continuation, 1);
            default:
                return new SplashPresenterTask(this.presenter, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                SplashPresenterTask splashPresenterTask = (SplashPresenterTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // No branch of invokeSuspend suspends, and its return value is dropped; invoke
                // returns Unit in every case.
                splashPresenterTask.invokeSuspend(unit);
                return unit;
            case 1:
                SplashPresenterTask splashPresenterTask2 = (SplashPresenterTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                splashPresenterTask2.invokeSuspend(unit2);
                return unit2;
            default:
                SplashPresenterTask splashPresenterTask3 = (SplashPresenterTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                splashPresenterTask3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String[] dirs;
        switch (this.kind) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure, before any work starts.
                ResultKt.throwOnFailure(obj);
                SplashPresenter splashPresenter = this.presenter;
                AssetsHelper assetsHelper = splashPresenter.getHttpSettings();
                // Nothing in this task sets that flag, so the cleanup repeats on each start until
                // other code sets it.
                if (!splashPresenter.getAppSettings().prefs.getBoolean("INITIAL_APP_START_COMPLETED", false)) {
                    String property = assetsHelper.properties.getProperty("PATH_DELETE_OLD_DIRS", "");
                    // A blank or missing property skips the cleanup without logging anything.
                    if (StringsKt.trim((CharSequence) property).toString().length() > 0) {
                        AppLog.LOGGER.debug("deleteLegacyDirectories()");
                        FileHelper fileHelper = splashPresenter.getFileHelper();
                        String property2 = assetsHelper.properties.getProperty("PATH_DELETE_OLD_DIRS", "");
                        String obj2 = StringsKt.trim((CharSequence) property2).toString();
                        AppLog.LOGGER.debug("deleteOldDirs: ".concat(obj2));
                        if (obj2.length() > 0) {
                            // Splits on each comma by hand and keeps empty pieces: "a,,b," becomes
                            // [a, "", b, ""], the last piece coming from the text after the final
                            // comma.
                            Pattern compile = Pattern.compile(",");
                            Matcher matcher = compile.matcher(obj2);
                            List list;
                            if (matcher.find()) {
                                ArrayList arrayList = new ArrayList(10);
                                int i = 0;
                                do {
                                    arrayList.add(obj2.subSequence(i, matcher.start()).toString());
                                    i = matcher.end();
                                } while (matcher.find());
                                arrayList.add(obj2.subSequence(i, obj2.length()).toString());
                                list = arrayList;
                            } else {
                                // With no comma, the whole trimmed value is the single folder
                                // name.
                                list = CollectionsKt.listOf(obj2.toString());
                            }
                            // Drop trailing empty entries before turning the list into an array.
                            Collection collection;
                            // For [a, "", b, ""] the walk back stops at b, keeping [a, "", b]; a
                            // list holding only empty strings falls through to the empty list.
                            dropEmpty: {
                                if (!list.isEmpty()) {
                                    ListIterator iterator = list.listIterator(list.size());
                                    while (iterator.hasPrevious()) {
                                        if (((String) iterator.previous()).length() != 0) {
                                            // After previous(), nextIndex() is the index of the
                                            // element just returned, so adding 1 gives the count
                                            // to keep: b at index 2 keeps three entries.
                                            collection = CollectionsKt.take(list, iterator.nextIndex() + 1);
                                            break dropEmpty;
                                        }
                                    }
                                }
                                collection = CollectionsKt.emptyList();
                            }
                            dirs = (String[]) collection.toArray(new String[0]);
                            for (String str : dirs) {
                                // Empty entries left in the middle, as between two adjacent
                                // commas, are skipped; entries are not trimmed, so " old" names a
                                // folder with a leading space.
                                if (str.length() == 0) {
                                    continue;
                                }
                                // Each name is resolved relative to the app's external files
                                // folder, so a name holding slashes reaches nested paths.
                                File file = new File(fileHelper.app.getExternalFilesDir(null), str);
                                AppLog.LOGGER.info(Messages.concat("deleteOldDirs: dir to delete ", file.getAbsolutePath()));
                                AppLog.LOGGER.debug("deleteFileFromFileSystem: " + file);
                                FileHelper.deleteRecursively(file);
                            }
                        } else {
                            AppLog.LOGGER.warn("deleteOldDirs: No Old Dirs to delete...");
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                // A null view skips the callback; the cast expects the attached view to be a
                // SplashActivity and throws otherwise.
                SplashActivity splashActivity = (SplashActivity) this.presenter.getView();
                if (splashActivity != null) {
                    splashActivity.onInitManagerComplete();
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                AppLog.LOGGER.debug("SplashPresenter: onSuccess getAboUserInfo");
                SplashActivity splashActivity2 = (SplashActivity) this.presenter.getView();
                if (splashActivity2 != null) {
                    splashActivity2.onInitManagerComplete();
                }
                return Unit.INSTANCE;
        }
    }
}
