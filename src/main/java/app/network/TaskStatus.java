package app.network;

public class TaskStatus {

    public enum State {RUNNING, SUCCESS, FAILED}

    /**
     * Shared instances exist only for RUNNING and SUCCESS; FAILED needs the constructor.
     */
    public static final TaskStatus running = new TaskStatus(State.RUNNING);
    public static final TaskStatus success = new TaskStatus(State.SUCCESS);

    public TaskStatus(State state) {
        this.state = state;
    }

    public State state;
    /** What went wrong, set on a FAILED status. */
    public String message;
}
