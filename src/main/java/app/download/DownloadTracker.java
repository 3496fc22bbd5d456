/*
 * Publishes a percent-and-paused snapshot of every tracked download. Under the tracker's lock it
 * turns each DownloadState into a DownloadProgress under the same key, then hands the whole table
 * to ProgressStateHolder as one ProgressState.
 */
package app.download;

import app.errors.DownloadState;
import app.event.DownloadProgress;
import app.event.ProgressState;
import app.event.ProgressStateHolder;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class DownloadTracker
{
    public final Hashtable<String, DownloadState> downloads = new Hashtable<>();

    // Publishes the progress of every tracked download in percent
    public final void publishProgress()
    {
        Set set;
        int i;

        // Iterating a Hashtable's entry set is not covered by the table's own per-call locking, so
        // the loop runs under the tracker's monitor. That excludes only code that also
        // synchronizes on this object.
        synchronized(this) {
            Hashtable hashtable = new Hashtable();
            set = downloads.entrySet();
            set.getClass();

            Iterator iterator = set.iterator();
            while(iterator.hasNext())
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                entry.getClass();

                String key = (String)entry.getKey();
                DownloadState state = (DownloadState)entry.getValue();
                i = state.total;
                // Integer percent, rounded down: 999 of 1000 gives 99. A byte total of 0 throws
                // ArithmeticException.
                i = (int) (state.bytesRead * 100 / state.bytes);
                DownloadProgress item = new DownloadProgress(i, state.paused);
                hashtable.put(key, item);
            }
            // Published once after the loop; with no tracked downloads the state carries an empty
            // table.
            ProgressStateHolder.updateState(new ProgressState(hashtable));
        }
    }
}
