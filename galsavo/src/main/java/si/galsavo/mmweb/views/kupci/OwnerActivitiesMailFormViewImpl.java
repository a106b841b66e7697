/*
 * Vaadin window implementing the mail form. init binds the ActivitiesMail to a BeanFieldGroup,
 * builds fields through FieldCreator from the lookup lists, and lays them on a grid with an
 * address search button and cancel, delete and confirm buttons that are all given the presenter
 * event bus. The presenter's setters reach components through the form's property IDs, so they
 * work only after init. The window keeps the correspondence picker it opens, so it can later close
 * it or report whether it is visible.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Window;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ActivitiesMail;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerActivitiesMailFormViewImpl extends BaseViewWindowImpl implements OwnerActivitiesMailFormView {

	/**
	 * Null until init runs, so every setter that reads a field from it must be called after init.
	 */
	private BeanFieldGroup<ActivitiesMail> activitiesMailForm;
	private FieldCreator<ActivitiesMail> activitiesMailFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	/**
	 * The last picker opened. It stays null until showOwnerCorrespondenceSearchView and is not
	 * reset on close, so visibility is read from the window itself.
	 */
	private Window ownerCorrespondenceSearchView;
	
	private SearchButton addressSearchButton;
	
	public OwnerActivitiesMailFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// No content is built here. The layout waits for init from the presenter, which supplies
		// the entity and lookup lists.
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(ActivitiesMail activitiesMail, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(activitiesMail, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(ActivitiesMail activitiesMail, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before the FieldCreator, which takes it as an argument and builds
		// its fields against it.
		activitiesMailForm = getProxy().getWebUtilityManager().createFormForBean(ActivitiesMail.class, activitiesMail);
		activitiesMailFieldCreator = new FieldCreator<>(ActivitiesMail.class, activitiesMailForm, dataSourceMap, 
				getPresenterEventBus(), activitiesMail, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by four rows, matching the grid rows 0 to 3 and columns 0 to 1 filled below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		contentGrid.setSizeUndefined();
		
		Component sifraAktivnostiField = activitiesMailFieldCreator.createComponentByPropertyID("sifraAktivnosti");
		Component vrstaCorrField = activitiesMailFieldCreator.createComponentByPropertyID("vrstaCorr");
		vrstaCorrField.setHeight(50, Sizeable.Unit.POINTS);
		Component addressField =  activitiesMailFieldCreator.createComponentByPropertyID("address");
		
		// Clicking posts ShowOwnerActivitiesMailSearchViewEvent, which the presenter answers by
		// opening the picker filtered by idKupca.
		addressSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), 
				new OwnerActivityEvents.ShowOwnerActivitiesMailSearchViewEvent(), false);
		
		Component preferredField =  activitiesMailFieldCreator.createComponentByPropertyID("preferred");
		Component subscribeField =  activitiesMailFieldCreator.createComponentByPropertyID("subscribe");
		
		// Layout: row 0 sifraAktivnosti, row 1 vrstaCorr, row 2 the address with the search button
		// in column 1, row 3 preferred and subscribe.
		int row = 0;
		contentGrid.addComponent(sifraAktivnostiField, 0, row);
		row++;
		contentGrid.addComponent(vrstaCorrField, 0, row);
		row++;
		contentGrid.addComponent(addressField, 0, row);
		contentGrid.addComponent(addressSearchButton, 1, row);
		row++;
		contentGrid.addComponent(preferredField, 0, row);
		contentGrid.addComponent(subscribeField, 1, row);
		// Bottom alignment lines the button up with the bottom of the address field in the same
		// row.
		contentGrid.setComponentAlignment(addressSearchButton, Alignment.BOTTOM_LEFT);
		
		// The DELETE button is fetched by type later, when the presenter enables or disables it.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		// Shown directly as a Vaadin tray notification, not through the window manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setSifraAktivnostiFieldInputRequired() {
		// The field is looked up by property ID in the bound form, so the "sifraAktivnosti" field
		// must already exist from init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(activitiesMailForm.getField("sifraAktivnosti"));
	}
	
	@Override
	public void setAddressFieldEnabled(boolean enabled) {
		activitiesMailForm.getField("address").setEnabled(enabled);
	}
	
	@Override
	public void setAddressSearchButtonEnabled(boolean enabled) {
		addressSearchButton.setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	/**
	 * The cast relies on FieldCreator having built "address" as a TextField. The presenter passes
	 * null here to empty it when the link is cleared.
	 */
	@Override
	public void setAddressFieldValue(String value) {
		((TextField)activitiesMailForm.getField("address")).setValue(value);
	}
	
	@Override
	public void showOwnerCorrespondenceSearchView(VKupciCorrespondence kupciCorrespondenceFilterData) {
		this.ownerCorrespondenceSearchView = getProxy().getViewShower().showOwnerCorrespondenceSearchView(getPresenterEventBus(), kupciCorrespondenceFilterData);
	}
	
	@Override
	public void closeOwnerCorrespondenceSearchView() {
		// The null check covers a close request made before any picker was opened.
		if(ownerCorrespondenceSearchView != null) {
			ownerCorrespondenceSearchView.close();
		}
	}
	
	@Override
	public boolean isOwnerCorrespondenceSearchViewVisible() {
		// Returns false when no picker has been opened; otherwise it follows the window's visible
		// flag, which the presenter checks before accepting a table selection.
		if(ownerCorrespondenceSearchView != null && ownerCorrespondenceSearchView.isVisible()) {
			return true;
		}
		return false;
	}

}
