/*
 * Builds the editing window for a single MathFormula: init binds the given entity to a bean form,
 * creates its fields through a FieldCreator, and lays them out in a bordered grid above the common
 * confirm/cancel button row. The presenter then drives the window through the setters, which look
 * fields up in the bound form, so those calls work only after init has run. Messages go through
 * the window manager, and closeView closes the window.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextArea;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MathFormula;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MathFormulaFormViewImpl extends BaseViewWindowImpl implements MathFormulaFormView {

	/**
	 * Bound to the entity passed to init; every field lookup by property name below goes through
	 * this form.
	 */
	private BeanFieldGroup<MathFormula> mathFormulaForm;
	private FieldCreator<MathFormula> mathFormulaFieldCreator;

	public MathFormulaFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(MathFormula mathFormula, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout asks it for components.
		initFormsAndFieldCreators(mathFormula, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MathFormula mathFormula, Map<String, ListDataSource<?>> dataSourceMap) {
		mathFormulaForm = getProxy().getWebUtilityManager().createFormForBean(MathFormula.class, mathFormula);
		mathFormulaFieldCreator = new FieldCreator<MathFormula>(MathFormula.class, mathFormulaForm, dataSourceMap,
				getPresenterEventBus(), mathFormula, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by four rows, matching rows 0 to 3 that are filled below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());

		Component descriptionField = mathFormulaFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(260, Sizeable.Unit.POINTS);

		Component formulaField = mathFormulaFieldCreator.createComponentByPropertyID("formula");
		formulaField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		formulaField.setHeight(60, Sizeable.Unit.POINTS);

		Component formulaTagField = mathFormulaFieldCreator.createComponentByPropertyID("formulaTag");
		Component actField = mathFormulaFieldCreator.createComponentByPropertyID("act");

		// Description and formula span both columns (0 to 1); tag and act sit in column 0 of rows
		// 2 and 3.
		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(formulaField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(formulaTagField, 0, row);
		row++;
		contentGrid.addComponent(actField, 0, row);

		// Given the presenter bus so its button clicks reach the presenter.
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	/**
	 * Unlike showNotification, warnings and errors hand the presenter bus to the window manager.
	 */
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
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(mathFormulaForm.getField("description"));
	}

	@Override
	public void setFormulaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(mathFormulaForm.getField("formula"));
	}

	/**
	 * Casts the formula field to TextArea, so this depends on the field creator having built that
	 * property as a text area.
	 */
	@Override
	public void setFormulaFieldValue(String value) {
		((TextArea) mathFormulaForm.getField("formula")).setValue(value);
	}

}
