/*
 * Holds one serializable statistics event: three required identifiers, a platform that defaults to
 * ANDROID, a timestamp, and a long tail of nullable details about the article, issue, page,
 * subissue and user state. Most of the optional details are var, so callers can fill them after
 * construction, while contentUrl and widgetName can only be set through the constructor. The
 * equals, hashCode and toString overrides give the class value semantics over its own properties.
 * Two events are equal only when every field matches, including the timestamp.
 */
package at.apa.statistictracker.data.model.statisticevent

import app.statistics2.Platform
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable
import serial.time.LocalDateTimeSerializer

/**
 * Equality is hand-written over every constructor property and never consults
 * StatisticEvent, so any property added here must also go into equals, hashCode and
 * toString. The timestamp default is evaluated per instance in UTC, and decoding input that lacks
 * a timestamp stamps it with the decode time.
 */
@Serializable
public class MpsStatisticEvent(
    public val appKey: String,
    public val deviceId: String,
    public val eventName: String,
    public val upPlatform: Platform = Platform.ANDROID,

    @Serializable(with = LocalDateTimeSerializer::class)
    public val timestamp: LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.UTC),

    public var clientVersion: String? = null,
    public var articleCharacterCount: Int? = null,
    public var articleCID: String? = null,
    public var articleId: String? = null,
    public var articleTitle: String? = null,
    public var articleChapter: String? = null,
    public var caller: String? = null,
    public val contentUrl: String? = null,
    public var issueDate: String? = null,
    public var issueId: String? = null,
    public var issueMutation: String? = null,
    public var issueName: String? = null,
    public var pageChapter: String? = null,
    public var pageCID: String? = null,
    public var pageId: String? = null,
    public var pageNr: String? = null,
    public var pagePosition: String? = null,
    public var retentionTime: Int? = null,
    public var readingRate: Float? = null,
    public var subissueDate: String? = null,
    public var subissueId: String? = null,
    public var subissueMutation: String? = null,
    public var subissueName: String? = null,
    public var upRegion: String? = null,
    public var upLoggedIn: Boolean? = null,
    public var upFreedaysActive: Boolean? = null,
    public val widgetName: String? = null
) : StatisticEvent() {

    // Returns true only when every constructor property matches pairwise. Each check uses ==, so
    // null equals null, and two events that both leave an optional field unset still match on that
    // field. The class is not open, so the is check admits only exact MpsStatisticEvent instances.
    // Together with the timestamp check, this makes the comparison symmetric.
    override fun equals(other: Any?): Boolean {
        // Identity short-circuit, so an instance always equals itself without walking all 32
        // comparisons.
        if (this === other) return true
        if (other !is MpsStatisticEvent) return false
        if (appKey != other.appKey) return false
        if (deviceId != other.deviceId) return false
        if (eventName != other.eventName) return false
        if (upPlatform != other.upPlatform) return false
        // Because the default timestamp is taken at construction, two events built with identical
        // arguments but without an explicit timestamp compare unequal whenever their creation
        // times differ.
        if (timestamp != other.timestamp) return false
        if (clientVersion != other.clientVersion) return false
        if (articleCharacterCount != other.articleCharacterCount) return false
        if (articleCID != other.articleCID) return false
        if (articleId != other.articleId) return false
        if (articleTitle != other.articleTitle) return false
        if (articleChapter != other.articleChapter) return false
        if (caller != other.caller) return false
        if (contentUrl != other.contentUrl) return false
        if (issueDate != other.issueDate) return false
        if (issueId != other.issueId) return false
        if (issueMutation != other.issueMutation) return false
        if (issueName != other.issueName) return false
        if (pageChapter != other.pageChapter) return false
        if (pageCID != other.pageCID) return false
        if (pageId != other.pageId) return false
        if (pageNr != other.pageNr) return false
        if (pagePosition != other.pagePosition) return false
        if (retentionTime != other.retentionTime) return false
        if (readingRate != other.readingRate) return false
        if (subissueDate != other.subissueDate) return false
        if (subissueId != other.subissueId) return false
        if (subissueMutation != other.subissueMutation) return false
        if (subissueName != other.subissueName) return false
        if (upRegion != other.upRegion) return false
        if (upLoggedIn != other.upLoggedIn) return false
        if (upFreedaysActive != other.upFreedaysActive) return false
        if (widgetName != other.widgetName) return false
        return true
    }

    // Folds each property into an Int with the multiplier 31, visiting properties in the same
    // order as equals. Equal events therefore always produce equal hashes. Intermediate values may
    // overflow, and Kotlin Int arithmetic wraps silently, which is acceptable for a hash. The var
    // properties take part in the hash, so changing one after the event is stored in a HashSet or
    // used as a HashMap key leaves it in the wrong bucket.
    override fun hashCode(): Int {
        // The three required strings are non-null, so their hashCode is called directly with no
        // null fallback.
        var result = appKey.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + eventName.hashCode()
        result = 31 * result + upPlatform.hashCode()
        result = 31 * result + timestamp.hashCode()
        // An unset optional contributes 0 but still multiplies the running value by 31. For
        // example, with result 5 and clientVersion null, the step yields 155. Consequently, if
        // every optional field from here on is null, the final value is the hash after timestamp
        // multiplied by 31 raised to the 27th power, wrapped to Int.
        result = 31 * result + (clientVersion?.hashCode() ?: 0)
        result = 31 * result + (articleCharacterCount?.hashCode() ?: 0)
        result = 31 * result + (articleCID?.hashCode() ?: 0)
        result = 31 * result + (articleId?.hashCode() ?: 0)
        result = 31 * result + (articleTitle?.hashCode() ?: 0)
        result = 31 * result + (articleChapter?.hashCode() ?: 0)
        result = 31 * result + (caller?.hashCode() ?: 0)
        result = 31 * result + (contentUrl?.hashCode() ?: 0)
        result = 31 * result + (issueDate?.hashCode() ?: 0)
        result = 31 * result + (issueId?.hashCode() ?: 0)
        result = 31 * result + (issueMutation?.hashCode() ?: 0)
        result = 31 * result + (issueName?.hashCode() ?: 0)
        result = 31 * result + (pageChapter?.hashCode() ?: 0)
        result = 31 * result + (pageCID?.hashCode() ?: 0)
        result = 31 * result + (pageId?.hashCode() ?: 0)
        result = 31 * result + (pageNr?.hashCode() ?: 0)
        result = 31 * result + (pagePosition?.hashCode() ?: 0)
        result = 31 * result + (retentionTime?.hashCode() ?: 0)
        result = 31 * result + (readingRate?.hashCode() ?: 0)
        result = 31 * result + (subissueDate?.hashCode() ?: 0)
        result = 31 * result + (subissueId?.hashCode() ?: 0)
        result = 31 * result + (subissueMutation?.hashCode() ?: 0)
        result = 31 * result + (subissueName?.hashCode() ?: 0)
        result = 31 * result + (upRegion?.hashCode() ?: 0)
        result = 31 * result + (upLoggedIn?.hashCode() ?: 0)
        result = 31 * result + (upFreedaysActive?.hashCode() ?: 0)
        // This must remain the last fold step to mirror the final comparison in equals. Any new
        // property needs a matching step in both methods.
        result = 31 * result + (widgetName?.hashCode() ?: 0)
        return result
    }

    // caller is not part of the string form
    override fun toString(): String =
        "MpsStatisticEvent(appKey='$appKey', deviceId='$deviceId', eventName='$eventName', " +
            "upPlatform=$upPlatform, timestamp=$timestamp, clientVersion=$clientVersion, " +
            "articleCharacterCount=$articleCharacterCount, articleCID=$articleCID, articleId=$articleId, " +
            "articleTitle=$articleTitle, articleChapter=$articleChapter, contentUrl=$contentUrl, " +
            "issueDate=$issueDate, issueId=$issueId, issueMutation=$issueMutation, issueName=$issueName, " +
            "pageChapter=$pageChapter, pageCID=$pageCID, pageId=$pageId, pageNr=$pageNr, " +
            "pagePosition=$pagePosition, retentionTime=$retentionTime, readingRate=$readingRate, " +
            "subissueDate=$subissueDate, subissueId=$subissueId, subissueMutation=$subissueMutation, " +
            "subissueName=$subissueName, upRegion=$upRegion, upLoggedIn=$upLoggedIn, " +
            "upFreedaysActive=$upFreedaysActive, widgetName=$widgetName)"
}
