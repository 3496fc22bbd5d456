package app.base2

import app.di.AppComponent2

/**
 * The singleton component a fragment component was built with. BaseFragment passes it as the
 * first constructor argument, which FragmentComponent keeps in subtitleStyle.
 */
val FragmentComponent.appComponent: AppComponent2
	get() = subtitleStyle

/**
 * Same as [appComponent]; some fragments read it under this name.
 */
val FragmentComponent.component: AppComponent2
	get() = appComponent
