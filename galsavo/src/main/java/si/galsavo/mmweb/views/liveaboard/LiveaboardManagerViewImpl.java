/*
 * Liveaboard search window that adds Insert and Edit buttons to the results table's page
 * navigation bar. initView must run before the enable setters, which use the buttons it creates.
 * Each button is given the presenter bus and a LiveaboardEvents instance, and
 * LiveaboardManagerPresenter has handlers for those event types.
 */
package si.galsavo.mmweb.views.liveaboard;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.LiveaboardEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class LiveaboardManagerViewImpl extends LiveaboardSearchViewImpl implements LiveaboardManagerView {
	
	private InsertButton insertLiveaboardButton;
	private EditButton editLiveaboardButton;

	public LiveaboardManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertLiveaboardButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new LiveaboardEvents.InsertLiveaboardEvent());
		editLiveaboardButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new LiveaboardEvents.EditLiveaboardEvent());
		buttonsLayout.addComponents(insertLiveaboardButton, editLiveaboardButton);
		// The buttons sit in front of the navigation controls, so the table view must already
		// exist when this runs.
		getLiveaboardTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertLiveaboardButtonEnabled(boolean enabled) {
		insertLiveaboardButton.setEnabled(enabled);
	}

	@Override
	public void setEditLiveaboardButtonEnabled(boolean enabled) {
		editLiveaboardButton.setEnabled(enabled);		
	}
	
	@Override
	public void showLiveaboardFormView(Liveaboard liveaboard) {
		// The view shower opens the form dialog, passing this view's presenter bus along with the
		// record.
		getProxy().getViewShower().showLiveaboardFormView(getPresenterEventBus(), liveaboard);
	}

}
