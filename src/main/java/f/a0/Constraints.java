/*
 * Describes the conditions under which work may run: charging, device idle, battery and storage
 * levels, network type, and content URI triggers with their delays. An instance is built from a
 * Builder, copied from another Constraints, or created with defaults, and instances are compared
 * by value over all eight fields so that equal settings hash alike. The builder constructor
 * applies API-level checks, so the same Builder can produce different Constraints on different
 * devices.
 */
package f.a0;

import android.os.Build;

import androidx.work.Constraints.ContentUriTrigger;
import androidx.work.NetworkType;

import java.util.HashSet;
import java.util.Set;

public final class Constraints {
    /**
     * Built from a fresh Builder, so it holds every default; its fields are public and non-final,
     * so callers must not modify it.
     */
    public static final Constraints NONE = new Constraints(new Builder());

    public Set<ContentUriTrigger> contentUriTriggers;
    public long contentTriggerMaxDelayMillis;
    public long contentTriggerUpdateDelayMillis;
    public boolean requiresStorageNotLow;
    public boolean requiresBatteryNotLow;
    public NetworkType requiredNetworkType;
    public boolean requiresDeviceIdle;
    public boolean requiresCharging;

    /**
     * Defaults: all flags false, no network required, both delays -1, and an empty trigger set.
     */
    public Constraints() {
        this.requiredNetworkType = NetworkType.NOT_REQUIRED;
        this.contentTriggerUpdateDelayMillis = -1L;
        this.contentTriggerMaxDelayMillis = -1L;
        this.contentUriTriggers = new HashSet<>();
    }

    public Constraints(Builder builder) {
        // The defaults are set first so that fields skipped by the API checks below keep them.
        this.requiredNetworkType = NetworkType.NOT_REQUIRED;
        this.contentTriggerUpdateDelayMillis = -1L;
        this.contentTriggerMaxDelayMillis = -1L;
        this.contentUriTriggers = new HashSet<>();
        this.requiresCharging = builder.requiresCharging;
        // Device idle is kept only on API 23 and above; on older devices it is false whatever the
        // builder says.
        this.requiresDeviceIdle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && builder.requiresDeviceIdle;
        this.requiredNetworkType = builder.requiredNetworkType;
        this.requiresBatteryNotLow = builder.requiresBatteryNotLow;
        this.requiresStorageNotLow = builder.requiresStorageNotLow;
        // Below API 24 the builder's content triggers and delays are ignored, leaving -1 and an
        // empty trigger set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The builder's set is assigned by reference, so later changes to the builder's set
            // also show up here.
            this.contentUriTriggers = builder.contentUriTriggers;
            this.contentTriggerUpdateDelayMillis = builder.contentTriggerUpdateDelayMillis;
            this.contentTriggerMaxDelayMillis = builder.contentTriggerMaxDelayMillis;
        }
    }

    /**
     * Copies every field as it stands, with no API checks; the trigger set is shared by reference
     * with the source.
     */
    public Constraints(Constraints constraints) {
        this.requiredNetworkType = NetworkType.NOT_REQUIRED;
        this.contentTriggerUpdateDelayMillis = -1L;
        this.contentTriggerMaxDelayMillis = -1L;
        this.contentUriTriggers = new HashSet<>();
        this.requiresCharging = constraints.requiresCharging;
        this.requiresDeviceIdle = constraints.requiresDeviceIdle;
        this.requiredNetworkType = constraints.requiredNetworkType;
        this.requiresBatteryNotLow = constraints.requiresBatteryNotLow;
        this.requiresStorageNotLow = constraints.requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = constraints.contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = constraints.contentTriggerMaxDelayMillis;
        this.contentUriTriggers = constraints.contentUriTriggers;
    }

    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Constraints constraints = (Constraints) o;
        if (this.requiresCharging != constraints.requiresCharging) return false;

        if (this.requiresDeviceIdle != constraints.requiresDeviceIdle) return false;

        if (this.requiresBatteryNotLow != constraints.requiresBatteryNotLow) return false;

        if (this.requiresStorageNotLow != constraints.requiresStorageNotLow) return false;

        if (this.contentTriggerUpdateDelayMillis != constraints.contentTriggerUpdateDelayMillis)
            return false;
        if (this.contentTriggerMaxDelayMillis != constraints.contentTriggerMaxDelayMillis)
            return false;
        if (this.requiredNetworkType != constraints.requiredNetworkType) return false;
        // Set equality ignores order, so two trigger sets with the same members match.
        return this.contentUriTriggers.equals(constraints.contentUriTriggers);
    }

    public int hashCode() {
        // Each field is folded in with the multiply-by-31 step, booleans as 1 or 0, and the fields
        // used here must stay the same as those compared in equals.
        int hash = ((((((((this.requiredNetworkType.hashCode() * 31) + (this.requiresCharging ? 1 : 0)) * 31) + (this.requiresDeviceIdle ? 1 : 0)) * 31) + (this.requiresBatteryNotLow ? 1 : 0)) * 31) + (this.requiresStorageNotLow ? 1 : 0)) * 31;
        long updateDelay = this.contentTriggerUpdateDelayMillis;
        long maxDelay = this.contentTriggerMaxDelayMillis;

        // Each long is folded to an int as value ^ (value >>> 32). For the default -1 this gives
        // 0xFFFFFFFF00000000, which casts to 0.
        return ((((hash + ((int) (updateDelay ^ (updateDelay >>> 32)))) * 31) + ((int) (maxDelay ^ (maxDelay >>> 32)))) * 31) + this.contentUriTriggers.hashCode();
    }

    public static final class Builder {
        /**
         * Each field is public and read directly by the Constraints constructor, since there are
         * no setter methods.
         */
        public Set<ContentUriTrigger> contentUriTriggers;
        public long contentTriggerMaxDelayMillis;
        public long contentTriggerUpdateDelayMillis;
        public boolean requiresStorageNotLow ;
        public boolean requiresBatteryNotLow;
        public NetworkType requiredNetworkType ;
        public boolean requiresDeviceIdle;
        public boolean requiresCharging ;

        /**
         * These defaults match the values every Constraints constructor sets before copying, so an
         * untouched Builder yields a Constraints equal to new Constraints().
         */
        public Builder() {
            this.requiresCharging = false;
            this.requiresDeviceIdle = false;
            this.requiredNetworkType = NetworkType.NOT_REQUIRED;
            this.requiresBatteryNotLow = false;
            this.requiresStorageNotLow = false;
            this.contentTriggerUpdateDelayMillis = -1;
            this.contentTriggerMaxDelayMillis = -1;
            this.contentUriTriggers = new HashSet<>();
        }
    }


}
