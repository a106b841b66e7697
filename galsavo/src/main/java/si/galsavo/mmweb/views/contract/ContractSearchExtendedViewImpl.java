/*
 * Builds the extended contract search window: a filter form bound to a VPogodbe filter bean, laid
 * out in a 9 by 3 grid, then search buttons and, on request, a lazily loaded contract table below
 * them. init must run before any other method, because it creates the form and field creator that
 * every setter looks fields up in. The presenter drives the window through setters that show,
 * hide, enable or preselect fields by property ID and fill combo boxes from entity lists.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ContractSearchExtendedViewImpl extends BaseViewWindowImpl implements ContractSearchExtendedView {

	/**
	 * Form over the filter bean; null until init runs, so every by-id setter below needs init
	 * first.
	 */
	private BeanFieldGroup<VPogodbe> contractFilterForm;
	private FieldCreator<VPogodbe> contractFilterFieldCreator;
	/**
	 * Kept as a field so setKupciLoyaltyFieldVisible can reach the checkbox directly instead of
	 * looking it up in the form.
	 */
	private CustomCheckBox kupciLoyaltyField;
	
	/**
	 * Set only by addContractTable; getContractTableView returns null before that call.
	 */
	private ContractTableViewImpl contractTableViewImpl;
	
	public ContractSearchExtendedViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VPogodbe pogodbeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout creates every component through contractFilterFieldCreator,
		// which must already exist.
		initFormsAndFieldCreators(pogodbeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VPogodbe pogodbeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The same filter bean instance is handed to both the form and the field creator.
		contractFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPogodbe.class, pogodbeFilterData); 
		contractFilterFieldCreator = new FieldCreator<VPogodbe>(VPogodbe.class, contractFilterForm, 
				dataSourceMap, getPresenterEventBus(), pogodbeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Nine columns by three rows: row 0 fills all nine single cells, rows 1 and 2 start with
		// two fields that each span two columns, and row 2 leaves column 8 empty.
		GridLayout contentGrid = new GridLayout(9, 3);
		contentGrid.setSpacing(true);

		Component datumZacetkaOdField = contractFilterFieldCreator.createComponentByPropertyID("datumZacetkaOd");
		Component datumZacetkaDoField = contractFilterFieldCreator.createComponentByPropertyID("datumZacetkaDo");
		Component predvideniDatumKoncaOdField = contractFilterFieldCreator.createComponentByPropertyID("predvideniDatumKoncaOd");
		Component predvideniDatumKoncaDoField = contractFilterFieldCreator.createComponentByPropertyID("predvideniDatumKoncaDo");
		Component statusField = contractFilterFieldCreator.createComponentByPropertyID("status");
		Component tipPogodbeField = contractFilterFieldCreator.createComponentByPropertyID("tipPogodbe");
		Component kupciVrstaField = contractFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		Component kupciKodeJezikaField = contractFilterFieldCreator.createComponentByPropertyID("kupciKodaJezika");
		Component listChildsAfterMasterField = contractFilterFieldCreator.createComponentByPropertyID("listChildsAfterMaster");
		
		Component plovilaImeField = contractFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		// Percentage width lets the field stretch across the two columns it spans on row 1; the
		// same applies to the other full-width fields.
		plovilaImeField.setWidth(100, Unit.PERCENTAGE);
		Component lastnikFilterField = contractFilterFieldCreator.createComponentByPropertyID("lastnikFilter");
		lastnikFilterField.setWidth(100, Unit.PERCENTAGE);
		Component nnprivezKategorijaField = contractFilterFieldCreator.createComponentByPropertyID("nnprivezKategorija");
		Component objektField = contractFilterFieldCreator.createComponentByPropertyID("nnprivezObjekt");
		Component nPrivezaField = contractFilterFieldCreator.createComponentByPropertyID("nnprivezPrivez");
		Component kupciLoyaltyCodeField = contractFilterFieldCreator.createComponentByPropertyID("kupciLoyaltyCode");
		// The cast requires the field creator to return a CustomCheckBox for "kupciLoyalty"; any
		// other component type throws ClassCastException here.
		kupciLoyaltyField = (CustomCheckBox) contractFilterFieldCreator.createComponentByPropertyID("kupciLoyalty");
		
		Component nnlocationIdField = contractFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		nnlocationIdField.setWidth(100, Unit.PERCENTAGE);
		Component extendedField = contractFilterFieldCreator.createComponentByPropertyID("extended");
		extendedField.setWidth(100, Unit.PERCENTAGE);
		Component nPogodbeField = contractFilterFieldCreator.createComponentByPropertyID("nPogodbe");
		Component sampleServiceCodeField = contractFilterFieldCreator.createComponentByPropertyID("sampleServiceCode");
		Component sampleTimeCategoryField = contractFilterFieldCreator.createComponentByPropertyID("sampleTimeCategory");
		Component samplePriceComparisionField = contractFilterFieldCreator.createComponentByPropertyID("samplePriceComparison");
		
		// Gives the four date-range fields one common width of 75 through the utility manager.
		getProxy().getWebUtilityManager().setWidthToComponents(75, datumZacetkaOdField, datumZacetkaDoField, predvideniDatumKoncaOdField, predvideniDatumKoncaDoField);
		
		int row = 0;
		contentGrid.addComponent(datumZacetkaOdField, 0, row);
		contentGrid.addComponent(datumZacetkaDoField, 1, row);
		contentGrid.addComponent(predvideniDatumKoncaOdField, 2, row);
		contentGrid.addComponent(predvideniDatumKoncaDoField, 3, row);
		contentGrid.addComponent(statusField, 4, row);
		contentGrid.addComponent(tipPogodbeField, 5, row);
		contentGrid.addComponent(kupciVrstaField, 6, row);
		contentGrid.addComponent(kupciKodeJezikaField, 7, row);
		contentGrid.addComponent(listChildsAfterMasterField, 8, row);
		row++;
		// The five-argument addComponent spans from column 0 to column 1 of the current row.
		contentGrid.addComponent(plovilaImeField, 0, row, 1, row);
		contentGrid.addComponent(lastnikFilterField, 2, row, 3, row);
		contentGrid.addComponent(nnprivezKategorijaField, 4, row);
		contentGrid.addComponent(objektField, 5, row);
		contentGrid.addComponent(nPrivezaField, 6, row);
		contentGrid.addComponent(kupciLoyaltyCodeField, 7, row);
		contentGrid.addComponent(kupciLoyaltyField, 8, row);
		row++;
		contentGrid.addComponent(nnlocationIdField, 0, row, 1, row);
		contentGrid.addComponent(extendedField, 2, row, 3, row);
		contentGrid.addComponent(nPogodbeField, 4, row);
		contentGrid.addComponent(sampleServiceCodeField, 5, row);
		contentGrid.addComponent(sampleTimeCategoryField, 6, row);
		contentGrid.addComponent(samplePriceComparisionField, 7, row);
		
		// The two checkboxes in column 8 sit at the bottom of their cells so they line up with the
		// other inputs in the row.
		contentGrid.setComponentAlignment(listChildsAfterMasterField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(kupciLoyaltyField, Alignment.BOTTOM_LEFT);
		
		// Layout order is fixed here: grid wrapper, then search buttons; a table added later by
		// addContractTable lands below both.
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public ContractTablePresenter addContractTable(ProxyData proxyData, VPogodbe pogodbeFilterData) {
		// A fresh EventBus per table keeps traffic between the table view and its presenter
		// private, while the presenter also receives this window's bus.
		EventBus localEventBus = new EventBus();
		contractTableViewImpl = new ContractTableViewImpl(localEventBus, getProxy());
		ContractTablePresenter contractTableExtendedPresenter = new ContractTablePresenter(getPresenterEventBus(), localEventBus, proxyData, contractTableViewImpl, pogodbeFilterData);
		// Appended to the window layout, so it shows under whatever was added before this call.
		getLayout().addComponent(contractTableViewImpl.getLazyCustomTable());
		return contractTableExtendedPresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Resets the listed fields to null; sampleTimeCategory, samplePriceComparison,
		// nnlocationId and listChildsAfterMaster keep their values.
		contractFilterForm.getField("datumZacetkaOd").setValue(null);
		contractFilterForm.getField("datumZacetkaDo").setValue(null);
		contractFilterForm.getField("predvideniDatumKoncaOd").setValue(null);
		contractFilterForm.getField("predvideniDatumKoncaDo").setValue(null);
		contractFilterForm.getField("status").setValue(null);
		contractFilterForm.getField("tipPogodbe").setValue(null);
		contractFilterForm.getField("kupciVrsta").setValue(null);
		contractFilterForm.getField("kupciKodaJezika").setValue(null);
		contractFilterForm.getField("kupciLoyalty").setValue(null);
		contractFilterForm.getField("kupciLoyaltyCode").setValue(null);
		contractFilterForm.getField("sampleServiceCode").setValue(null);
		contractFilterForm.getField("plovilaIme").setValue(null);
		contractFilterForm.getField("lastnikFilter").setValue(null);
		contractFilterForm.getField("nnprivezKategorija").setValue(null);
		contractFilterForm.getField("nnprivezObjekt").setValue(null);
		contractFilterForm.getField("nnprivezPrivez").setValue(null);
		contractFilterForm.getField("extended").setValue(null);
		contractFilterForm.getField("nPogodbe").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	public ContractTableViewImpl getContractTableView() {
		return contractTableViewImpl;
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		// The id must name a field bound in the form; otherwise getField yields no field and
		// setVisible fails.
		contractFilterForm.getField(id).setVisible(visible);
	}

	@Override
	public void setKupciLoyaltyFieldVisible(boolean visible) {
		// The loyalty checkbox is toggled through its stored reference, not through a form lookup
		// by id.
		kupciLoyaltyField.setVisible(visible);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		contractFilterForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setSampleServiceCodeFieldValue(String value) {
		((BasicComboBox) contractFilterForm.getField("sampleServiceCode")).selectValueById(value);;		
	}

	@Override
	public void setSampleTimeCategoryFieldValue(String value) {
		((BasicComboBox) contractFilterForm.getField("sampleTimeCategory")).selectValueById(value);		
	}

	@Override
	public void setNnprivezKategorijaFieldValue(String value) {
		((BasicComboBox) contractFilterForm.getField("nnprivezKategorija")).selectValueById(value);		
	}

	@Override
	public void setSampleServiceCodeDataSource(List<MNnstomar> serviceCodeList) {
		((BasicComboBox) contractFilterForm.getField("sampleServiceCode")).setContainerFromDataSourceList(serviceCodeList, MNnstomar.class, String.class, "sifra");		
	}

	@Override
	public void setSampleTimeCategoryFieldDataSource(List<MNnkateg> categoryList) {
		((BasicComboBox) contractFilterForm.getField("sampleTimeCategory")).setContainerFromDataSourceList(categoryList, MNnkateg.class, String.class, "sifra");		
	}

	@Override
	public void setNnprivezKategorijaFieldDataSource(List<Nnpomol> dockList) {
		((BasicComboBox) contractFilterForm.getField("nnprivezKategorija")).setContainerFromDataSourceList(dockList, Nnpomol.class, String.class, "sifra");		
	}
}
