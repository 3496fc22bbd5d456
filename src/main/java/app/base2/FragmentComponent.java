package app.base2;

import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.ProviderFactory;
import modules.AppModule;

/**
 * The per-fragment component that BaseFragment builds in onCreate: the singleton component, the
 * AppComponent kept per fragment id, the fragment module and the fragment-scoped providers
 * (ProviderFactory's fragment group). The field names are the ones the fragments and
 * ProviderFactory read.
 */
public final class FragmentComponent {
   /** The fragment module (its host is the fragment). */
   public final AppModule titleStyle;
   /** The singleton component. */
   public final AppComponent2 subtitleStyle;
   /** The AppComponent kept per fragment id (the presenters). */
   public final AppComponent bodyStyle;
   /** DeepLinkHandler (provider kind 0). */
   public final dagger.internal.Provider<Object> headlineStyle;
   /** The host's fragment manager (kind 2). */
   public final dagger.internal.Provider<Object> captionStyle;
   /** IssueOpener2 (kind 1). */
   public final dagger.internal.Provider<Object> labelStyle;
   /** NewsTickerItemParser (kind 3). */
   public final dagger.internal.Provider<Object> overlineStyle;
   /** The host fragment (kind 6). */
   public final dagger.internal.Provider<Object> displayStyle;
   /** The IssueItemAdapter factory, RequestFactory (kind 5; a SingleCheck). */
   public final dagger.internal.Provider<Object> buttonStyle;
   /** CalviTraRowAdapter (kind 4). */
   public final dagger.internal.Provider<Object> linkStyle;
   /** OverflowMenu (kind 7). */
   public final dagger.internal.Provider<Object> hintStyle;
   /** The child fragment manager (kind 9). */
   public final dagger.internal.Provider<Object> menuStyle;
   /** ZalnoLorActionModeCallback (kind 8). */
   public final dagger.internal.Provider<Object> tabStyle;
   /** BookmarksAdapter (kind 10). */
   public final dagger.internal.Provider<Object> chipStyle;
   /** BookmarksActionModeCallback (kind 11). */
   public final dagger.internal.Provider<Object> errorStyle;

   /**
    * The three arguments are stored before any factory receives this, so those fields are already
    * set.
    */
   @SuppressWarnings("unchecked")
   public FragmentComponent(AppComponent2 component, AppComponent appComponent, AppModule module) {
      this.subtitleStyle = component;
      this.bodyStyle = appComponent;
      this.titleStyle = module;
      // The third factory argument fixes which object a provider yields, whatever the creation
      // order. Every factory passes 3 last (the fragment group).
      ProviderFactory factory = new ProviderFactory(component, this, 0, 3);
      this.headlineStyle = dagger.internal.DoubleCheck.provider(factory);
      factory = new ProviderFactory(component, this, 2, 3);
      this.captionStyle = dagger.internal.DoubleCheck.provider(factory);
      factory = new ProviderFactory(component, this, 1, 3);
      this.labelStyle = dagger.internal.DoubleCheck.provider(factory);
      factory = new ProviderFactory(component, this, 3, 3);
      this.overlineStyle = dagger.internal.DoubleCheck.provider(factory);
      factory = new ProviderFactory(component, this, 6, 3);
      this.displayStyle = dagger.internal.DoubleCheck.provider(factory);
      factory = new ProviderFactory(component, this, 5, 3);
      // buttonStyle alone goes through dagger.internal.SingleCheck; every other provider goes through dagger.internal.DoubleCheck.
      this.buttonStyle = dagger.internal.SingleCheck.provider(factory);
      factory = new ProviderFactory(component, this, 4, 3);
      this.linkStyle = dagger.internal.DoubleCheck.provider(factory);
      factory = new ProviderFactory(component, this, 7, 3);
      this.hintStyle = dagger.internal.DoubleCheck.provider(factory);
      factory = new ProviderFactory(component, this, 9, 3);
      this.menuStyle = dagger.internal.DoubleCheck.provider(factory);
      factory = new ProviderFactory(component, this, 8, 3);
      this.tabStyle = dagger.internal.DoubleCheck.provider(factory);
      factory = new ProviderFactory(component, this, 10, 3);
      this.chipStyle = dagger.internal.DoubleCheck.provider(factory);
      factory = new ProviderFactory(component, this, 11, 3);
      this.errorStyle = dagger.internal.DoubleCheck.provider(factory);
   }

   public dagger.internal.Provider<app.main2.DeepLinkHandler> getDeepLinkHandlerProvider() {
      return () -> (app.main2.DeepLinkHandler) this.headlineStyle.get();
   }

   public dagger.internal.Provider<app.issue.IssueOpener2> getIssueOpenerProvider() {
      return () -> (app.issue.IssueOpener2) this.labelStyle.get();
   }

   public dagger.internal.Provider<app.newsticker.NewsTickerItemParser> getNewsTickerItemPresenterProvider() {
      return () -> (app.newsticker.NewsTickerItemParser) this.overlineStyle.get();
   }

   /**
    * The IssueItemAdapter factory; every call returns the same one (its provider is a SingleCheck).
    */
   public app.factory.MediaRequestFactory getIssueItemAdapterFactory() {
      return (app.factory.MediaRequestFactory) this.buttonStyle.get();
   }

   /**
    * The BaseIssueFragment fields this component has bindings for, the issue opener and its screen
    * side included (as the other issue screens set them). IssueModelManager,
    * PushNotificationLinkHelper, BottomSheetHelper and UrlHelper are not bound here, so those
    * fields stay unset.
    */
   private void injectBaseIssueFragment(app.main2.BaseIssueFragment fragment) {
      AppComponent2 component = this.subtitleStyle;
      fragment.mainBaseFragmentPresenter = getDeepLinkHandlerProvider().get();
      fragment.issueOpenManager = component.issueOpenerProvider.get();
      fragment.issueOpenActivityHandler = getIssueOpenerProvider().get();
      fragment.dataManager = component.dataManagerProvider.get();
      fragment.preferencesHelper = component.preferencesHelperProvider.get();
      fragment.statsManager = component.statsManagerProvider.get();
      fragment.authViewManager = component.authViewManagerProvider.get();
      fragment.dateUtil = component.dateUtilProvider.get();
      fragment.viewUtil = component.viewUtilProvider.get();
   }

   public void inject(app.accessibility.AccessibilityShelfFragment fragment) {
      injectBaseIssueFragment(fragment);
      // AppComponent binding 11
      fragment.accessibilityShelfPresenter = (app.accessibility.AccessibilityIssueUpdater) this.bodyStyle.sessionProvider.get();
   }

   /**
    * The BaseIssueFragment fields, the singleton-scoped helpers and the overflow menu of this
    * fragment component (kind 7). The presenter field (AuthClickListener) has no binding here, so
    * it stays unset.
    */
   public void inject(app.livecontent.LiveContentWebViewFragment fragment) {
      injectBaseIssueFragment(fragment);
      AppComponent2 component = this.subtitleStyle;
      fragment.settingsHelper = component.loginManagerProvider.get();
      fragment.assetsHelper = component.assetsHelperProvider.get();
      fragment.clientSettingsHelper = component.clientSettingsHelperProvider.get();
      fragment.billingManager = component.billingManagerProvider.get();
      fragment.privacyManager = component.privacyManagerProvider.get();
      fragment.popupWindowMenu = (app.livecontent.OverflowMenu) this.hintStyle.get();
   }

   public void inject(app.livecontent.LiveContentFragment fragment) {
      injectBaseIssueFragment(fragment);
      // AppComponent binding 12
      fragment.liveContentPresenter = (app.livecontent.LiveContentPresenter) this.bodyStyle.eventProvider.get();
   }

   /**
    * The presenter comes from the AppComponent kept per fragment id (binding 14); adapter and action
    * mode callback are scoped to this fragment component.
    */
   public void intoFragment(app.reader.ui.BookmarksFragment fragment) {
      injectBaseIssueFragment(fragment);
      fragment.bookmarksPresenter = (app.reader.ui.BookmarksRepository) this.bodyStyle.dispatchProvider.get();
      fragment.bookmarksAdapter = (app.reader.ui.BookmarksAdapter) this.chipStyle.get();
      fragment.bookmarksActionModeCallback = (app.reader.ui.BookmarksActionModeCallback) this.errorStyle.get();
      fragment.bookmarkHelper = this.subtitleStyle.bookmarkHelperProvider.get();
   }
}
