/*
 * Records timing splits in a process-wide map from a measure key to a MeasureBucket, whose splits
 * are keyed by the pair (identifier, stage). startMeasure needs a bucket that was already put
 * under the key; it then stores a new TimeSplit with the current time as its start and zero as its
 * end. endMeasure sets the end time on an existing split, and logs a warning when no such split
 * exists.
 */
package app.util3;

import java.util.LinkedHashMap;
import java.util.Map;

import app.support.StringUtils;
import logging.AppLog;

public abstract class MeasureTracker {
   /**
    * Shared by all callers; the keys keep their insertion order.
    */
   public static final LinkedHashMap measurements = new LinkedHashMap();

   public static void endMeasure(SyncStage split, String measureKey, String identifier) {
      LinkedHashMap tracked = measurements;
      MeasureBucket bucket = (MeasureBucket)tracked.get(measureKey);
      // The lookup key is a new Pair of identifier and stage. Pair equality compares both parts,
      // so the same identifier under another stage is a separate split.
      if ((bucket != null ? (TimeSplit)bucket.splits.get(new kotlin.Pair(identifier, split)) : null) == null) {
         AppLog.INSTANCE.warn("Measure -> No split for " + identifier + "/" + split + " has been added");
         return;
      }

      MeasureBucket current = (MeasureBucket)tracked.get(measureKey);
      if (current != null) {
         TimeSplit timeSplit = (TimeSplit)current.splits.get(new kotlin.Pair(identifier, split));
         if (timeSplit != null) {
            timeSplit.setEndSplitInMs(System.currentTimeMillis());
         }
      }
   }

   public static void startMeasure(SyncStage split, String measureKey, String identifier) {
      LinkedHashMap tracked = measurements;
      if (tracked.get(measureKey) == null) {
         AppLog.INSTANCE.warn(StringUtils.concat("Measure -> Measurement for ", measureKey, " has not been started"));
         return;
      }

      MeasureBucket bucket = (MeasureBucket)tracked.get(measureKey);
      if (bucket != null) {
         Map splits = bucket.splits;
         kotlin.Pair key = new kotlin.Pair(identifier, split);
         long currentTimeMillis = System.currentTimeMillis();
         // A repeated start for the same pair replaces the earlier split and discards its start
         // time.
         TimeSplit timeSplit = new TimeSplit(split, identifier, currentTimeMillis, 0L);
         splits.put(key, timeSplit);
      }
   }
}
