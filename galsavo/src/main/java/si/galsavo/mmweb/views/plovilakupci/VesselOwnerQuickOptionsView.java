/*
 * Declares the operations the quick-options presenter uses: closing the window, showing or hiding
 * each of its six buttons, and opening the follow-up views for a vessel or an owner.
 */
package si.galsavo.mmweb.views.plovilakupci;

import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselOwnerQuickOptionsView extends BaseView {

	void closeView();

	/**
	 * In the implementation, the boolean argument of each set...Visible method controls
	 * visibility, not whether the button is enabled.
	 */
	void setShowVesselInfoButtonVisible(boolean enabled);

	void setShowOwnerInfoButtonVisible(boolean enabled);

	void setShowOwnerCommunicationButtonVisible(boolean enabled);

	void setShowBoatLogButtonVisible(boolean enabled);

	void setShowOwnerLogButtonVisible(boolean enabled);

	void setAddOwnerContactButtonVisible(boolean enabled);

	void showVesselOwnerInfoView(Long idPlovila);

	void showOwnerInfoView(Long idLastnika);

	void showOwnerCRMView(Long idLastnika);

	/**
	 * The filter names a table and, in most cases, the id of the record whose log should be
	 * listed.
	 */
	void showActManagerView(VAct actFilterData);

	void showOwnerContactPersonFormView(KontOsbLastnik kontOsbLastnik);
}
