package app.model;

/**
 * Entry of the home fragment's header list.
 */
public class OilHeaderItem {
}
