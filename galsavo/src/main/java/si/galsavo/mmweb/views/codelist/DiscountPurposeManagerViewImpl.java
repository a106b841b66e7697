/*
 * Extends the discount-purpose search window with insert and edit buttons placed next to the
 * results table's page navigation. initView builds both buttons, each with the presenter event
 * bus, the locale and its own DiscountEvents instance. The two enable setters need initView to
 * have run first, because the button fields are assigned only there. Showing the edit form is
 * handed to the proxy's view shower.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DiscountEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class DiscountPurposeManagerViewImpl extends DiscountPurposeSearchViewImpl implements DiscountPurposeManagerView {
	
	private InsertButton insertDiscountPurposeButton;
	private EditButton editDiscountPurposeButton;
	
	public DiscountPurposeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		insertDiscountPurposeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new DiscountEvents.InsertDiscountPurposeEvent());		
		editDiscountPurposeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new DiscountEvents.EditDiscountPurposeEvent());
		
		buttonsLayout.addComponents(new Component[]{insertDiscountPurposeButton, editDiscountPurposeButton});
		
		// The buttons go into the table's page-navigation bar, ahead of the navigation controls,
		// so the table view from the superclass must already exist when initView runs.
		getDiscountPurposeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}	
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertDiscountPurposeButtonEnabled(boolean enabled) {
		insertDiscountPurposeButton.setEnabled(enabled);		
	}

	@Override
	public void setEditDiscountPurposeButtonEnabled(boolean enabled) {
		editDiscountPurposeButton.setEnabled(enabled);	
	}

	@Override
	public void showDiscountPurposeFormView(Nnamenpopust namenpopust) {
		// The presenter event bus is passed along with the entity, so the form can report on the
		// same bus as this window.
		getProxy().getViewShower().showDiscountPurposeFormView(getPresenterEventBus(), namenpopust);
		
	}	
	
}
