/*
 * Carries a single string as an event object, so subscribers receive it by its type.
 */
package app.model;

/**
 * A text message posted on the EventBus.
 */
public class StringWrapper {

    public String value;

    public StringWrapper(String value) {
        this.value = value;
    }
}
