/*
 * Declares what a reservation legend window must offer: creating captioned reservation, berth and
 * financial sections, and adding a text field, label or colored field to one of them.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.rezervac.ReservationLegendPresenter.LegendSectionType;
import si.galsavo.webcommon.enums.CommonStyleType;

public interface ReservationLegendView extends BaseView {
	
	void addContentForReservationData(String viewCaption);
	
	void addContentForBerthData(String viewCaption);
	
	/**
	 * Each add method targets a section by its type, so that section's addContentFor method must
	 * have been called first.
	 */
	void addTextField(LegendSectionType sectionType, String value, CommonStyleType backgroundStyleType);
	
	void addLabel(LegendSectionType sectionType, String value, CommonStyleType foregroundStyleType);
	
	void addCustomField(LegendSectionType sectionType, String value, String foregroundColor, String backgroundColor);

	void addContentForFinancialData(String viewCaption);
}
