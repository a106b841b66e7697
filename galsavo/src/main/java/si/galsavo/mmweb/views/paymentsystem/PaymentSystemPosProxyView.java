/*
 * Declares the display calls PaymentSystemPosProxyPresenter makes: four kinds of message, a dialog
 * tagged with a sender ID that the presenter later matches against clicks, and opening the
 * reversal form, which returns that form's presenter.
 */
package si.galsavo.mmweb.views.paymentsystem;

import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.saldkont.SaldkontReversalFormPresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;

public interface PaymentSystemPosProxyView extends BaseView {

	void showInfo(String info);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void showDialog(String senderId, DialogType type, Severity severity, String message, boolean useHtmlContentMode);
	SaldkontReversalFormPresenter showSaldkontReversalFormView(Saldkont saldkontReversalFilterData);

}
