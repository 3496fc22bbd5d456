package app.issues2

import android.content.Context
import android.content.DialogInterface
import app.util3.FileHelper
import java.io.File

/**
 * Click on an entry of FileHelper.openFileList's file list: shows the content of the chosen file
 * of [directory]. [fileNames] is the list in the order the dialog shows it.
 */
class FileChooserListener(
    private val fileNames: List<*>,
    private val directory: File,
    private val fileHelper: FileHelper,
    private val context: Context
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fileHelper.showFileContent(context, File(directory, fileNames[which] as String))
    }
}
