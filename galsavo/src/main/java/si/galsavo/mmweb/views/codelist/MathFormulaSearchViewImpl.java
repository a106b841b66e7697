/*
 * Builds the search window: a bordered filter row for description and act bound to the shared
 * filter bean, the search and clear buttons, and below them the lazy table. addMathFormulaTable
 * wires the table view and its presenter with their own event bus and returns the presenter to the
 * caller, which keeps it. init has to run before clearAllFormFields, which reads the filter form.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MathFormula;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class MathFormulaSearchViewImpl extends BaseViewWindowImpl implements MathFormulaSearchView {

	/**
	 * Bound to the same MathFormula instance that the table presenter filters with.
	 */
	private BeanFieldGroup<MathFormula> mathFormulaFilterForm;
	private FieldCreator<MathFormula> mathFormulaFilterFieldCreator;

	private MathFormulaTableViewImpl mathFormulaTableViewImpl;

	public MathFormulaSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(MathFormula mathFormulaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(mathFormulaFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MathFormula mathFormulaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		mathFormulaFilterForm = getProxy().getWebUtilityManager().createFormForBean(MathFormula.class, mathFormulaFilterData);
		mathFormulaFilterFieldCreator = new FieldCreator<MathFormula>(MathFormula.class, mathFormulaFilterForm, dataSourceMap,
				getPresenterEventBus(), mathFormulaFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Four columns and one row; only columns 0 and 1 are filled.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);

		Component descriptionField = mathFormulaFilterFieldCreator.createComponentByPropertyID("description");
		Component actField = mathFormulaFilterFieldCreator.createComponentByPropertyID("act");
		
		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row);
		contentGrid.addComponent(actField, 1, row);
		// Aligns act to the bottom of its cell so it lines up with the description field.
		contentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);

		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperWithBorderAndLeftAlignment(contentGrid,
				getProxy().getStyleGenerator());

		// Its clicks go to the presenter bus, where the search presenter handles search and clear.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public MathFormulaTablePresenter addMathFormulaTable(ProxyData proxyData, MathFormula mathFormulaFilterData) {
		// A fresh bus for the table's own events; the table presenter also gets this window's
		// presenter bus as its global bus, which links the two.
		EventBus localEventBus = new EventBus();
		mathFormulaTableViewImpl = new MathFormulaTableViewImpl(localEventBus, getProxy());

		MathFormulaTablePresenter mathFormulaTablePresenter = new MathFormulaTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				mathFormulaTableViewImpl, mathFormulaFilterData);

		// Appended last, below the filter row and the buttons that init added earlier.
		getLayout().addComponent(mathFormulaTableViewImpl.getLazyCustomTable());

		return mathFormulaTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only description is reset; act keeps its current value.
		mathFormulaFilterForm.getField("description").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	public MathFormulaTableViewImpl getMathFormulaTableView() {
		return mathFormulaTableViewImpl;
	}

}
