/*
 * The contract that EventQuickOptionsPresenter uses to close its window and switch the delete
 * action on or off.
 */
package si.galsavo.mmweb.views.dogodki;

import si.galsavo.mmweb.views.base.BaseView;

public interface EventQuickOptionsView extends BaseView {

	void closeView();

	void setDeleteButtonEnabled(boolean enabled);
}
