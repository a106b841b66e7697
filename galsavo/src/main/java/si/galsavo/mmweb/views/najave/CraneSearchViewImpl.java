/*
 * Builds a window with a bordered filter form bound to a VNajave bean, a row of search buttons
 * below it, and, once addCraneTable is called, a lazily loaded results table at the bottom. init
 * must run before anything else, because it creates the form and field creator that every setter,
 * visibility toggle and list update relies on. Those methods find each field in the form by its
 * property id. A presenter uses them to show, fill and reset the filters, while the table gets its
 * own presenter on a private event bus.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicOptionGroup;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class CraneSearchViewImpl extends BaseViewWindowImpl implements CraneSearchView {

	/**
	 * Form bound to the filter bean. Every field method below fetches its field from here by
	 * property id, so the field is null until init has run.
	 */
	private BeanFieldGroup<VNajave> najaveFilterDataForm;
	/**
	 * Creates each filter component from a property id. It is built with the same form and data
	 * source map, so the components it makes can be reached through the form lookups below.
	 */
	private FieldCreator<VNajave> najaveFilterDataFieldCreator;

	/**
	 * Set only by addCraneTable, so getCraneTableView returns null until that call.
	 */
	private CraneTableViewImpl craneTableViewImpl;
	/**
	 * Held directly rather than looked up in the form; assigned while building the third row and
	 * used by setFilterEmptyDateTimeFieldVisible.
	 */
	private CustomCheckBox filterEmptyDateTimeField;	
	
	public CraneSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(VNajave najaveLiftFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so the creator must
		// exist first.
		initFormsAndFieldCreators(najaveLiftFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VNajave najaveLiftFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		najaveFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VNajave.class, najaveLiftFilterData);
		najaveFilterDataFieldCreator = new FieldCreator<>(VNajave.class, najaveFilterDataForm, dataSourceMap, getPresenterEventBus(),
				najaveLiftFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The filter rows go into one bordered vertical layout, top to bottom in method order. The
		// search buttons are added to the window layout itself, so they sit outside that border.
		VerticalLayout filtersLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		this.getLayout().addComponent(filtersLayout);
		filtersLayout.addComponent(getFirstRowFilterLayout());
		filtersLayout.addComponent(getSecondRowFilterLayout());
		filtersLayout.addComponent(getThirdRowFilterLayout());
		filtersLayout.addComponent(getForthRowFilterLayout());
		
		// The buttons get the presenter's event bus, not a reference to this view.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		this.getLayout().addComponent(searchButtonsLayout);
	}

	private HorizontalLayout getFirstRowFilterLayout() {
		Component plannerTypesField = najaveFilterDataFieldCreator.createComponentByPropertyID("plannerTypes");
		// The caption is removed and the height is fixed at 12 points, so the option group shows
		// as a compact unlabeled strip above the other rows.
		plannerTypesField.setCaption(null);
		plannerTypesField.setHeight(12, Sizeable.Unit.POINTS);
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(plannerTypesField);
		return firstRowFilterLayout;
	}

	private HorizontalLayout getSecondRowFilterLayout() {
		Component nnlocationIdField = najaveFilterDataFieldCreator.createComponentByPropertyID("nnlocationId");
		Component datumField = najaveFilterDataFieldCreator.createComponentByPropertyID("datum");
		Component dateFromFilterField = najaveFilterDataFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = najaveFilterDataFieldCreator.createComponentByPropertyID("dateToFilter");
		Component sifraDvigalaField = najaveFilterDataFieldCreator.createComponentByPropertyID("sifraDvigala");
		Component showCompletedField = najaveFilterDataFieldCreator.createComponentByPropertyID("showCompleted");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);	
		filtersLayout.addComponents(nnlocationIdField, datumField, dateFromFilterField, dateToFilterField, sifraDvigalaField, showCompletedField);
		// The checkbox is aligned to the bottom of the row so it lines up with the input boxes of
		// the captioned fields beside it.
		filtersLayout.setComponentAlignment(showCompletedField, Alignment.BOTTOM_LEFT);
		return filtersLayout;
	}
	
	private HorizontalLayout getThirdRowFilterLayout() {
		Component liftOperatorField = najaveFilterDataFieldCreator.createComponentByPropertyID("liftOperator");
		Component sifraStoritveField = najaveFilterDataFieldCreator.createComponentByPropertyID("sifraStoritve");
		Component imePlovilaField = najaveFilterDataFieldCreator.createComponentByPropertyID("imePlovila");
		Component lastnikField = najaveFilterDataFieldCreator.createComponentByPropertyID("lastnik");
		// The cast assumes the field creator returns a CustomCheckBox for this property; any other
		// type throws ClassCastException while the layout is built.
		filterEmptyDateTimeField = (CustomCheckBox) najaveFilterDataFieldCreator.createComponentByPropertyID("filterEmptyDateTime");		
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);	
		filtersLayout.addComponents(liftOperatorField, sifraStoritveField, imePlovilaField, lastnikField, filterEmptyDateTimeField);
		filtersLayout.setComponentAlignment(filterEmptyDateTimeField, Alignment.BOTTOM_LEFT);
		return filtersLayout;
	}
	
	private HorizontalLayout getForthRowFilterLayout() {
		// A creation-date range, separate from the dateFromFilter and dateToFilter range in the
		// second row.
		Component dateCreateFromFilterField = najaveFilterDataFieldCreator.createComponentByPropertyID("dateCreateFromFilter");
		Component dateCreateToFilterField = najaveFilterDataFieldCreator.createComponentByPropertyID("dateCreateToFilter");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);	
		filtersLayout.addComponents(dateCreateFromFilterField, dateCreateToFilterField);
		return filtersLayout;
	}

	@Override
	public CraneTablePresenter addCraneTable(ProxyData proxyData, VNajave najaveLiftFilterData) {
		// A fresh bus per table keeps table events between the table view and its presenter. The
		// presenter also receives the outer presenter bus separately.
		EventBus localEventBus = new EventBus();
		craneTableViewImpl = new CraneTableViewImpl(localEventBus, getProxy());
		CraneTablePresenter craneTablePresenter = new CraneTablePresenter(getPresenterEventBus(), localEventBus, proxyData, craneTableViewImpl,
				najaveLiftFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Added after the filters and buttons, so the table appears at the bottom of the window.
		getLayout().addComponent(craneTableViewImpl.getLazyCustomTable());
		return craneTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Resets only these seven filters; nnlocationId, datum, plannerTypes, showCompleted,
		// filterEmptyDateTime and both creation dates keep their values.
		najaveFilterDataForm.getField("dateFromFilter").setValue(null);
		najaveFilterDataForm.getField("dateToFilter").setValue(null);
		najaveFilterDataForm.getField("sifraDvigala").setValue(null);
		najaveFilterDataForm.getField("liftOperator").setValue(null);		
		najaveFilterDataForm.getField("sifraStoritve").setValue(null);
		najaveFilterDataForm.getField("imePlovila").setValue(null);
		najaveFilterDataForm.getField("lastnik").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {}

	public CraneTableViewImpl getCraneTableView() {
		return craneTableViewImpl;
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		najaveFilterDataForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setPlannerTypesFieldVisible(boolean visible) {
		najaveFilterDataForm.getField("plannerTypes").setVisible(visible);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		najaveFilterDataForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setDatumFieldVisible(boolean visible) {
		najaveFilterDataForm.getField("datum").setVisible(visible);
	}
	
	@Override
	public void setDateFromFilterFieldVisible(boolean visible) {
		najaveFilterDataForm.getField("dateFromFilter").setVisible(visible);
	}
	
	@Override
	public void setDateToFilterFieldVisible(boolean visible) {
		najaveFilterDataForm.getField("dateToFilter").setVisible(visible);
	}	
	
	@Override
	public void setFilterEmptyDateTimeFieldVisible(boolean visible) {
		filterEmptyDateTimeField.setVisible(visible);
	}	
	
	/**
	 * setConvertedValue passes the LocalDate through the field's converter, so the caller does not
	 * have to supply the field's own value type.
	 */
	@Override
	public void setDatumFieldValue(LocalDate value) {
		((DateField) najaveFilterDataForm.getField("datum")).setConvertedValue(value);
	}

	@Override
	public void setDateFromFilterFieldValue(LocalDate value) {
		((DateField) najaveFilterDataForm.getField("dateFromFilter")).setConvertedValue(value);
	}

	@Override
	public void setDateToFilterFieldValue(LocalDate value) {
		((DateField) najaveFilterDataForm.getField("dateToFilter")).setConvertedValue(value);
	}
	
	/**
	 * Takes an id string rather than an entity; the combo box's entries come from
	 * updateSifraDvigalaFieldValues.
	 */
	@Override
	public void setSifraDvigalaFieldValue(String value) {
		((BasicComboBox) najaveFilterDataForm.getField("sifraDvigala")).selectValueById(value);
	}

	@Override
	public void setSifraStoritveFieldValue(String value) {
		((BasicComboBox) najaveFilterDataForm.getField("sifraStoritve")).selectValueById(value);
	}
	
	/**
	 * Replaces the option group's choices with the given planner types; null is passed as the
	 * second argument.
	 */
	@Override
	public void updatePlannerTypesFieldValues(List<VrstaNajave> cranePlannerTypes) {
		((BasicOptionGroup<VrstaNajave>) najaveFilterDataForm.getField("plannerTypes")).updateContainer(cranePlannerTypes, null);
	}

	/**
	 * Rebuilds the combo box's container from Nndvigal beans with String ids, which matches the
	 * String taken by setSifraDvigalaFieldValue.
	 */
	@Override
	public void updateSifraDvigalaFieldValues(List<Nndvigal> lifts) {
		((BasicComboBox<String>) najaveFilterDataForm.getField("sifraDvigala")).updateBeanContainer(lifts, Nndvigal.class, String.class);
	}

	@Override
	public void updateSifraStoritveFieldValues(List<MNnstomar> services) {
		((BasicComboBox<String>) najaveFilterDataForm.getField("sifraStoritve")).updateBeanContainer(services, MNnstomar.class, String.class);
	}
	
}
