/*
 * Page navigation kinds: start, back, forward, end, refresh and a user-defined page.
 */
package si.galsavo.webcommon.enums;

public enum PageNavigationType {
	START_PAGE, PAGE_BACK, PAGE_FORWARD, END_PAGE, REFRESH, USER_DEFINED_PAGE
}
