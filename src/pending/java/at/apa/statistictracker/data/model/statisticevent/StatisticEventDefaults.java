/*
 * Creates two static singletons when the class loads: a companion object and a publication event
 * value.
 */
package at.apa.statistictracker.data.model.statisticevent;

import app.coroutine.ProviderFactory;

import dp.h_2;

import vq.g_2;

@g_2
public abstract class StatisticEventDefaults {
    public static final StatisticEvent$Companion Companion = new StatisticEvent$Companion();
    public static final Object publicationEvent = dp.a_2.c(h_2.PUBLICATION, new ProviderFactory(12));
}
