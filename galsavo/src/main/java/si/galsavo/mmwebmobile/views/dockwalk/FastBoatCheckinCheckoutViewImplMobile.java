/*
 * Mobile screen for a fast boat check-in or check-out, built as rows stacked in a vertical main
 * layout. The presenter must call init first, which creates that layout and puts the confirm
 * button in the navigation bar's right slot. Later calls to the addComponentsFor... methods and
 * addLineBreak append to mainLayout in the order they are made. Field rows bind the passed entity
 * through a BeanFieldGroup from the proxy's web utility manager, wrapped in a FieldCreatorMobile
 * that shares the presenter event bus. Messages, navigation and the follow-up form view are handed
 * to the proxy's window, navigation and view-shower managers.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.utils.data.FastBoatCheckData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class FastBoatCheckinCheckoutViewImplMobile extends BaseViewNavigationImplMobile implements FastBoatCheckinCheckoutView {
	
	/**
	 * Holds every content row, and is created only in initLayout, so each add... method needs init
	 * to have run first.
	 */
	private VerticalLayout mainLayout;
	/**
	 * Placed in the navigation bar's right slot; the presenter switches it on and off through
	 * setConfirmButtonEnabled.
	 */
	private ConfirmButton confirmButton;
	
	public FastBoatCheckinCheckoutViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		mainLayout = new VerticalLayout();
		mainLayout.setSpacing(true);
		mainLayout.setMargin(true);
		getLayout().addComponent(mainLayout);
		
		// Created with an empty caption and bound to the presenter event bus.
		confirmButton = new ConfirmButton(getPresenterEventBus(), "", true);
		this.setRightComponent(confirmButton);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		confirmButton.setEnabled(enabled);
	}
	
	@Override
	public void addComponentsForBerth(Nnprivez berth) {
		// Each call adds a new row, so calling it twice shows the berth name twice.
		HorizontalLayout berthLayout = createNewFullWidthRowLayoutAndAddItToMainLayout();
		Label berthLabel = createLabelWithText(berth.getNPriveza(), CommonStyleType.FONT_SIZE_XX_LARGE);
		berthLayout.addComponent(berthLabel);
	}

	/**
	 * Returns the row already attached to mainLayout, so callers only need to fill it.
	 */
	private HorizontalLayout createNewFullWidthRowLayoutAndAddItToMainLayout() {
		HorizontalLayout berthLayout = new HorizontalLayout();
		berthLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		mainLayout.addComponent(berthLayout);
		return berthLayout;
	}
	
	private Label createLabelWithText(String text, CommonStyleType fontSize) {
		// TEXT mode shows the string literally, unlike the HTML label used by addLineBreak.
		Label label = new Label(text, ContentMode.TEXT);
		getProxy().getStyleGenerator().addStyle(label, CommonStyleType.FONT_WEIGHT_BOLD, fontSize);
		return label;
	}
	
	@Override
	public void addComponentsForBoat(VPlovila boat) {
		HorizontalLayout boatLayout = createNewFullWidthRowLayoutAndAddItToMainLayout();
		Label boatInfo = createLabelWithText(boat.getCustomName(), CommonStyleType.FONT_SIZE_X_LARGE);
		boatLayout.addComponent(boatInfo);
		// With ratios 5 and 1, the boat name takes five sixths of the spare row width and the
		// inMarinaActual field takes one sixth.
		boatLayout.setExpandRatio(boatInfo, 5.0f);
		
		// Passes a null data source map, because this row renders only the inMarinaActual field.
		FieldCreatorMobile<VPlovila> boatFieldCreator = createFieldCreatorForBoat(boat, null);
		Component inMarinaActualField = boatFieldCreator.createComponentByPropertyID("inMarinaActual");
		// The caption is cleared so the field sits inline next to the boat name without its own
		// label.
		inMarinaActualField.setCaption(null);
		boatLayout.addComponent(inMarinaActualField);
		boatLayout.setExpandRatio(inMarinaActualField, 1.0f);
	}
	
	private FieldCreatorMobile<VPlovila> createFieldCreatorForBoat(VPlovila boat, Map<String, ListDataSource<?>> dataSourceMap) {
		BeanFieldGroup<VPlovila> boatForm =
				getProxy().getWebUtilityManager().createFormForBean(VPlovila.class, boat);
		return new FieldCreatorMobile<>(VPlovila.class, boatForm, dataSourceMap, getPresenterEventBus(),
				boat, getProxy().getFieldCreatorProxyData());
	}
	
	@Override
	public void addComponentsForPrespr(Prespr prespr, Map<String, ListDataSource<?>> dataSourceMap) {
		// Groups the imePlovila and type fields vertically at full width; the dataSourceMap is
		// passed on unchanged to the field creator.
		VerticalComponentGroup componentGroup = new VerticalComponentGroup();
		componentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		mainLayout.addComponent(componentGroup);
		
		FieldCreatorMobile<Prespr> presprFieldCreator = createFieldCreatorForPrespr(prespr, dataSourceMap);
		Component imePlovilaField = presprFieldCreator.createComponentByPropertyID("imePlovila");
		componentGroup.addComponent(imePlovilaField);
		
		Component typeField = presprFieldCreator.createComponentByPropertyID("type");
		componentGroup.addComponent(typeField);
	}
	
	private FieldCreatorMobile<Prespr> createFieldCreatorForPrespr(Prespr prespr, Map<String, ListDataSource<?>> dataSourceMap) {
		BeanFieldGroup<Prespr> presprForm = getProxy().getWebUtilityManager().createFormForBean(Prespr.class, prespr);
		return new FieldCreatorMobile<>(Prespr.class, presprForm, dataSourceMap, getPresenterEventBus(), prespr, getProxy().getFieldCreatorProxyData());
	}
	
	@Override
	public void addLineBreak() {
		// HTML mode makes the label render as a horizontal rule between groups of rows.
		Label lineBreakLabel = new Label("<hr></hr>", ContentMode.HTML);
		mainLayout.addComponent(lineBreakLabel);
	}

	@Override
	public void showFastBoatCheckinCheckoutFormView(FastBoatCheckData fastCheckinData) {
		// The form view gets the same presenter event bus, so its events reach this view's
		// presenter.
		getProxy().getViewShowerMobile().showFastBoatCheckinCheckoutFormView(getPresenterEventBus(), fastCheckinData);
	}
	
}
