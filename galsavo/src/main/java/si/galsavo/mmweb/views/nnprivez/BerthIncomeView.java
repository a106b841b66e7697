/*
 * Operations the berth income presenter calls on its screen: setting up the SVG and the client
 * marina component, redrawing berths and berth info from JSON, printing, and opening the legend,
 * filter and service income views.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mm.enums.BerthIncomeType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthIncomeView extends BaseView {

	void init(FileByteData svgFileData);

	void addMarinaComponentJS(MarinaConfigJS marinaConfig, MarinaStateJS marinaState);

	/**
	 * Returns the filter form presenter whose filter data the berth income presenter reads and
	 * updates.
	 */
	BerthIncomeFilterFormPresenter addBerthIncomeFilterFormView(ProxyData proxyData);

	/**
	 * The width is used to pick which marina SVG file to load.
	 */
	int getViewWidth();

	void showMessage(String info);

	void showNotification(String message);

	void showInfoNotification(String message);

	void showWarning(String warning);

	void showQuestion(String senderId, String question);

	void closeView();

	void setPrintButtonVisible(boolean visible);

	void setShowLegendButtonEnabled(boolean isEnabled);

	/**
	 * timeout is the delay before the client prints, giving time for redrawing.
	 */
	void sendPrintCommandToClient(int timeout);

	void drawBerths(String berthsDataJson);

	void drawBerthInfos(String berthInfoDataJson);

	/**
	 * Receives JSON for the print map point, or null when the print settings do not define one.
	 */
	void setFindPointData(String findPointDataJson);

	/**
	 * Used during printing to load a print SVG together with a freshly built config and state.
	 */
	void replaceCurrentSvgWithNewSvg(MarinaConfigJS marinaConfig, MarinaStateJS marinaState, FileByteData svgFileData);

	void showBerthIncomeLegendView(BerthIncomeType berthIncomeType);

	void showBerthIncomeFilterFormView();

	void showServiceIncomeManagerView(VStoritveIncome storitveIncomeFilterData);

}
