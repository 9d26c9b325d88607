/*
 * Two-method listener contract: implementers supply one handler for a cancel event and one for an
 * action event.
 */
package app.privacy;

public interface ActionListener {
    void onCancel();

    void onAction();
}
