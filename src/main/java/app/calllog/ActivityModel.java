package app.calllog;

/**
 * The model a number row's holder keeps to reach the screen that shows the rows.
 */
public interface ActivityModel {
}
