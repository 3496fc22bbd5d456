package at.apa.statistictracker.data.model.statisticevent;

import app.coroutine.ProviderFactory;

import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public abstract class StatisticEventDefaults {
    public static final StatisticEvent$Companion Companion = new StatisticEvent$Companion();
    /**
     * Built once when the class initializes, then shared by every reader.
     */
    public static final Object publicationEvent = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(12));
}
