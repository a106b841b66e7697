/*
 * A window with four buttons for the actions on one service code. Each button sends its own event
 * to the presenter bus, where ServiceCodeQuickOptionsPresenter handles it. The presenter sets
 * caption, visibility and enablement through the setters here. The show methods pass the same bus
 * to the views they open.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerTypeAttributeManagerPresenter;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class ServiceCodeQuickOptionsViewImpl extends BaseViewWindowImpl implements ServiceCodeQuickOptionsView {

	private TableButton manageOwnerTypeAttributesButton;
	private ControlButton addToSurveysButton;
	private ControlButton removeFromSurveysButton;
	private MoneyButton showPriceListManagerButton;
	
	public ServiceCodeQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Runs in the constructor so every button exists before the presenter's init calls the
		// setters. Those setters would dereference null fields if the buttons were not yet built.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		manageOwnerTypeAttributesButton = new TableButton(getPresenterEventBus(), 
				getProxy().getTranslation("MANAGE_OWNER_TYPE_ATTRIBUTES"),
				new OwnerTypeEvents.ShowOwnerTypeAttributeManagerViewEvent());
		// All four buttons get the same 200-point width, so they line up as a column of equal
		// width.
		manageOwnerTypeAttributesButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(manageOwnerTypeAttributesButton, getProxy().getStyleGenerator());
		
		// Clicking sends AddServiceToSurveysEvent. The presenter then closes this window, saves
		// the change and shows a notification.
		addToSurveysButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SERVICE_TO_SURVEYS"),
				new SurveyDaysEvents.AddServiceToSurveysEvent());
		addToSurveysButton.setWidth(200, Sizeable.Unit.POINTS);
		
		removeFromSurveysButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("REMOVE_SERVICE_FROM_SURVEYS"),
				new SurveyDaysEvents.RemoveServiceFromSurveysEvent());
		removeFromSurveysButton.setWidth(200, Sizeable.Unit.POINTS);
		
		showPriceListManagerButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("PRICE_LIST"),
				new PriceListEvents.ShowPriceListManagerViewEvent());
		showPriceListManagerButton.setWidth(200, Sizeable.Unit.POINTS);
		
		// The order of this array fixes the order of the buttons in the layout: price list first,
		// then attributes, then the two survey buttons.
		getLayout().addComponents(new Component[]{showPriceListManagerButton, manageOwnerTypeAttributesButton, addToSurveysButton, removeFromSurveysButton});
	}
	
	@Override
	public void showNotification(String notification) {
		// Shown through the window manager rather than this window, since the presenter closes the
		// window before it calls this method.
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setManageOwnerTypeAttributesButtonVisible(boolean visible) {
		manageOwnerTypeAttributesButton.setVisible(visible);
	}

	@Override
	public void setAddToSurveysButtonVisible(boolean visible) {
		addToSurveysButton.setVisible(visible);
	}

	@Override
	public void setRemoveFromSurveysButtonVisible(boolean visible) {
		removeFromSurveysButton.setVisible(visible);
	}

	@Override
	public void setShowPriceListManagerButtonVisible(boolean visible) {
		showPriceListManagerButton.setVisible(visible);
	}

	@Override
	public void setShowPriceListManagerButtonButtonEnabled(boolean enabled) {
		showPriceListManagerButton.setEnabled(enabled);
	}

	@Override
	public OwnerTypeAttributeManagerPresenter showOwnerTypeAttributeManagerView(VNnvrskupAtributi nnvrskupAtributiFilterData) {
		// The presenter bus is passed along, so the manager it opens uses the same bus as this
		// window's presenter.
		return getProxy().getViewShower().showOwnerTypeAttributeManagerView(getPresenterEventBus(), nnvrskupAtributiFilterData);
	}
	
	@Override
	public void showPriceListManagerView(VMNncenmar priceListFilterData) {
		getProxy().getViewShower().showPriceListManagerView(getPresenterEventBus(), priceListFilterData);
	}
}
