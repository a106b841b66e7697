/*
 * Adds insert and edit buttons to the discount search view and opens the discount form window on
 * request. initView gives each button the presenter bus and the InsertDiscountEvent or
 * EditDiscountEvent that DiscountManagerPresenter subscribes to. It places both buttons in the
 * table's page navigation bar. The enable setters need initView to have run, since the buttons are
 * null before it.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnpopust;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DiscountEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class DiscountManagerViewImpl extends DiscountSearchViewImpl implements DiscountManagerView {

	private InsertButton insertDiscountButton;
	private EditButton editDiscountButton;
	
	public DiscountManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertDiscountButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new DiscountEvents.InsertDiscountEvent());
		editDiscountButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new DiscountEvents.EditDiscountEvent());
		buttonsLayout.addComponents(new Component[]{insertDiscountButton, editDiscountButton});
		// The buttons go before the paging controls, in the same bar.
		getDiscountTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertDiscountButtonEnabled(boolean enabled) {
		insertDiscountButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditDiscountButtonEnabled(boolean enabled) {
		editDiscountButton.setEnabled(enabled);
	}
	
	@Override
	public void showDiscountFormView(Nnpopust nnpopust) {
		// Hands the entity and this view's presenter bus to the view shower, which opens the form
		// window.
		getProxy().getViewShower().showDiscountFormView(getPresenterEventBus(), nnpopust);		
	}
}
