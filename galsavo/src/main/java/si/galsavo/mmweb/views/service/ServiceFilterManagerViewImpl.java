/*
 * Adds insert and edit buttons to the service-filter search view, placed before the page
 * navigation of its lazy table. A click posts InsertServiceFilterEvent or EditServiceFilterEvent
 * on the presenter event bus, where the manager presenter subscribes. initView must run before the
 * button setters, because the buttons are created there.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ServiceFilterManagerViewImpl extends ServiceFilterSearchViewImpl implements ServiceFilterManagerView {
	
	private InsertButton insertServiceFilterButton;
	private EditButton editServiceFilterButton;
	
	public ServiceFilterManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String captionTranslationKey) {
		setCaption(captionTranslationKey);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button is given the event object it posts when clicked.
		insertServiceFilterButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ServiceEvents.InsertServiceFilterEvent());
		editServiceFilterButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ServiceEvents.EditServiceFilterEvent());
		buttonsLayout.addComponents(insertServiceFilterButton, editServiceFilterButton);
		getServiceFilterTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertServiceFilterButtonEnabled(boolean enabled) {
		// Throws NullPointerException if called before initView, because the buttons are still
		// null then.
		insertServiceFilterButton.setEnabled(enabled);
	}

	@Override
	public void setEditServiceFilterButtonEnabled(boolean enabled) {
		editServiceFilterButton.setEnabled(enabled);
	}

	@Override
	public void setInsertServiceFilterButtonVisible(boolean visible) {
		insertServiceFilterButton.setVisible(visible);
	}

	@Override
	public void showServiceFilterFormView(Nnstofilter serviceFilter) {
		// Opening is handed to the view shower, together with this view's presenter event bus and
		// the filter to edit.
		getProxy().getViewShower().showServiceFilterFormView(getPresenterEventBus(), serviceFilter);
	}
}
