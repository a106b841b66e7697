/*
 * View contract for the vessel file type manager window, called by VesselFileTypeManagerPresenter.
 * addVesselFileTypeTable returns the table's presenter and is called before addButtons.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselFileTypeManagerView extends BaseView {

	VesselFileTypeTablePresenter addVesselFileTypeTable(ProxyData proxy, Nntippriloge nntipprilogeFilterData);

	void addButtons();

	void closeView();

	void setInsertVesselFileTypeButtonEnabled(boolean enabled);

	void setEditVesselFileTypeButtonEnabled(boolean enabled);

	void showVesselFileTypeFormView(Nntippriloge nntipprilogeMotorja);
}
