/*
 * Display side of the offer options window: closes it, asks a confirmation, toggles the four
 * action buttons and opens the print, vessel, owner, contract, owner select and work order views.
 */
package si.galsavo.mmweb.views.workorder;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.contract.ContractFormPresenter;

public interface OfferQuickOptionsView extends BaseView {
	
	void closeView();
	
	void showQuestion(String senderId, String question);

	void setCreateReportButtonVisible(boolean visibility);
	
	void setShowVesselOwnerInformationButtonVisible(boolean visibility);
	
	void setCreateContractButtonVisible(boolean visibility);
	
	void setShowContractButtonVisible(boolean visibility);

	void showBatchPrintFormView(BatchPrint batchPrint);

	void showVesselOwnerInfoView(Long idPlovila);

	void showOwnerInfoView(Long idLastnika);
	
	/**
	 * Returns the opened form's presenter so the caller can keep working on it.
	 */
	ContractFormPresenter showContractFormView(MPogodbe contract);

	void showOwnerSelectFormView(String caption, Long idKupca);

	void showWorkOrderFormView(MDeNa offer);
	
}
