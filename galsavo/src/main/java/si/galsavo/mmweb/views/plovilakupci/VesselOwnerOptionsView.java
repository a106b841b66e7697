/*
 * Contract for the options popup: closing it and toggling its three action buttons.
 */
package si.galsavo.mmweb.views.plovilakupci;

import si.galsavo.mmweb.views.base.BaseView;

public interface VesselOwnerOptionsView extends BaseView {

	void closeView();

	void setInsertOwnerBoatButtonVisible(boolean visible);

	void setSendEmailButtonVisible(boolean visible);

	void setSendSmsButtonVisible(boolean visible);

}
