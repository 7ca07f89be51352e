/*
 * Holds the app's cloud-to-device message permission name as a string constant.
 */
package ajad.com.ajokeaday;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="ajad.com.ajokeaday.gcm.permission.C2D_MESSAGE";
  }
}
