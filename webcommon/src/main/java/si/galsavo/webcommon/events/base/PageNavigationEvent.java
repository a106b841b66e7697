/*
 * Event asking for page navigation of a given PageNavigationType with an optional page number.
 */
package si.galsavo.webcommon.events.base;

import si.galsavo.webcommon.enums.PageNavigationType;

public class PageNavigationEvent {

	private PageNavigationType pageNavigationType;
	private Integer pageNumber;

	/**
	 * The page number is a boxed Integer, so it may be null; nothing here ties it to a particular
	 * navigation type.
	 */
	public PageNavigationEvent(PageNavigationType pageNavigationType, Integer pageNumber) {
		this.pageNavigationType = pageNavigationType;
		this.pageNumber = pageNumber;
	}

	public PageNavigationType getPageNavigationType() {
		return pageNavigationType;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

}
