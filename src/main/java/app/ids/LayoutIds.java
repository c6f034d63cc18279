/*
 * Holds three fixed public int constants named as layout identifiers.
 */
package app.ids;

public final class LayoutIds {
  public static final int firstLayoutId = 2131427471;

  public static final int secondLayoutId = 2131427472;

  public static final int thirdLayoutId = 2131427473;
}
