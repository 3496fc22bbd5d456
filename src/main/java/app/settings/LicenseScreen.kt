/*
 * Shows the app's open-source license list. It reads the bundled aboutlibraries.json raw resource
 * and builds License entries from its licenses object by hand, while the library list comes from
 * parseData. It then sorts the libraries with LibraryComparator, drops a fixed set of library ids
 * and any repeated names, and renders the result in LibrariesContainer below a TopAppBar whose
 * back button calls onBack. If the resource cannot be read, it logs, reports through ErrorReporter
 * and emits no UI; if parsing fails, it falls back to empty lists so the screen still appears.
 * Nothing is wrapped in remember, so reading, parsing, sorting and filtering run again on every
 * recomposition.
 */
package app.settings

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import at.apa.pdfwlclient.straubing_tagblatt.R
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer
import com.mikepenz.aboutlibraries.ui.compose.m3.LibraryDefaults
import extensions.optStringOrNull
import org.json.JSONObject
import com.mikepenz.aboutlibraries.util.parseData
import sorting.LibraryComparator
import errors.ErrorReporter
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet

/**
 * Shows the open source libraries used in this app below a toolbar that navigates back via [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showLicenses(onBack: () -> Unit) {
    // init context
    val context = LocalContext.current

    // retrieve content from `aboutlibraries.json`
    val jsonString = try {
        // Reads the whole raw resource as UTF-8 text; use closes the reader even when readText
        // throws, and any Throwable here becomes a null result.
        context.resources.openRawResource(R.raw.aboutlibraries)
            .bufferedReader(Charsets.UTF_8)
            .use { it.readText() }
    } catch (e: Throwable) {
        // Only logs here; the null check after the try decides what the screen does.
        Log.e(
            "AboutLibraries",
            "Unable to retrieve library information given the `raw` resource identifier. \n" +
                    "Please make sure either the gradle plugin is properly set up, or the file is manually provided. "
        )
        println("Could not retrieve libraries")
        null
    }

    // nothing to show, no library data could be retrieved
    if (jsonString == null) {
        // The composable returns right after reporting, so it emits nothing at all: no toolbar and
        // no back button to leave the screen.
        ErrorReporter.report(
            """
        Please provide the required library data via the available APIs.
        Depending on the platform this can be done for example via `Libs.Builder().withJson()`.
        For Android there exists an `Libs.Builder().withContext(context).build()`, automatically loading the `aboutlibraries.json` file from the `raw` resources folder.
        When using compose or other parent modules, please check their corresponding APIs.
        """.trimIndent()
        )
        return
    }

    // parse the retrieved library data
    val libs: Pair<List<Library>, List<License>> = try {
        // Malformed JSON throws here and lands in the catch below, which yields two empty lists.
        val obj = JSONObject(jsonString)
        val licenseItemList = obj.getJSONObject("licenses")?.let { licensesObj ->
            buildList {
                for (key in licensesObj.keys()) {
                    val licenseObj = licensesObj.getJSONObject(key)
                    add(
                        License(
                            licenseObj.getString("name"),
                            licenseObj.optStringOrNull("url"),
                            licenseObj.optStringOrNull("year"),
                            licenseObj.optStringOrNull("spdxId"),
                            licenseObj.optStringOrNull("content"),
                            key
                        )
                    )
                }
            }
        } ?: emptyList()

        // The same string is parsed a second time by parseData; only its libraries are kept, and
        // the licenses come from the loop above.
        val libraryList = parseData(jsonString).libraries

        // The pair's first element holds the libraries and its second the licenses, matching the
        // libs.first and libs.second reads below.
        libraryList to licenseItemList
    } catch (e: Throwable) {
        // The screen keeps rendering, now with no entries, instead of returning early.
        Log.e("AboutLibraries", "Failed to parse the meta data *.json file: $e")
        emptyList<Library>() to emptyList<License>()
    }

    // sort before showing
    val sortedLibraries = libs.first.sortedWith(LibraryComparator())

    // The licenses go into an immutable set, so duplicate License values, as judged by their
    // equality, are kept only once.
    val data = Libs(sortedLibraries.toImmutableList(), libs.second.toImmutableSet())

    // 2. filter collection
    val filteredData = data.libraries.filter {
        // Matches exact uniqueId strings, so a library is dropped only when its whole id is in
        // this list; other artifacts from the same group stay. The list is built anew for each
        // library tested.
        !listOf(
            "at.apa.mps:apa-statistics-tracker-android",
            "at.apa.pdfreader:pdfreader",
            "at.apa.mps:android-oewa-infonlinelib",
            "de.infonline:iomb-library",
            "com.cxpublic:cxense-android",
            "io.piano.android:analytics",
            "com.usercentrics.sdk:usercentrics",
            "com.usercentrics.sdk:usercentrics-ui"
        ).contains(it.uniqueId)
    }
    // 3. removing duplicates
    val filteredDataNoDuplicates = Libs(filteredData.distinctBy { v -> v.name }.toImmutableList(), data.licenses)

    // The de-duplicated data keeps, for each library name, the first entry in LibraryComparator
    // order, so the sort decides which of two same-named artifacts is shown. The Column stacks the
    // toolbar above the list.
    Column(
        modifier = Modifier.background(colorResource(id = R.color.license_activity_background))
    ) {
        // The 8 dp shadow separates the bar from the list below it; the bar's container color and
        // icon tints come from color resources.
        TopAppBar(
            title = { Text(stringResource(id = R.string.prefs_title_licenses)) },
            modifier = Modifier.shadow(8.dp),
            navigationIcon = {
                IconButton(onClick = onBack) {
                    // The content description is a fixed English string rather than a string
                    // resource.
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Navigate up"
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = colorResource(id = R.color.toolbar_background),
                titleContentColor = colorResource(id = R.color.toolbar_icon_tint),
                actionIconContentColor = colorResource(id = R.color.toolbar_icon_tint)
            )
        )

        // the same chip colors are used for the version and the license chips
        // Gets the filtered, de-duplicated libraries but every parsed license, including licenses
        // that only hidden libraries used.
        LibrariesContainer(
            libraries = filteredDataNoDuplicates,
            modifier = Modifier.fillMaxSize(),
            showVersion = true,
            showLicenseBadges = false,
            colors = LibraryDefaults.libraryColors(
                backgroundColor = colorResource(id = R.color.license_activity_background),
                contentColor = colorResource(id = R.color.primary_text),
                badgeBackgroundColor = colorResource(id = R.color.accent),
                badgeContentColor = colorResource(id = R.color.on_primary),
                dialogConfirmButtonColor = colorResource(id = R.color.accent)
            )
        )
    }
}
