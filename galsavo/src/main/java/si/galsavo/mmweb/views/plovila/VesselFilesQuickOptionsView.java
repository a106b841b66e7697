/*
 * View contract for the quick options window: closing it and toggling its two buttons.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mmweb.views.base.BaseView;

public interface VesselFilesQuickOptionsView extends BaseView {

	void closeView();

	void setShowVesselFileButtonVisible(boolean visible);

	void setEditVesselFileButtonVisible(boolean visible);

}
