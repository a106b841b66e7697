package si.galsavo.mmportal.views.main;

import si.galsavo.mmweb.views.base.BaseView;

/**
 * Shows one message to the portal user.
 */
public interface UserMessageView extends BaseView {

	/**
	 * Receives the single message text this view shows.
	 */
	void init(String userMessage);

	void closeView();

}

