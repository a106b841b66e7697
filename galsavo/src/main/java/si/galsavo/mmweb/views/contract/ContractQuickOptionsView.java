/*
 * Operations the contract quick-options presenter calls on its popup: closing it and showing
 * messages, one visibility setter per action button, and openers for follow-up views. A question's
 * sender id comes back in the dialog-button event, and the vessel overview opener returns its
 * presenter so the caller can close that view later.
 */
package si.galsavo.mmweb.views.contract;

import java.util.List;

import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.ContractUpgradeData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;

public interface ContractQuickOptionsView extends BaseView {

	void closeView();
	
	void showNotification(String message);
	
	void showWarning(String text);
	
	/**
	 * The sender id identifies the question in the DialogButtonClickedEvent that the answer
	 * produces.
	 */
	void showQuestion(String senderId, String question);
	
	void setEditContractButtonVisible(boolean visible);
	
	void setExtendContractButtonVisible(boolean visible);
	
	void setChangeQuoteToContractButtonVisible(boolean visible);
	
	void setCreateSeasonalContractLocationsButtonVisible(boolean visible);
	
	void setInsertAdditionalContractLocationButtonVisible(boolean visible);
	
	void setEditContractLocationButtonVisible(boolean visible);
	
	void setDeleteContractLocationButtonVisible(boolean visible);
	
	void setContractBerthUpgradeDowngradeButtonVisible(boolean visible);
	
	void setContractBoatUpgradeDowngradeButtonVisible(boolean visible);
	
	void setAddBlockOutBookingButtonVisible(boolean visible);
	
	void setDeleteBlockOutBookingButtonVisible(boolean visible);

	void setSendContractEmailButtonVisible(boolean visible);
	
	void setShowContractLogButtonVisible(boolean visible);

	/**
	 * Gets either an existing contract or an unsaved new child location.
	 */
	void showContractFormView(MPogodbe contract);

	void showContractExtensionView(VPogodbe vPogodbe, List<VPogodbe> contracts);

	/**
	 * The id list holds berths to preselect; the presenter passes an empty list.
	 */
	void showBerthSelectionView(List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData, VRezervac vRezervac);
	
	void showContractUpgradeFormView(ContractUpgradeData contractUpgradeData);

	/**
	 * The returned presenter is kept so its view can be closed once a vessel is picked.
	 */
	VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData);

	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);

	void showActManagerView(VAct vAct);
}
