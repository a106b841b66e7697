/*
 * A modal form for one customer bank account (RacuniKupcev): init binds the entity to a
 * BeanFieldGroup, builds its fields through a FieldCreator and lays them out in a bordered grid
 * above the Cancel/Delete/Confirm buttons. A presenter then drives it through the setters, which
 * toggle visibility, enablement and required marks on individual fields, the check-box block and
 * the Delete button. Every setter reads a field, the form or the button bar that init creates, so
 * init must run first.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerAccountFormViewImpl extends BaseViewWindowImpl implements OwnerAccountFormView {

	/**
	 * Holds the edited entity's binding; the setters below look fields up in it by property id.
	 */
	private BeanFieldGroup<RacuniKupcev> racuniKupcevForm;
	private FieldCreator<RacuniKupcev> racuniKupcevFieldCreator;
	
	/**
	 * The block of four check boxes, kept so it can be hidden in one call.
	 */
	private GridLayout checkBoxLayout;
	/**
	 * The four check boxes are kept directly because their setters bypass the field group.
	 */
	private CustomCheckBox preferredField;
	private CustomCheckBox subleaseField;
	private CustomCheckBox directDebitField;
	private CustomCheckBox directDebitAuthField;
	
	private CommonButtonsLayout commonButtonsLayout;

	public OwnerAccountFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(RacuniKupcev racuniKupcev, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(racuniKupcev, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(RacuniKupcev racuniKupcev, Map<String, ListDataSource<?>> dataSourceMap) {
		racuniKupcevForm = getProxy().getWebUtilityManager().createFormForBean(RacuniKupcev.class, racuniKupcev);
		racuniKupcevFieldCreator = new FieldCreator<>(RacuniKupcev.class, racuniKupcevForm, dataSourceMap, getPresenterEventBus(),
				racuniKupcev, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Layout, with columns 0 and 1: row 0 is idCards; row 1 is stRacuna and row 2 is opis, each
	 * spanning both columns; row 3 is banka and bankAbbreviation; row 4 is bic; row 5 holds the
	 * check-box grid across both columns.
	 */
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 7, getProxy().getStyleGenerator());
		
		Component idCardsField = racuniKupcevFieldCreator.createComponentByPropertyID("idCards");
		
		Component stRacunaField = racuniKupcevFieldCreator.createComponentByPropertyID("stRacuna");
		// Full width only takes effect because the component spans both grid columns below.
		stRacunaField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component opisField = racuniKupcevFieldCreator.createComponentByPropertyID("opis");
		opisField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component bankaField = racuniKupcevFieldCreator.createComponentByPropertyID("banka");
		Component bankAbbreviationField = racuniKupcevFieldCreator.createComponentByPropertyID("bankAbbreviation");
		Component bicField = racuniKupcevFieldCreator.createComponentByPropertyID("bic");
		
		checkBoxLayout = createCheckBoxLayout();
		
		int row = 0;
		contentGrid.addComponent(idCardsField, 0, row);
		row++;
		
		// The four-coordinate addComponent spans from column 0 to column 1 in the same row.
		contentGrid.addComponent(stRacunaField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(opisField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(bankaField, 0, row);
		contentGrid.addComponent(bankAbbreviationField, 1, row);
		row++;
		contentGrid.addComponent(bicField, 0, row);
		row++;
		contentGrid.addComponent(checkBoxLayout, 0, row, 1, row);
		
		// Delete is looked up by type later, so this button list must keep
		// CommonButtonType.DELETE.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL,
				CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	/**
	 * Builds a 2×2 grid with preferred and directDebit in row 0 and sublease and directDebitAuth
	 * in row 1. The casts assume the field creator returns a CustomCheckBox for these four
	 * properties; any other component type throws ClassCastException here.
	 */
	private GridLayout createCheckBoxLayout() {
		GridLayout checkBoxLayout = new GridLayout(2, 2);
		checkBoxLayout.setSpacing(true);
		
		preferredField = (CustomCheckBox) racuniKupcevFieldCreator.createComponentByPropertyID("preferred");
		subleaseField = (CustomCheckBox) racuniKupcevFieldCreator.createComponentByPropertyID("sublease");
		directDebitField = (CustomCheckBox) racuniKupcevFieldCreator.createComponentByPropertyID("directDebit");
		directDebitAuthField = (CustomCheckBox) racuniKupcevFieldCreator.createComponentByPropertyID("directDebitAuth");
		
		int row = 0;
		checkBoxLayout.addComponent(preferredField, 0, row);
		checkBoxLayout.addComponent(directDebitField, 1, row);
		
		row++;
		checkBoxLayout.addComponent(subleaseField, 0, row);
		checkBoxLayout.addComponent(directDebitAuthField, 1, row);
		
		return checkBoxLayout;
	}
	
	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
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
		// Unlike the three dialogs above, this call passes no event bus, so it gives the presenter
		// no callback.
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	/**
	 * These required marks go to the field bound under the property id. getField returns the field
	 * only if one was bound during init, so calling this before init fails.
	 */
	@Override
	public void setStRacunaFieldInputRequired() {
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
	
	/**
	 * Acts on the stored check box itself, so it works even when the whole check-box block is
	 * hidden.
	 */
	@Override
	public void setDirectDebitAuthFieldEnabled(boolean enabled) {
		directDebitAuthField.setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	/**
	 * Hides only the bound field, so its grid cell stays in place and the rows below do not move
	 * up.
	 */
	@Override
	public void setIdCardsFieldVisible(boolean visible) {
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
	
	/**
	 * Hiding the block overrides the per-box visibility set below, and showing it again restores
	 * those settings.
	 */
	@Override
	public void setCheckBoxLayoutVisible(boolean visible) {
		checkBoxLayout.setVisible(visible);
	}

	@Override
	public void setPreferredFieldVisible(boolean visible) {
		preferredField.setVisible(visible);
	}

	@Override
	public void setSubleaseFieldVisible(boolean visible) {
		subleaseField.setVisible(visible);
	}

	@Override
	public void setDirectDebitFieldVisible(boolean visible) {
		directDebitField.setVisible(visible);
	}

	@Override
	public void setDirectDebitAuthFieldVisible(boolean visible) {
		directDebitAuthField.setVisible(visible);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
}
