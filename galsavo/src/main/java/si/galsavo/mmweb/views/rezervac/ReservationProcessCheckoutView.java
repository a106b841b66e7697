/*
 * Lets the checkout presenter show messages of four severities, swap the whole page for HTML
 * content, and open the login form for an existing owner.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationProcessCheckoutView extends BaseView {

	void showWarning(String warning);

	void showError(String error);

	void showInfo(String info);

	void showNotification(String notification);

	void replaceCurrentPageWithNewHtmlContent(String htmlContent);

	void showReservationProcessExistingOwnerFormView(Kupci ownerData);
}
