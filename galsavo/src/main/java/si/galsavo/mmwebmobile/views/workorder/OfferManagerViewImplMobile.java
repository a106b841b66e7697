/*
 * Extends the offer search view with two icon buttons: one inserts an offer and one inserts it
 * from a template. It opens work order forms through the proxy's mobile view shower. The buttons
 * carry the same work order event classes as the work order manager view. addButtons must run
 * before either visibility setter, because both setters dereference the fields it assigns.
 */
package si.galsavo.mmwebmobile.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.workorder.OfferManagerView;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class OfferManagerViewImplMobile extends OfferSearchViewImplMobile implements OfferManagerView {

	private InsertButton insertOfferButton;
	private TableButton insertOfferFromTemplateButton;
	
	public OfferManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void closeView() {
		// Closing steps back in the navigation stack, because this is a navigation view rather
		// than a popover.
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The horizontal layout goes into the right slot of the navigation bar, with spacing
		// between buttons whose captions are empty strings.
		setRightComponent(buttonsLayout);
		
		insertOfferButton = new InsertButton(getPresenterEventBus(), "", new WorkOrderEvents.InsertWorkOrderEvent());
		buttonsLayout.addComponent(insertOfferButton);
		
		insertOfferFromTemplateButton = new TableButton(getPresenterEventBus(), "", new WorkOrderEvents.InsertWorkOrderFromTemplateEvent());
		buttonsLayout.addComponent(insertOfferFromTemplateButton);
	}

	@Override
	public void setInsertOfferButtonVisible(boolean visible) {
		insertOfferButton.setVisible(visible);
	}

	@Override
	public void setInsertOfferFromTemplateButtonVisible(boolean visible) {
		insertOfferFromTemplateButton.setVisible(visible);
	}

	@Override
	public void showOfferQuickOptionsView(MDeNa offer) {
	}

	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		getProxy().getViewShowerMobile().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}

	@Override
	public void showWorkOrderCreateFormView(MDeNa mDeNa) {
		getProxy().getViewShowerMobile().showWorkOrderCreateFormView(getPresenterEventBus(), mDeNa);
	}
}
