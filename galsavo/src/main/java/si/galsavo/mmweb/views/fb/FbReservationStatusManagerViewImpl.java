/*
 * Vaadin window for the status manager that inherits the filter form and result table and adds an
 * insert and an edit button beside the table's page navigation. Each button posts its event onto
 * the presenter bus. The setters let the presenter enable or hide the buttons, and opening the
 * form is handed to the shared view shower.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FbReservationStatusManagerViewImpl extends FbReservationStatusSearchViewImpl implements FbReservationStatusManagerView {

	private InsertButton insertFbReservationStatusButton;
	private EditButton editFbReservationStatusButton;
	
	public FbReservationStatusManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		// Must run after the table has been added, because the buttons go into its page navigation
		// component; the button setters below need the buttons created here.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertFbReservationStatusButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.InsertFbReservationStatusEvent());
		editFbReservationStatusButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.EditFbReservationStatusEvent());
		buttonsLayout.addComponents(new Component[]{insertFbReservationStatusButton, editFbReservationStatusButton});
		getFbReservationStatusTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertFbReservationStatusButtonEnabled(boolean enabled) {
		insertFbReservationStatusButton.setEnabled(enabled);
	}

	@Override
	public void setEditFbReservationStatusButtonEnabled(boolean enabled) {
		editFbReservationStatusButton.setEnabled(enabled);
	}

	@Override
	public void setInsertFbReservationStatusButtonVisible(boolean visible) {
		insertFbReservationStatusButton.setVisible(visible);		
	}

	@Override
	public void showFbReservationStatusFormView(FbReservationStatus fbReservationStatus) {
		// Passes the presenter bus along with the entity; for insert this is a new, unsaved
		// entity.
		getProxy().getViewShower().showFbReservationStatusFormView(getPresenterEventBus(), fbReservationStatus);
	}

}
