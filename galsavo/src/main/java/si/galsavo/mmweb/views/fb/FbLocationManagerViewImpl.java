/*
 * Search view for locations that adds insert and edit buttons to the results table's navigation
 * bar. Each button posts its FbEvents event to the presenter bus, and showFbLocationFormView asks
 * the proxy's view shower to open the form on that same bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FbLocationManagerViewImpl extends FbLocationSearchViewImpl implements FbLocationManagerView {

	/**
	 * Both buttons are null until initView runs, so the set*ButtonEnabled methods must not be
	 * called before then.
	 */
	private InsertButton insertFbLocationButton;
	private EditButton editFbLocationButton;
	
	public FbLocationManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertFbLocationButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.InsertFbLocationEvent());
		editFbLocationButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.EditFbLocationEvent());
		
		buttonsLayout.addComponents(new Component[]{insertFbLocationButton, editFbLocationButton});
		// This requires the table view to exist already, because it is created in
		// addFbLocationTable during the search presenter's init.
		getFbLocationTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertFbLocationButtonEnabled(boolean enabled) {
		insertFbLocationButton.setEnabled(enabled);
	}

	@Override
	public void setEditFbLocationButtonEnabled(boolean enabled) {
		editFbLocationButton.setEnabled(enabled);
	}
	
	@Override
	public void showFbLocationFormView(FbLocation fbLocation) {
		// The form gets this view's presenter event bus, so events posted from the form reach the
		// same presenter that handles the insert and edit actions.
		getProxy().getViewShower().showFbLocationFormView(getPresenterEventBus(), fbLocation);		
	}
	
}
