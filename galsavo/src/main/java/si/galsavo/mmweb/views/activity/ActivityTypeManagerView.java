/*
 * Adds to the search view the controls for opening the activity-type form, empty for insert or by
 * id for edit.
 */
package si.galsavo.mmweb.views.activity;

public interface ActivityTypeManagerView extends ActivityTypeSearchView {

	void initView();
	void closeView();
	
	void setInsertActivityTypeButtonEnabled(boolean enabled);
	void setEditActivityTypeButtonEnabled(boolean enabled);
	
	void showActivityTypeFormView();
	void showActivityTypeFormView(Long idNnactivityType);

}
