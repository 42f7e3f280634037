/*
 * Constant holding the package's C2D_MESSAGE permission name.
 */
package success.inno.imperial;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE="success.inno.imperial.permission.C2D_MESSAGE";
  }
}
