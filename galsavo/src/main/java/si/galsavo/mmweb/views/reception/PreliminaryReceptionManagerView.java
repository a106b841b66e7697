/*
 * View contract for the preliminary reception manager: it adds to the search view a checkbox
 * column, one enable switch per action button, notifications and the sub-views the presenter opens
 * for forms, owners, vessels and receiving.
 */
package si.galsavo.mmweb.views.reception;

import java.util.Date;
import java.util.List;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VPrespr;

public interface PreliminaryReceptionManagerView extends PreliminaryReceptionSearchView {

	void initView();

	void closeView();

	void showNotification(String notification);

	/**
	 * selectedObjectList is the list of ticked rows that the presenter keeps updating.
	 */
	void addTableCheckBoxExtraColumn(String propertyId, List<VPrespr> selectedObjectList);

	void setTableHeaderCaption(String propertyId, String caption);

	void setInsertPresprButtonEnabled(boolean enabled);

	void setEditPresprButtonEnabled(boolean enabled);

	void setInsertOwnerAndBoatButtonEnabled(boolean enabled);

	void setReceiveButtonEnabled(boolean enabled);

	void setInsertUnknownOwnersAndBoatsButtonEnabled(boolean enabled);

	void setDeletePresprButtonEnabled(boolean enabled);

	void showPreliminaryReceptionFormView(Prespr prespr);

	/**
	 * closeViewAfterOwnerInsert asks the owner view to close once an owner is saved.
	 */
	void showOwnerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert);

	void showVesselOwnerInsertView(Kupci kupciFilterData, Kupci kupciFormData, Plovila plovilaFormData);

	void showVesselReceiveProxyView(Class<?> callerClass, Date dateFrom, List<Long> idPrivezList, Long idKupca, Long idPlovila);

	/**
	 * returnEventOnSelection asks the picker to report the chosen owner and vessel back as an
	 * event.
	 */
	void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection);

	void closeVesselOwnerManagerView();

}
