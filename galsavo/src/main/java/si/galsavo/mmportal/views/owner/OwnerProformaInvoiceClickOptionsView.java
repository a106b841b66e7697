/*
 * View contract the option presenter drives: close the window, toggle sign button.
 */
package si.galsavo.mmportal.views.owner;

import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerProformaInvoiceClickOptionsView extends BaseView {

	void closeView();

	void setConfirmAndSignButtonVisible(boolean visible);

}
