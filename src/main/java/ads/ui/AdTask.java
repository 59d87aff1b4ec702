/*
 * Records an ad load's state: its status of running, success or failed, plus a message and a
 * completion callback that the one-argument constructor leaves null.
 */
package ads.ui;

public class AdTask {
    public Status status;
    public String message;
    public LoadCallback callback;

    public AdTask(Status status) {
        this.status = status;
        this.message = null;
        this.callback = null;
    }

    public AdTask(Status status, String name, LoadCallback callback) {
        this.status = status;
        this.message = name;
        this.callback = callback;
    }

    public enum Status {
        RUNNING, SUCCESS, FAILED;
    }
}
