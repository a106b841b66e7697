/*
 * Vaadin window for the offer manager that places two insert buttons beside the result table's
 * page navigation. Each button posts its event to the presenter bus, and the show methods hand
 * that bus to the view shower.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OfferManagerViewImpl extends OfferSearchViewImpl implements OfferManagerView {
		
	private InsertButton insertOfferButton;
	private InsertButton insertOfferFromTemplateButton;
	
	public OfferManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addButtons() {
		// Both buttons share one spaced row, inserted before the table's navigation controls.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Posts InsertWorkOrderEvent to the presenter bus on click; the caption comes from the
		// proxy's locale.
		insertOfferButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WorkOrderEvents.InsertWorkOrderEvent());
		buttonsLayout.addComponent(insertOfferButton);	
		// Posts InsertWorkOrderFromTemplateEvent, which opens the create form rather than the
		// plain work order form.
		insertOfferFromTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_FROM_TEMPLATE"), new WorkOrderEvents.InsertWorkOrderFromTemplateEvent());
		buttonsLayout.addComponent(insertOfferFromTemplateButton);
		getOfferTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);		
	}

	@Override
	public void setInsertOfferButtonVisible(boolean visibility) {
		// Needs addButtons to have run, since the button field is only set there.
		insertOfferButton.setVisible(visibility);
	}

	@Override
	public void setInsertOfferFromTemplateButtonVisible(boolean visibility) {
		insertOfferFromTemplateButton.setVisible(visibility);
	}

	@Override
	public void showOfferQuickOptionsView(MDeNa offer) {
		getProxy().getViewShower().showOfferQuickOptionsView(getPresenterEventBus(), offer);
	}

	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), mDeNa);	
	}
		
	@Override
	public void showWorkOrderCreateFormView(MDeNa mDeNa) {
		getProxy().getViewShower().showWorkOrderCreateFormView(getPresenterEventBus(), mDeNa);
	}
		
}
