/*
 * Search window for activity types with Insert and Edit buttons added. initView puts both buttons
 * in a strip ahead of the table's page navigation, so it needs the table that the parent's
 * addActivityTypeTable already built. Each button posts its own ActivityEvents instance on the
 * presenter bus. The show methods hand that bus to the view shower when they open the form.
 */
package si.galsavo.mmweb.views.activity;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ActivityEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ActivityTypeManagerViewImpl extends ActivityTypeSearchViewImpl implements ActivityTypeManagerView {

	private InsertButton insertActivityTypeButton;
	private EditButton editActivityTypeButton;

	public ActivityTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// The buttons exist only after initView, so the enable setters must not be called before
		// it.
		insertActivityTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ActivityEvents.InsertActivityTypeEvent());
		editActivityTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ActivityEvents.EditActivityTypeEvent());
		buttonsLayout.addComponents(insertActivityTypeButton, editActivityTypeButton);
		
		getActivityTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertActivityTypeButtonEnabled(boolean enabled) {
		insertActivityTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditActivityTypeButtonEnabled(boolean enabled) {
		editActivityTypeButton.setEnabled(enabled);
	}

	@Override
	public void showActivityTypeFormView() {
		getProxy().getViewShower().showActivityTypeFormView(getPresenterEventBus());
	}

	@Override
	public void showActivityTypeFormView(Long idNnactivityType) {
		getProxy().getViewShower().showActivityTypeFormView(getPresenterEventBus(), idNnactivityType);
	}

}
