/*
 * Notified when a load has finished, with no result passed.
 */
package ads.ui;

public interface LoadCallback {
    void onComplete();
}
