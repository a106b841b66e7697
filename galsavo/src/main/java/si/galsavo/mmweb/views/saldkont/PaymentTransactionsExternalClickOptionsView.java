/*
 * Defines the contract between the payment transaction options presenter and its window: setting
 * up with the selected transaction, closing, and opening follow-up views for owners and the act
 * log.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mmweb.views.base.BaseView;

public interface PaymentTransactionsExternalClickOptionsView extends BaseView {

	void init(VPaymentTransaction paymentTransactionSelected);

	void closeWindow();

	void setShowVesselOwnerInfoButtonEnabled(boolean enabled);

	void showVesselOwnerInfoView(Long idPlovila);

	void showOwnerInfoView(Long idLastnika);

	void showActManagerView(VAct actFilterData);

}
