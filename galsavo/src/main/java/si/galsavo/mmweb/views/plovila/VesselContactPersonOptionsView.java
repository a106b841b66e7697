/*
 * Options-window contract; beyond the base view, its presenter needs only closeView.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mmweb.views.base.BaseView;

public interface VesselContactPersonOptionsView extends BaseView {

	void closeView();
	
}
