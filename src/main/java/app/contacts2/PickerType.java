/*
 * Four picker modes: none, one number, a contact, or several numbers.
 */
package app.contacts2;

public enum PickerType {
    NOT_A_PICKER,
    NUMBER_PICKER,
    CONTACT_PICKER,
    MULTIPLE_NUMBER_PICKER
}
