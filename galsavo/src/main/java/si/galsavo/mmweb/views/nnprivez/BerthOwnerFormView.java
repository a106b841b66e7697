/*
 * Declares what the berth-owner presenter needs from its UI: filling and locking fields, marking
 * required inputs, toggling buttons, showing messages, and opening or closing search, info,
 * overview and contract views. init receives the entity and choice lists keyed by property name,
 * and the presenter calls it before any field setter. showVesselOverviewView returns the presenter
 * of the view it opens, so the caller can later check whether that view is visible and close it.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;

public interface BerthOwnerFormView extends BaseView{

	void init(BerthOwner berthOwner, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	void closeView();
	
	void setBerthFieldEnabled(boolean enabled);

	void setOwnerFieldEnabled(boolean enabled);

	void setDeleteButtonVisible(boolean visible);

	void setConfirmAndCreateBoatContractButtonVisible(boolean visible);

	void setTypeFieldInputRequired();

	void setBerthFieldInputRequired();

	void setOwnerFieldInputRequired();

	void setDateFromFieldInputRequired();

	void setDateToFieldInputRequired();

	void setBerthFieldValue(String berthValue);

	void setOwnerFieldValue(String ownerValue);

	void showBerthSearchView(Nnprivez berth);
	
	void closeBerthSearchView();

	void showOwnerSearchView(Kupci ownerFilterData);
	
	void closeOwnerSearchView();

	VesselOverviewPresenter showVesselOverviewView(VPlovila boatFilterData);

	void showVesselOwnerInfoView(Long boatId);

	void showOwnerInfoView(Long ownerId);

	void showContractFormView(MPogodbe contract);

	void showContractManagerView(VPogodbe contractFilterData);

}
