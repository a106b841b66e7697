/*
 * A mobile form for editing a KupciCorrespondence record. The buttons layout is created in the
 * constructor with no button types given. init binds the record to a field group and builds nine
 * fields, all created with the flag true. The required and enabled setters look fields up by
 * property id, so they only work after init has created the field group.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerCorrespondenceFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class OwnerCorrespondenceFormViewImplMobile extends BaseViewNavigationImplMobile implements OwnerCorrespondenceFormView {

	private BeanFieldGroup<KupciCorrespondence> kupciCorrespondenceForm;
	private FieldCreatorMobile<KupciCorrespondence> kupciCorrespondenceFieldCreator;
	private CommonButtonsLayoutMobile commonButtonsLayout;

	public OwnerCorrespondenceFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Unlike the contact person form, this layout gets no CommonButtonType arguments and is
		// created before init. It therefore shows whatever buttons CommonButtonsLayoutMobile uses
		// by default.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(KupciCorrespondence kupciCorrespondence, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupciCorrespondence, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(KupciCorrespondence kupciCorrespondence, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group is bound to the record passed to init. The setters below read fields
		// from it by property id.
		kupciCorrespondenceForm =
				getProxy().getWebUtilityManager().createFormForBean(KupciCorrespondence.class, kupciCorrespondence);
		kupciCorrespondenceFieldCreator = new FieldCreatorMobile<>(KupciCorrespondence.class, kupciCorrespondenceForm, dataSourceMap,
				getPresenterEventBus(), kupciCorrespondence, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100f, Sizeable.Unit.PERCENTAGE);

		// Each field is created with true as its second argument, so all nine use the same
		// creation option.
		Component vrstaCorrField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("vrstaCorr", true);
		Component companyNameField = kupciCorrespondenceFieldCreator
				.createComponentByPropertyID("companyName", true);
		Component naslovField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("naslov", true);
		// The naslov field is fixed at 50 points high.
		naslovField.setHeight(50f, Sizeable.Unit.POINTS);
		Component postaField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("posta", true);
		Component krajField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("kraj", true);
		Component stateField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("state", true);
		Component ndrzavaField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("ndrzava", true);
		Component preferredField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("preferred", true);
		Component aktField = kupciCorrespondenceFieldCreator.createComponentByPropertyID("akt", true);
		// The order here is the order on screen, from correspondence type down to the akt flag.
		contentGroup.addComponents(vrstaCorrField, companyNameField, naslovField, postaField, krajField, stateField, ndrzavaField,
				preferredField, aktField);
		getLayout().addComponents(contentGroup);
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
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setVrstaCorrFieldInputRequired() {
		// Only marks the field visually. It works only if "vrstaCorr" was created in initLayout,
		// because getField returns the bound field for that id.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kupciCorrespondenceForm.getField("vrstaCorr"));
	}

	@Override
	public void setNaslovFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kupciCorrespondenceForm.getField("naslov"));
	}

	@Override
	public void setVrstaCorrFieldEnabled(boolean enabled) {
		// Enables or disables the correspondence type field. Calling this before init fails
		// because the field group is still null.
		kupciCorrespondenceForm.getField("vrstaCorr").setEnabled(enabled);
	}
}
