/*
 * Lists the screen operations EventPlanPresenter uses. Adding either timeline returns that
 * timeline's presenter. The view also marks the selected tab, sets the URI fragment, and shows the
 * context and shortcut forms.
 */
package si.galsavo.mmweb.views.stc.evt;

import java.time.LocalDate;

import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface EventPlanView extends BaseView {

	EventTimelinePresenter addEventTimelineView(ProxyData proxy, LocalDate currentCalenderDate);

	int getViewWidth();

	void showEventInsertFormView(ScEvent event);

	void setEventsSelected();

	void setResourcesSelected();

	ResourceTimelinePresenter addResourceTimelineView(ProxyData proxy, LocalDate currentCalenderDate);

	/**
	 * EventPlanPresenter passes "close" here when a web-call window is closed.
	 */
	void setUriFragment(String uriFragment);

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut userShortcut);

}
