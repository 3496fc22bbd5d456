/*
 * Holds a search filter's date bounds, period label, region list and selected region shortcut, and
 * writes it into a Parcel. Dates are written by Java serialization. Regions are written as a count
 * followed by each region's own parcel data. createFromParcel must read everything back in that
 * same order.
 */
package search

import android.os.Parcel
import android.os.Parcelable
import app.model2.Region
import java.time.LocalDate

data class CurrentFilter(
    @JvmField
    val oldestPossibleDate: LocalDate,
    @JvmField
    val searchPeriod: String,
    @JvmField
    val dateFrom: LocalDate,
    @JvmField
    val dateTo: LocalDate,
    @JvmField
    val regions: List<Region>,
    @JvmField
    val selectedRegionShortCut: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(oldestPossibleDate)
        dest.writeString(searchPeriod)
        dest.writeSerializable(dateFrom)
        dest.writeSerializable(dateTo)
        // The count goes first so the reader knows how many region records follow. An empty list
        // writes 0 and nothing else.
        dest.writeInt(regions.size)
        for (item in regions) {
            item.writeToParcel(dest, flags)
        }
        dest.writeString(selectedRegionShortCut)
    }

    companion object CREATOR : Parcelable.Creator<CurrentFilter> {
        override fun createFromParcel(parcel: Parcel): CurrentFilter {
            // Each read must match the write order above, because a value that isn't a LocalDate
            // makes the cast throw.
            val oldestPossibleDate = parcel.readSerializable() as LocalDate
            val searchPeriod = parcel.readString()!!
            val dateFrom = parcel.readSerializable() as LocalDate
            val dateTo = parcel.readSerializable() as LocalDate
            val size = parcel.readInt()
            val regions = ArrayList<Region>(size)
            for (i in 0 until size) {
                // Each region is rebuilt with the parcelize creator, which consumes exactly what
                // Region.writeToParcel wrote.
                regions.add(kotlinx.parcelize.parcelableCreator<Region>().createFromParcel(parcel))
            }
            val selectedRegionShortCut = parcel.readString()
            return CurrentFilter(
                oldestPossibleDate,
                searchPeriod,
                dateFrom,
                dateTo,
                regions,
                selectedRegionShortCut
            )
        }

        override fun newArray(size: Int): Array<CurrentFilter?> {
            return arrayOfNulls(size)
        }
    }
}
