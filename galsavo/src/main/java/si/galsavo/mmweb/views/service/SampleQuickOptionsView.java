/*
 * Contract the quick-options presenter uses to close its window, gate the activation button and
 * open the services view.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mmweb.views.base.BaseView;

public interface SampleQuickOptionsView extends BaseView {

	void closeView();
	void setActiveInactiveSampleButtonEnabled(boolean enabled);
	
	void showSampleServicesViewEvent(Long idVps);
}
