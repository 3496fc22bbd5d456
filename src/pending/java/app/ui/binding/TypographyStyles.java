package app.ui.binding;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import modules.AppModule;

import androidx.compose.material3.tokens.TypographyTokensKt;

import androidx.compose.ui.text.TextStyle;

import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.ProviderFactory;

/**
 * Three constructors fill the same Object fields with unrelated kinds: injected components and
 * providers, bound views, or built text styles. Readers must know which constructor made the
 * instance before casting.
 */
public final class TypographyStyles {
   public final Object titleStyle;
   public final Object subtitleStyle;
   public final Object bodyStyle;
   public final Object headlineStyle;
   public final Object displayStyle;
   public final Object captionStyle;
   public final Object labelStyle;
   public final Object overlineStyle;
   public final Object buttonStyle;
   public final Object linkStyle;
   public final Object hintStyle;
   public final Object menuStyle;
   public final Object tabStyle;
   public final Object chipStyle;
   public final Object errorStyle;

   /**
    * The three arguments are stored before any factory receives this, so those fields are already
    * set. They map across: component to subtitleStyle, appComponent to bodyStyle, module to
    * titleStyle.
    */
   public TypographyStyles(AppComponent2 component, AppComponent appComponent, AppModule module) {
      this.subtitleStyle = component;
      this.bodyStyle = appComponent;
      this.titleStyle = module;
      // The third factory argument fixes which style a provider yields, whatever the creation
      // order: headline 0, label 1, caption 2, overline 3, link 4, button 5, display 6, hint 7,
      // tab 8, menu 9, chip 10, error 11. Every factory passes 3 last.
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

   /**
    * Views are stored under the style names. menuStyle is a RecyclerView and tabStyle a Button.
    */
   public TypographyStyles(TextView titleStyle, TextView subtitleStyle, View buttonStyle, TextView bodyStyle, TextView headlineStyle, ConstraintLayout linkStyle, TextView captionStyle, TextView labelStyle, RecyclerView menuStyle, TextView overlineStyle, TextView displayStyle, Button tabStyle, ConstraintLayout hintStyle, FrameLayout chipStyle, FrameLayout errorStyle) {
      this.titleStyle = titleStyle;
      this.subtitleStyle = subtitleStyle;
      this.buttonStyle = buttonStyle;
      this.bodyStyle = bodyStyle;
      this.headlineStyle = headlineStyle;
      this.linkStyle = linkStyle;
      this.captionStyle = captionStyle;
      this.labelStyle = labelStyle;
      this.menuStyle = menuStyle;
      this.overlineStyle = overlineStyle;
      this.displayStyle = displayStyle;
      this.tabStyle = tabStyle;
      this.hintStyle = hintStyle;
      this.chipStyle = chipStyle;
      this.errorStyle = errorStyle;
   }

   /**
    * Every style shares base and the same last three arguments. Each group reads five consecutive
    * androidx.compose.material3.tokens.TypeScaleTokens fields. For titleStyle, a is the font, e the weight, c the size, b the line height and
    * d the fifth argument.
    */
   public TypographyStyles() {
      TextStyle base = TypographyTokensKt.getDefaultTextStyle();
      GenericFontFamily font = androidx.compose.material3.tokens.TypeScaleTokens.BodyLargeFont;
      FontWeight weight = androidx.compose.material3.tokens.TypeScaleTokens.BodyLargeWeight;
      long size = androidx.compose.material3.tokens.TypeScaleTokens.BodyLargeSize;
      long lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.BodyLargeLineHeight;
      // Argument order is size, weight, font, the extra value, then line height. size and
      // lineHeight are both long, so swapping them still compiles.
      this.titleStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.BodyLargeTracking, lineHeight, null, 0, 16645977);
      // Locals are reused. Each group reassigns all four before its call, so a dropped assignment
      // silently carries over the previous style's value.
      font = androidx.compose.material3.tokens.TypeScaleTokens.BodyMediumFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.BodyMediumWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.BodyMediumSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.BodyMediumLineHeight;
      this.subtitleStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.BodyMediumTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.BodySmallFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.BodySmallWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.BodySmallSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.BodySmallLineHeight;
      this.bodyStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.BodySmallTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.DisplayLargeFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.DisplayLargeWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.DisplayLargeSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.DisplayLargeLineHeight;
      this.headlineStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.DisplayLargeTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.DisplayMediumFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.DisplayMediumWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.DisplayMediumSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.DisplayMediumLineHeight;
      this.captionStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.DisplayMediumTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.DisplaySmallFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.DisplaySmallWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.DisplaySmallSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.DisplaySmallLineHeight;
      this.labelStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.DisplaySmallTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineLargeFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineLargeWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineLargeSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineLargeLineHeight;
      this.overlineStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.HeadlineLargeTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineMediumFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineMediumWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineMediumSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineMediumLineHeight;
      this.displayStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.HeadlineMediumTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineSmallFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineSmallWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineSmallSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineSmallLineHeight;
      this.buttonStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.HeadlineSmallTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.LabelLargeFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.LabelLargeWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.LabelLargeSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.LabelLargeLineHeight;
      this.linkStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.LabelLargeTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.LabelMediumFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.LabelMediumWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.LabelMediumSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.LabelMediumLineHeight;
      this.hintStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.LabelMediumTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.LabelSmallFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.LabelSmallWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.LabelSmallSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.LabelSmallLineHeight;
      this.menuStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.LabelSmallTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.TitleLargeFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.TitleLargeWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.TitleLargeSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.TitleLargeLineHeight;
      this.tabStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.TitleLargeTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.TitleMediumFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.TitleMediumWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.TitleMediumSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.TitleMediumLineHeight;
      this.chipStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.TitleMediumTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.TitleSmallFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.TitleSmallWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.TitleSmallSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.TitleSmallLineHeight;
      this.errorStyle = TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.TitleSmallTracking, lineHeight, null, 0, 16645977);
      // The remaining styles are built but not kept.
      font = androidx.compose.material3.tokens.TypeScaleTokens.BodyLargeEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.BodyLargeEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.BodyLargeEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.BodyLargeEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.BodyLargeEmphasizedTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.BodyMediumEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.BodyMediumEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.BodyMediumEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.BodyMediumEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.BodyMediumEmphasizedTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.BodySmallEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.BodySmallEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.BodySmallEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.BodySmallEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.BodySmallEmphasizedTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.DisplayLargeEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.DisplayLargeEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.DisplayLargeEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.DisplayLargeEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.DisplayLargeEmphasizedTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.DisplayMediumEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.DisplayMediumEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.DisplayMediumEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.DisplayMediumEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.DisplayMediumEmphasizedTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.DisplaySmallEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.DisplaySmallEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.DisplaySmallEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.DisplaySmallEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.DisplaySmallEmphasizedTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineLargeEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineLargeEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineLargeEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineLargeEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.HeadlineLargeEmphasizedTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineMediumEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineMediumEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineMediumEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineMediumEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.HeadlineMediumEmphasizedTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineSmallEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineSmallEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineSmallEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.HeadlineSmallEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.HeadlineSmallEmphasizedTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.LabelLargeEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.LabelLargeEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.LabelLargeEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.LabelLargeEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.LabelLargeEmphasizedTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.LabelMediumEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.LabelMediumEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.LabelMediumEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.LabelMediumEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.LabelMediumEmphasizedTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.LabelSmallEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.LabelSmallEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.LabelSmallEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.LabelSmallEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.LabelSmallEmphasizedTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.TitleLargeEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.TitleLargeEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.TitleLargeEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.TitleLargeEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.TitleLargeEmphasizedTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.TitleMediumEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.TitleMediumEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.TitleMediumEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.TitleMediumEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.TitleMediumEmphasizedTracking, lineHeight, null, 0, 16645977);
      font = androidx.compose.material3.tokens.TypeScaleTokens.TitleSmallEmphasizedFont;
      weight = androidx.compose.material3.tokens.TypeScaleTokens.TitleSmallEmphasizedWeight;
      size = androidx.compose.material3.tokens.TypeScaleTokens.TitleSmallEmphasizedSize;
      lineHeight = androidx.compose.material3.tokens.TypeScaleTokens.TitleSmallEmphasizedLineHeight;
      TextStyle.a(base, size, weight, font, androidx.compose.material3.tokens.TypeScaleTokens.TitleSmallEmphasizedTracking, lineHeight, null, 0, 16645977);
   }

   // Members of the fragment component (first constructor): subtitleStyle is the singleton
   // component, bodyStyle the AppComponent kept per fragment id, and the style fields are the
   // providers by ProviderFactory kind (headline 0 DeepLinkHandler, label 1 IssueOpener2, overline 3
   // NewsTickerItemParser, button 5 RequestFactory, chip 10 BookmarksAdapter, error 11
   // BookmarksActionModeCallback). The typed providers read through to those scoped providers.

   public dagger.internal.Provider<app.main2.DeepLinkHandler> getDeepLinkHandlerProvider() {
      return () -> (app.main2.DeepLinkHandler) ((dagger.internal.Provider) this.headlineStyle).get();
   }

   public dagger.internal.Provider<app.issue.IssueOpener2> getIssueOpenerProvider() {
      return () -> (app.issue.IssueOpener2) ((dagger.internal.Provider) this.labelStyle).get();
   }

   public dagger.internal.Provider<app.newsticker.NewsTickerItemParser> getNewsTickerItemPresenterProvider() {
      return () -> (app.newsticker.NewsTickerItemParser) ((dagger.internal.Provider) this.overlineStyle).get();
   }

   /**
    * The IssueItemAdapter factory; every call returns the same one (its provider is a SingleCheck).
    */
   public app.factory.MediaRequestFactory getIssueItemAdapterFactory() {
      return (app.factory.MediaRequestFactory) ((dagger.internal.Provider) this.buttonStyle).get();
   }

   /**
    * The BaseIssueFragment fields this component has bindings for. IssueModelManager,
    * PushNotificationLinkHelper, BottomSheetHelper, IssueOpener and UrlHelper are not bound here,
    * and the IssueOpener2 binding (kind 1) asks labelStyle, its own provider, for the activity, so
    * those fields stay unset.
    */
   private void injectBaseIssueFragment(app.main2.BaseIssueFragment fragment) {
      AppComponent2 component = (AppComponent2) this.subtitleStyle;
      fragment.mainBaseFragmentPresenter = getDeepLinkHandlerProvider().get();
      fragment.dataManager = component.dataManagerProvider.get();
      fragment.preferencesHelper = component.preferencesHelperProvider.get();
      fragment.statsManager = component.statsManagerProvider.get();
      fragment.authViewManager = component.authViewManagerProvider.get();
      fragment.dateUtil = component.dateUtilProvider.get();
   }

   public void inject(app.accessibility.AccessibilityShelfFragment fragment) {
      injectBaseIssueFragment(fragment);
      // AppComponent binding 11
      fragment.accessibilityShelfPresenter = (app.accessibility.AccessibilityIssueUpdater) ((AppComponent) this.bodyStyle).sessionProvider.get();
   }

   public void inject(app.livecontent.LiveContentFragment fragment) {
      injectBaseIssueFragment(fragment);
      // AppComponent binding 12
      fragment.liveContentPresenter = (app.livecontent.LiveContentPresenter) ((AppComponent) this.bodyStyle).eventProvider.get();
   }

   /**
    * The presenter comes from the AppComponent kept per fragment id (binding 14); adapter and action
    * mode callback are scoped to this fragment component.
    */
   public void intoFragment(app.reader.ui.BookmarksFragment fragment) {
      injectBaseIssueFragment(fragment);
      fragment.bookmarksPresenter = (app.reader.ui.BookmarksRepository) ((AppComponent) this.bodyStyle).dispatchProvider.get();
      fragment.bookmarksAdapter = (app.reader.ui.BookmarksAdapter) ((dagger.internal.Provider) this.chipStyle).get();
      fragment.bookmarksActionModeCallback = (app.reader.ui.BookmarksActionModeCallback) ((dagger.internal.Provider) this.errorStyle).get();
      fragment.bookmarkHelper = ((AppComponent2) this.subtitleStyle).bookmarkHelperProvider.get();
   }
}
