/*
 * Adds insert and edit to the activity-type search. The parent constructor builds the filter form
 * and table and runs the first search. Only then does init add the buttons, because the view
 * places them in the table's navigation bar. A table selection enables Edit and opens the form for
 * that row at once, and a successful save reruns the search from page one.
 */
package si.galsavo.mmweb.views.activity;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActivityEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ActivityTypeManagerPresenter extends ActivityTypeSearchPresenter {
	
	private ActivityTypeManagerView view;
	
	private NnactivityType selectedActivityType;

	public ActivityTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ActivityTypeManagerView view, NnactivityType activityTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, activityTypeFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertActivityTypeButtonEnabled(true);
		// Edit starts disabled because nothing is selected yet.
		view.setEditActivityTypeButtonEnabled(false);
	}

	@Subscribe
	public void handleEvent(ActivityEvents.InsertActivityTypeEvent event) {
		view.showActivityTypeFormView();
	}

	@Subscribe
	public void handleEvent(ActivityEvents.EditActivityTypeEvent event) {
		view.showActivityTypeFormView(selectedActivityType.getIdNnactivityType());
	}

	@Subscribe
	public void handleEvent(ActivityEvents.ActivityTypeWriteToDBSuccessEvent event) {
		getActivityTypeTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean, or one of an unrelated class, clears the selection, which disables Edit and
		// opens nothing.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NnactivityType.class)) {
			selectedActivityType = (NnactivityType) event.getSelectedBean();
		} else {
			selectedActivityType = null;
		}
		view.setEditActivityTypeButtonEnabled(selectedActivityType != null);
		if(selectedActivityType != null) {
			view.showActivityTypeFormView(selectedActivityType.getIdNnactivityType());
		}
	}

}
