/*
 * Turns a request object into a SourceKey through OptionsReader. The kind fixed at construction
 * decides whether the request is read as a Uri, a File, a WebResource, a raw resource id or a
 * String.
 */
package app.data.source;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import app.store.OptionsReader;
import files.SourceKey;

import java.io.File;

import loading.DebugInfoParams;

import web.WebResource;

public final class DataSourceFactory {
    public final int kind;

    public DataSourceFactory(int i) {
        this.kind = i;
    }

    public final SourceKey createDataSource(Object req, DebugInfoParams output) {
        switch (this.kind) {
            case 0:
                return OptionsReader.parse(((Uri) req).toString());
            case 1:
                return OptionsReader.fromPath(((File) req).getPath());
            case 2:
                WebResource resource = (WebResource) req;
                return OptionsReader.fromPath(resource.source.text());
            case 3:
                int intValue = ((Number) req).intValue();
                Context context = output.context;
                try {
                    if (context.getResources().getResourceEntryName(intValue) == null) {
                        return null;
                    }
                } catch (Resources.NotFoundException unused) {
                    return null;
                }
                return OptionsReader.parse("android.resource://" + context.getPackageName() + "/" + intValue);
            // Any other kind treats the request itself as the string to parse.
            default:
                String str = (String) req;
                return OptionsReader.parse(str);
        }
    }
}
