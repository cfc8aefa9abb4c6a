/*
 * A parcelable value describing a named rollout: a version and whether it is fully rolled out. The
 * version resolves to fallbackVersion when versionValue is -1, and equality, hashing, the string
 * form and the parcel all use that resolved version rather than the raw fields.
 */
package dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.e0_2;

import java.util.Arrays;

import app.dispatch2.MultiHandler;
import parcel.ParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class RolloutInfo extends AbstractSafeParcelable {
  public static final Parcelable.Creator<RolloutInfo> CREATOR = new androidx.activity.result.a_2(24);
  public final long versionValue;
  public final String name;
  public final int fallbackVersion;
  public final boolean fullyRolledOut;

  public RolloutInfo(String name, int fallbackVersion, long versionValue, boolean fullyRolledOut) {
    this.name = name;
    this.fallbackVersion = fallbackVersion;
    this.versionValue = versionValue;
    this.fullyRolledOut = fullyRolledOut;
  }

  /**
   * Sets the fallback to -1 and the flag to false, so a versionValue of -1 resolves to -1.
   */
  public RolloutInfo(String name, long versionValue) {
    this(name, -1, versionValue, false);
  }

  public final long getVersion() {
    long version = this.versionValue;
    // For example, versionValue -1 with fallback 7 returns 7, while versionValue 12 returns 12
    // whatever the fallback is.
    if (version == -1) {
      return fallbackVersion;
    } else {
      return version;
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof RolloutInfo)) {
      return false;
    }
    RolloutInfo rolloutInfo = (RolloutInfo) obj;
    // Instances whose raw fields differ but whose resolved versions match are equal, which matches
    // hashCode using the resolved version too.
    return e0_2.l(name, rolloutInfo.name) &&
            getVersion() == rolloutInfo.getVersion() &&
            fullyRolledOut == rolloutInfo.fullyRolledOut;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{name, getVersion(), fullyRolledOut});
  }

  @Override
  public final String toString() {
    MultiHandler multiHandler = new MultiHandler(this);
    multiHandler.add(name, "name");
    multiHandler.add(getVersion(), "version");
    multiHandler.add(fullyRolledOut, "is_fully_rolled_out");
    return multiHandler.toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Fields use ids 1 to 4 with sizes 4 and 8 matching int and long. Field 3 carries the resolved
    // version rather than the raw versionValue, and the boolean is written as 1 or 0.
    int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
    ParcelWriter.writeString(parcel, 1, name);
    ParcelWriter.writeHeader(parcel, 2, 4);
    parcel.writeInt(fallbackVersion);
    long version = getVersion();
    ParcelWriter.writeHeader(parcel, 3, 8);
    parcel.writeLong(version);
    ParcelWriter.writeHeader(parcel, 4, 4);
    parcel.writeInt(fullyRolledOut ? 1 : 0);
    ParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
}
