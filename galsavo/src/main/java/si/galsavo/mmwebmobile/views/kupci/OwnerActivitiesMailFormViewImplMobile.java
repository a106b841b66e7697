/*
 * Builds a mobile form for one ActivitiesMail bean, with a search button below the address field,
 * which a presenter drives through OwnerActivitiesMailFormView. init binds the bean to a
 * BeanFieldGroup, builds components for five properties through FieldCreatorMobile, and lays them
 * out with cancel, delete and confirm buttons. Later setters look fields up in that group by
 * property ID. showOwnerCorrespondenceSearchView keeps the view it opens, so
 * isOwnerCorrespondenceSearchViewVisible can compare it with the navigation manager's current
 * component. Closing either view means navigating back.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ActivitiesMail;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.views.kupci.OwnerActivitiesMailFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class OwnerActivitiesMailFormViewImplMobile extends BaseViewNavigationImplMobile implements OwnerActivitiesMailFormView {
	
	private BeanFieldGroup<ActivitiesMail> activitiesMailForm;
	private FieldCreatorMobile<ActivitiesMail> activitiesMailFieldCreator;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	/**
	 * Set only by showOwnerCorrespondenceSearchView. It is null until then, which the visibility
	 * check treats as not visible.
	 */
	private BaseViewNavigationImplMobile ownerCorrespondenceSearchView;
	
	/**
	 * Created in initLayout and toggled by setAddressSearchButtonEnabled, so that setter needs
	 * init to have run.
	 */
	private SearchButton addressSearchButton;

	public OwnerActivitiesMailFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ActivitiesMail activitiesMail, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group and creator must exist before initLayout requests components from the
		// creator.
		initFormsAndFieldCreators(activitiesMail, dataSourceMap);
		
		initLayout();
	}

	private void initFormsAndFieldCreators(ActivitiesMail activitiesMail, Map<String, ListDataSource<?>> dataSourceMap) {
		activitiesMailForm = getProxy().getWebUtilityManager().createFormForBean(ActivitiesMail.class, activitiesMail);
		activitiesMailFieldCreator = new FieldCreatorMobile<>(ActivitiesMail.class, activitiesMailForm, dataSourceMap,
				getPresenterEventBus(), activitiesMail, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component sifraAktivnostiField = activitiesMailFieldCreator.createComponentByPropertyID("sifraAktivnosti");
		Component vrstaCorrField = activitiesMailFieldCreator.createComponentByPropertyID("vrstaCorr");
		Component addressField = activitiesMailFieldCreator.createComponentByPropertyID("address");
		// Built with the presenter bus, the locale and a new
		// ShowOwnerActivitiesMailSearchViewEvent instance.
		addressSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(),
				null, false, new OwnerActivityEvents.ShowOwnerActivitiesMailSearchViewEvent(), false);
		// Full width so the button lines up with the fields in the group.
		addressSearchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component preferredField = activitiesMailFieldCreator.createComponentByPropertyID("preferred");
		Component subscribeField = activitiesMailFieldCreator.createComponentByPropertyID("subscribe");
		// The search button is placed directly after the address field so the two appear together.
		contentGroup.addComponents(sifraAktivnostiField, vrstaCorrField, addressField, addressSearchButton,
				preferredField, subscribeField);
		
		getLayout().addComponents(contentGroup);
		
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		setRightComponent(commonButtonsLayout);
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
	public void showNotification(String notification) {
		// Unlike the other messages, notifications skip the window manager and use Vaadin's tray
		// notification directly.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setSifraAktivnostiFieldInputRequired() {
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
	 * Casts the address field to TextField. If the creator built any other field type for
	 * "address", this throws ClassCastException.
	 */
	@Override
	public void setAddressFieldValue(String value) {
		((TextField) activitiesMailForm.getField("address")).setValue(value);
	}

	@Override
	public void showOwnerCorrespondenceSearchView(VKupciCorrespondence kupciCorrespondenceFilterData) {
		// Keeps the returned view so isOwnerCorrespondenceSearchViewVisible can compare against
		// it.
		ownerCorrespondenceSearchView = getProxy().getViewShowerMobile().showOwnerCorrespondenceSearchView(getPresenterEventBus(), kupciCorrespondenceFilterData);
	}
	
	@Override
	public void closeOwnerCorrespondenceSearchView() {
		// Makes the same call as closeView, leaving whichever view is on top. It closes the search
		// view only when that view is current.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public boolean isOwnerCorrespondenceSearchViewVisible() {
		// True only when a search view was opened and is the component shown now. For example,
		// once the user has navigated back from it, this is false.
		if(ownerCorrespondenceSearchView != null && 
				getProxy().getNavigationViewManager().getCurrentComponent().equals(ownerCorrespondenceSearchView)){
			return true;
		}
		return false;
	}
}
