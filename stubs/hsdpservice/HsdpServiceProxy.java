// Stand-in for an internal class of the Google Play HSDP library (renamed); plain, never reached.
package hsdpservice;

public class HsdpServiceProxy extends com.google.android.gms.internal.playcore_hsdp.zza implements hsdpservice.HsdpService {
}
