package app.base2

import app.di.AppComponent2
import app.ui.binding.TypographyStyles

/**
 * The singleton component a fragment component was built with. BaseFragment passes it as the
 * first constructor argument, which TypographyStyles keeps in subtitleStyle.
 */
val TypographyStyles.appComponent: AppComponent2
	get() = subtitleStyle as AppComponent2

/**
 * Same as [appComponent]; some fragments read it under this name.
 */
val TypographyStyles.component: AppComponent2
	get() = appComponent
