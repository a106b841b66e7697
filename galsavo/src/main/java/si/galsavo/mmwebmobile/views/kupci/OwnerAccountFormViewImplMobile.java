/*
 * Builds a mobile form for editing one RacuniKupcev bean, which a presenter drives through the
 * OwnerAccountFormView interface. init must run first. It binds the bean into a BeanFieldGroup and
 * gives that group to a FieldCreatorMobile, which builds one component per property ID. It then
 * stacks those components in a full-width group and puts cancel, delete and confirm buttons on the
 * right of the navigation bar. Every later setter looks up a field in that same group by property
 * ID, or the delete button in the buttons layout, so any setter called before init throws a
 * NullPointerException. Messages go through the proxy's mobile window manager, and closing
 * navigates back.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerAccountFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class OwnerAccountFormViewImplMobile extends BaseViewNavigationImplMobile implements OwnerAccountFormView {

	/**
	 * Created in init and queried by property ID in every field setter below.
	 */
	private BeanFieldGroup<RacuniKupcev> racuniKupcevForm;
	/**
	 * Builds the components for the bound properties. It is given the same field group, the data
	 * source map passed to init, the presenter bus and the bean.
	 */
	private FieldCreatorMobile<RacuniKupcev> racuniKupcevFieldCreator;
	/**
	 * Holds the cancel, delete and confirm buttons. Afterwards only the delete button is reached,
	 * looked up by its type.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public OwnerAccountFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(RacuniKupcev racuniKupcev, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout asks the creator for components.
		initFormsAndFieldCreators(racuniKupcev, dataSourceMap);
		
		initLayout();
	}

	private void initFormsAndFieldCreators(RacuniKupcev racuniKupcev, Map<String, ListDataSource<?>> dataSourceMap) {
		// The utility manager returns the field group for the bean. The setters below read fields
		// from this group, so it must not be replaced after layout.
		racuniKupcevForm = getProxy().getWebUtilityManager().createFormForBean(RacuniKupcev.class, racuniKupcev);
		racuniKupcevFieldCreator = new FieldCreatorMobile<>(RacuniKupcev.class, racuniKupcevForm, dataSourceMap,
				getPresenterEventBus(), racuniKupcev, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		// Full width so the stacked fields span the screen.
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component idCardsField = racuniKupcevFieldCreator.createComponentByPropertyID("idCards");
		Component stRacunaField = racuniKupcevFieldCreator.createComponentByPropertyID("stRacuna");
		Component opisField= racuniKupcevFieldCreator.createComponentByPropertyID("opis");
		Component bankaField = racuniKupcevFieldCreator.createComponentByPropertyID("banka");
		Component bankAbbreviationField = racuniKupcevFieldCreator.createComponentByPropertyID("bankAbbreviation");
		Component bicField = racuniKupcevFieldCreator.createComponentByPropertyID("bic");
		Component preferredField = racuniKupcevFieldCreator.createComponentByPropertyID("preferred");
		Component subleaseField = racuniKupcevFieldCreator.createComponentByPropertyID("sublease");
		Component directDebitField = racuniKupcevFieldCreator.createComponentByPropertyID("directDebit");
		Component directDebitAuthField = racuniKupcevFieldCreator.createComponentByPropertyID("directDebitAuth");
		// Components appear top to bottom in this order. Each property ID string here must match
		// the one a setter uses, e.g. "stRacuna" here and in setStRacunaFieldVisible.
		contentGroup.addComponents(idCardsField, stRacunaField, opisField, bankaField, bankAbbreviationField, bicField, preferredField,
				subleaseField, directDebitField, directDebitAuthField);
		
		getLayout().addComponents(contentGroup);
		
		// The delete button is later fetched by type from this layout in setDeleteButtonEnabled
		// and setDeleteButtonVisible.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Places the buttons on the right side of the navigation bar rather than in the content
		// layout.
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void showInfo(String info) {
		// Info, warning and error messages all pass the presenter bus to the window manager;
		// showNotification passes only the text.
		getProxy().getWindowManagerMobile().showInfo(getPresenterEventBus(), info);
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
	public void showNotification(String notification){
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void closeView() {
		// Closing pops this form off the navigation stack by navigating back.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setStRacunaFieldInputRequired() {
		// Marks the already bound stRacuna field as required through the utility manager. The opis
		// and banka setters follow the same pattern.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(racuniKupcevForm.getField("stRacuna"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(racuniKupcevForm.getField("opis"));
	}

	@Override
	public void setBankaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(racuniKupcevForm.getField("banka"));
	}

	@Override
	public void setDirectDebitAuthFieldEnabled(boolean enabled) {
		// Enabled and visible are independent. A field hidden by
		// setDirectDebitAuthFieldVisible(false) keeps whatever enabled state was set here.
		racuniKupcevForm.getField("directDebitAuth").setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// Looks the delete button up by type on each call instead of keeping its own reference.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setIdCardsFieldVisible(boolean visible) {
		// Each visibility setter from here on shows or hides exactly one bound field, using the
		// same ID as initLayout.
		racuniKupcevForm.getField("idCards").setVisible(visible);
	}

	@Override
	public void setStRacunaFieldVisible(boolean visible) {
		racuniKupcevForm.getField("stRacuna").setVisible(visible);
	}

	@Override
	public void setOpisFieldVisible(boolean visible) {
		racuniKupcevForm.getField("opis").setVisible(visible);
	}

	@Override
	public void setBankaFieldVisible(boolean visible) {
		racuniKupcevForm.getField("banka").setVisible(visible);
	}

	@Override
	public void setBankAbbreviationFieldVisible(boolean visible) {
		racuniKupcevForm.getField("bankAbbreviation").setVisible(visible);
	}

	@Override
	public void setBicFieldVisible(boolean visible) {
		racuniKupcevForm.getField("bic").setVisible(visible);
	}

	@Override
	public void setCheckBoxLayoutVisible(boolean visible) {
		
	}

	@Override
	public void setPreferredFieldVisible(boolean visible) {
		racuniKupcevForm.getField("preferred").setVisible(visible);
	}

	@Override
	public void setSubleaseFieldVisible(boolean visible) {
		racuniKupcevForm.getField("sublease").setVisible(visible);
	}

	@Override
	public void setDirectDebitFieldVisible(boolean visible) {
		racuniKupcevForm.getField("directDebit").setVisible(visible);
	}

	@Override
	public void setDirectDebitAuthFieldVisible(boolean visible) {
		racuniKupcevForm.getField("directDebitAuth").setVisible(visible);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		// Hiding the delete button is separate from disabling it in setDeleteButtonEnabled; both
		// can apply at once.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
}
