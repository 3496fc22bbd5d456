package app.util3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Positive button of the file dialogs: shares the file as a content URI through the app's
 * FileProvider, with the file name as subject and its path as text, in a chooser.
 */
public final class ShareFileClickListener implements DialogInterface.OnClickListener {
    public final FileHelper fileHelper;
    public final File file;

    public ShareFileClickListener(FileHelper fileHelper, File file) {
        this.fileHelper = fileHelper;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = fileHelper.app;
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared for the app, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        Intent intent = new Intent("android.intent.action.SEND");
        // The receiving app gets read access to the content URI. FLAG_ACTIVITY_NEW_TASK is needed
        // when the context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", file.getName());
        intent.putExtra("android.intent.extra.TEXT", file.getAbsolutePath());
        intent.putExtra("android.intent.extra.STREAM", uri);
        Intent chooser = Intent.createChooser(intent, "Share");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
