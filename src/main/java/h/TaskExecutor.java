package h;

/** The base class of the task-executor copies in this package (a_2, the shared instance, and b_2, its default). */
public class TaskExecutor {
}
