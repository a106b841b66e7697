/*
 * Shows the pager text "Page: [field] / total (results)" as a row of labels around an editable
 * page field, with HTML non-breaking spaces for fixed gaps. The widgets themselves hold the state:
 * the page field and the total label are parsed back to ints on read, and the setters write plain
 * decimal strings into them. A new instance shows a total of 1 and 0 results until the setters
 * run.
 */
package si.galsavo.webcommon.uiutils.search;

import com.google.common.eventbus.EventBus;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.utils.base.StyleGenerator;

public class PageShowerComponent extends CustomComponent {

	private PageNavigationTextField pageNavigationTextField;
	private Label totalPagesLabel;
	private Label numberOfResultsLabel;
	
	public PageShowerComponent(EventBus eventBus, int numberOfRecordToShow, Locale locale) {
		HorizontalLayout content = new HorizontalLayout();
		content.setSizeUndefined();
		
		// HTML content mode is needed so the non-breaking space entities render as spaces instead
		// of literal text; the same applies to the slash and bracket labels.
		Label pageLabel = new Label(Translations.get(locale, "PAGE_NS") + ":" + "&nbsp;", ContentMode.HTML);
		pageNavigationTextField = new PageNavigationTextField(eventBus);
		Label slashLabel = new Label("&nbsp;/&nbsp;", ContentMode.HTML);
		totalPagesLabel = new Label();
		totalPagesLabel.setValue("1");
		Label braceOpenLabel = new Label("&nbsp;&nbsp;(", ContentMode.HTML);
		numberOfResultsLabel = new Label();
		StyleGenerator.getInstance().addStyle(numberOfResultsLabel, CommonStyleType.FONT_WEIGHT_BOLD);
		numberOfResultsLabel.setValue("0");
		Label braceCloseLabel = new Label(")&nbsp;&nbsp;", ContentMode.HTML);
		
		content.addComponents(pageLabel, pageNavigationTextField, slashLabel, totalPagesLabel, 
				braceOpenLabel, numberOfResultsLabel, braceCloseLabel);
		content.setComponentAlignment(pageLabel, Alignment.MIDDLE_CENTER);
		content.setComponentAlignment(slashLabel, Alignment.MIDDLE_CENTER);
		content.setComponentAlignment(totalPagesLabel, Alignment.MIDDLE_CENTER);
		content.setComponentAlignment(braceOpenLabel, Alignment.MIDDLE_CENTER);
		content.setComponentAlignment(numberOfResultsLabel, Alignment.MIDDLE_CENTER);
		content.setComponentAlignment(braceCloseLabel, Alignment.MIDDLE_CENTER);
		
		setCompositionRoot(content);
	}
	
	/**
	 * Parses the text field, and any non-numeric text, such as an empty field or "abc", yields 1.
	 * Values are not range-checked, so "0" or a number above the total come back unchanged.
	 */
	public int getCurrentPageNumber() {
		try {
			return Integer.parseInt(pageNavigationTextField.getValue());
		} catch (NumberFormatException e) {
			return 1;
		}
	}
	
	/**
	 * Reads the total back from its label. Because setNumberOfTotalPages writes String.valueOf,
	 * the round trip is exact, and an unparsable value falls back to 1.
	 */
	public int getNumberOfTotalPages() {
		try {
			return Integer.parseInt(totalPagesLabel.getValue());
		} catch (NumberFormatException e) {
			return 1;
		}
	}
	
	public void setNumberOfCurrentPage(int pageNumber) {
		pageNavigationTextField.setValue(String.valueOf(pageNumber));
	}
	
	public void setNumberOfTotalPages(int numberOfPages) {
		totalPagesLabel.setValue(String.valueOf(numberOfPages));
	}
	
	/**
	 * Toggles only the page field; the labels stay as they are.
	 */
	public void setPageNavigationEnabled(boolean enabled) {
		pageNavigationTextField.setEnabled(enabled);
	}

	public void setNumberOfResults(int numberOfResults) {
		numberOfResultsLabel.setValue(String.valueOf(numberOfResults));
	}
}
