package opus.ui.components;

/**
 * Marks the Opus key text fields (text, account, article codes), whose value can be looked up
 * for a description when they lose the focus.
 */
public interface ITextFieldOpus {
}
