/*
 * Search window that adds insert and edit buttons beside the state table's page navigation. Each
 * button is given its CountryEvents instance and the presenter bus, and showStateFormView hands
 * that same bus and the entity to the view shower to open the form.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CountryEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class StateManagerViewImpl extends StateSearchViewImpl implements StateManagerView {
	
	private InsertButton insertStateButton;
	private EditButton editStateButton;
	
	public StateManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertStateButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new CountryEvents.InsertStateEvent());
		editStateButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new CountryEvents.EditStateEvent());
		
		buttonsLayout.addComponents(new Component[]{insertStateButton, editStateButton});
		
		// Needs the state table, which the superclass creates in addStateTable; getStateTableView
		// returns null before that call.
		getStateTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertStateButtonEnabled(final boolean enabled) {
		// The buttons exist only after initView, so the enable setters must follow it, as the
		// presenter's init does.
		insertStateButton.setEnabled(enabled);
	}

	@Override
	public void setEditStateButtonEnabled(final boolean enabled) {
		editStateButton.setEnabled(enabled);
	}
	
	@Override
	public void showStateFormView(Nnstate nnstate) {
		getProxy().getViewShower().showStateFormView(getPresenterEventBus(), nnstate);		
	}
	
}
