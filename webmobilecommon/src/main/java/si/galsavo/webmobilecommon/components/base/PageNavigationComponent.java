/*
 * Lays out a full-width pager row: a back button, a free left slot, a centred page counter, a free
 * right slot and a forward button. The counter row shows current page, total pages and result
 * count as plain label text. Callers write these values through the int setters and read them back
 * by parsing that text. The middle child at index 2 is swapped between the counter row and a
 * no-results label. The two buttons hand PageNavigationEvent values with PAGE_BACK or PAGE_FORWARD
 * to the shared EventBus.
 */
package si.galsavo.webmobilecommon.components.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.PageNavigationType;
import si.galsavo.webcommon.events.base.PageNavigationEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.ForwardButton;

public class PageNavigationComponent extends HorizontalLayout {

	/**
	 * Counter row; it and noResultsLabel take turns in slot 2 of this layout.
	 */
	private HorizontalLayout combinedLabels;
	private Label currentPageLabel;
	private Label totalPagesLabel;
	private Label numberOfResultsLabel;
	private Label noResultsLabel;
	private BackButton backButton;
	private ForwardButton forwardButton;
	private HorizontalLayout leftContent;
	private HorizontalLayout rightContent;
	
	public PageNavigationComponent(Locale locale, EventBus eventBus) {
		setWidth(100, Unit.PERCENTAGE);
		combinedLabels = new HorizontalLayout();
		// The label text is built in HTML mode so the &nbsp; entities render as fixed spaces
		// around the page counter, for example "Page: 3 / 7  (64)  ".
		Label pageLabel = new Label(Translations.get(locale, "PAGE_NS") + ":" + "&nbsp;", ContentMode.HTML);
		Label slashLabel = new Label("&nbsp;/&nbsp;", ContentMode.HTML);
		Label braceOpenLabel = new Label("&nbsp;&nbsp;(", ContentMode.HTML);
		Label braceCloseLabel = new Label(")&nbsp;&nbsp;", ContentMode.HTML);
		// The three number labels start at "1", "1" and "0", so the getters return 1 before any
		// setter runs.
		currentPageLabel = new Label("1");
		totalPagesLabel = new Label("1");
		numberOfResultsLabel = new Label("0");
		noResultsLabel = new Label(Translations.get(locale, "NO_RESULTS"));
		combinedLabels.addComponents(pageLabel, currentPageLabel, slashLabel, totalPagesLabel, braceOpenLabel, numberOfResultsLabel,
				braceCloseLabel);
		
		// Each button receives a PageNavigationEvent with a fixed direction, so listeners tell
		// back from forward by the PAGE_BACK or PAGE_FORWARD type, not by the source.
		backButton = new BackButton(eventBus, null, new PageNavigationEvent(PageNavigationType.PAGE_BACK, null));
		backButton.addStyleName("link");
		backButton.setHeight(30, Unit.POINTS);
		forwardButton = new ForwardButton(eventBus, null, new PageNavigationEvent(PageNavigationType.PAGE_FORWARD, null));
		forwardButton.addStyleName("link");
		forwardButton.setHeight(30, Unit.POINTS);
		
		leftContent = new HorizontalLayout();
		rightContent = new HorizontalLayout();
		
		// This child order makes index 2 the centre slot, which both show methods rely on when
		// they swap labels.
		addComponents(backButton, leftContent, combinedLabels, rightContent, forwardButton);
		
		setComponentAlignment(backButton, Alignment.MIDDLE_LEFT);
		setComponentAlignment(leftContent, Alignment.MIDDLE_LEFT);
		setComponentAlignment(combinedLabels, Alignment.MIDDLE_CENTER);
		setComponentAlignment(rightContent, Alignment.MIDDLE_RIGHT);
		setComponentAlignment(forwardButton, Alignment.MIDDLE_RIGHT);
	}
	
	/**
	 * Removes the counter row before inserting at index 2, so the new label lands back between
	 * leftContent and rightContent.
	 */
	public void showNoResultsLabel(){
		removeComponent(combinedLabels);
		addComponent(noResultsLabel, 2);
		setComponentAlignment(noResultsLabel, Alignment.MIDDLE_CENTER);
	}
	
	public void showPagesLabel(){
		removeComponent(noResultsLabel);
		addComponent(combinedLabels, 2);
		setComponentAlignment(combinedLabels, Alignment.MIDDLE_CENTER);
	}
	
	/**
	 * Parses the label text rather than keeping a field; any text that is not an integer gives 1.
	 */
	public int getCurrentPageNumber(){
		try {
			return Integer.parseInt(currentPageLabel.getValue());
		} catch (NumberFormatException e) {
			return 1;
		}
	}
	
	public int getNumberOfTotalPages(){
		try {
			return Integer.parseInt(totalPagesLabel.getValue());
		} catch (NumberFormatException e) {
			return 1;
		}
	}
	
	/**
	 * Takes any int without a range check, so 0 or a page above the total shows as given, for
	 * example "5 / 3".
	 */
	public void setNumberOfCurrentPage(int pageNumber){
		currentPageLabel.setValue(String.valueOf(pageNumber));
	}
	
	public void setNumberOfTotalPages(int numberOfPages){
		totalPagesLabel.setValue(String.valueOf(numberOfPages));
	}

	/**
	 * Back and forward are always switched together; there is no per-direction control.
	 */
	public void setPageNavigationEnabled(boolean enabled) {
		backButton.setEnabled(enabled);
		forwardButton.setEnabled(enabled);		
	}

	public void setNumberOfResults(int numberOfResults) {
		numberOfResultsLabel.setValue(String.valueOf(numberOfResults));
	}

	/**
	 * Empty slot between the back button and the counter where callers can add their own
	 * components.
	 */
	public HorizontalLayout getLeftContent() {
		return leftContent;
	}

	public HorizontalLayout getRightContent() {
		return rightContent;
	}
}
