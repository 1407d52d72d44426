/*
 * Callbacks that a contact row raises, each receiving the row's view model.
 */
package app.contacts2;

public interface ItemActionCallback {
    void onItemAction(ContactViewModel contactViewModel);

    void onItemCall(ContactViewModel contactViewModel);

    void onItemInfo(ContactViewModel contactViewModel);
}
