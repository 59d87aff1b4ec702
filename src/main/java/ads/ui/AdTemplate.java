/*
 * Lists the ad layout templates; only one value is defined.
 */
package ads.ui;

public enum AdTemplate {
    TEMPLATE1
}
