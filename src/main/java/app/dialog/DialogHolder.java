/*
 * Holds one shared ShadowDialog reference, reachable through the static instance.
 */
package app.dialog;

public class DialogHolder {
   public ShadowDialog dialog;

   public static final DialogHolder instance = new DialogHolder();

}
