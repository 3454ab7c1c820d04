package vn.net.zalnenor.base.api.item;

/**
 * Base of the items the content server returns.
 */
public class BaseItem {
}
