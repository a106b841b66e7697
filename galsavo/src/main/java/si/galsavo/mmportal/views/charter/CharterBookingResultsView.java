/*
 * Defines the operations that the charter results presenter calls on its view. These cover
 * messages, the view's size (used to fit boat photos), add methods called in a fixed order to
 * build one result row per boat, and show methods that open the PDF, price-detail and booking-form
 * views.
 */
package si.galsavo.mmportal.views.charter;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.views.base.BaseView;

public interface CharterBookingResultsView extends BaseView {

	void init();
	void showNotification(String message);
	void showWarning(String message);
	void showError(String message);
	void showQuestion(String senderId, String question);
	void closeView();

	int getViewWidth();
	int getViewHeight();

	void redirectToUrl(String url);
	void showPageContent(String content);
	void setValueToCookie(String cookieName, String value);

	/**
	 * The presenter passes null here when a boat has no photo.
	 */
	void addImage(byte[] imageData);
	void addBoatDescription(String boatDescription);
	void addPriceLayout();
	void addMainPriceLabel(String mainPrice);
	void addDepositPriceLabel(String depositPrice);
	void addShowBoatDetailsButton(VPlovila boat);
	void addShowPriceDetailsButton(VPlovila boat);
	void addVerticalSpacer(int height);
	void addBookNowButton(VPlovila boat);
	void addLineBreak();

	void showFileShowView(FileByteData fileData);
	void showCharterBookingPriceDetailsView(MDeNa offer);
	void showCharterBookingFormView(Rezervacije charterReservation);

}
