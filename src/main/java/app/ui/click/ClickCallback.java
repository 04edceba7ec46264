/*
 * Click receiver, called either bare or with a string naming the clicked part.
 */
package app.ui.click;

public interface ClickCallback {
    void onAction();

    void onAction(String str);
}
