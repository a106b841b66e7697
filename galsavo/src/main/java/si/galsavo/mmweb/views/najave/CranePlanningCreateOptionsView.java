/*
 * View contract for the create-options window; the presenter needs only the ability to close it.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mmweb.views.base.BaseView;

public interface CranePlanningCreateOptionsView extends BaseView {

	void closeView();

}
