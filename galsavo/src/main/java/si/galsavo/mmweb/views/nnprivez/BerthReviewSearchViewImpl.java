/*
 * Builds the berth review window: a bordered filter box with two rows of fields bound to the
 * shared VPreglediPrivez filter bean, then the search and clear buttons, then the results table.
 * init must run first, because it creates the form that every field setter below looks fields up
 * in by property ID. addBerthReviewTable must come after init so the table lands below the
 * buttons. The field creator and the button bar both get the presenter event bus, the bus whose
 * events the search presenter's handlers subscribe to.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window holding the berth review filters, the search buttons and the lazy results table, in that
 * order.
 */
public class BerthReviewSearchViewImpl extends BaseViewWindowImpl implements BerthReviewSearchView {

	/**
	 * Stays null until init runs, so calling any of the field setters before init fails on this
	 * field.
	 */
	private BeanFieldGroup<VPreglediPrivez> preglediPrivezForm;
	private FieldCreator<VPreglediPrivez> preglediPrivezFieldCreator;
	
	/**
	 * Set only by addBerthReviewTable; the getter returns null before that call.
	 */
	private BerthReviewTableViewImpl berthReviewTableViewImpl;

	public BerthReviewSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VPreglediPrivez preglediPrivezFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(preglediPrivezFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VPreglediPrivez preglediPrivezFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form writes straight into the presenter's filter bean; the table presenter reads the
		// same object.
		preglediPrivezForm = getProxy().getWebUtilityManager().createFormForBean(VPreglediPrivez.class, preglediPrivezFilterData);
		// The field creator gets the presenter event bus together with the data source map, whose
		// keys must match the property IDs requested in initLayout.
		preglediPrivezFieldCreator = new FieldCreator<>(VPreglediPrivez.class, preglediPrivezForm, dataSourceMap, getPresenterEventBus(),
				preglediPrivezFilterData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Every property ID used here must match a VPreglediPrivez property and, for combo boxes, a
	 * key in the data source map.
	 */
	private void initLayout() {
		// Added to the window layout first, so the filters sit above the buttons and the table
		// that are added later.
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(
				getProxy().getStyleGenerator());
		getLayout().addComponent(filterLayout);
		
		// The order in which fields are created does not matter; where each one appears is set by
		// the rows below.
		Component nnlocationIdField = preglediPrivezFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nastanjePrivezField = preglediPrivezFieldCreator.createComponentByPropertyID("nstanjePrivez");
		Component dateFromField = preglediPrivezFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = preglediPrivezFieldCreator.createComponentByPropertyID("dateTo");
		Component includeOkStatusesField = preglediPrivezFieldCreator.createComponentByPropertyID("includeOkStatuses");
		Component kategorijaField = preglediPrivezFieldCreator.createComponentByPropertyID("kategorija");
		Component objektField = preglediPrivezFieldCreator.createComponentByPropertyID("objekt");
		Component nPrivezaField = preglediPrivezFieldCreator.createComponentByPropertyID("nPriveza");
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		// Location, area, dock and berth go on the first row, so hiding the location field only
		// shortens this row.
		firstRowFilterLayout.addComponents(nnlocationIdField, objektField, kategorijaField, nPrivezaField);
		filterLayout.addComponent(firstRowFilterLayout);
		
		HorizontalLayout secondRowFilterLayout = new HorizontalLayout();
		secondRowFilterLayout.setSpacing(true);
		secondRowFilterLayout.addComponents(nastanjePrivezField, dateFromField, dateToField, includeOkStatusesField);
		// Bottom alignment lines the check box up with the bottom of the labelled fields beside
		// it.
		secondRowFilterLayout.setComponentAlignment(includeOkStatusesField, Alignment.BOTTOM_LEFT);
		filterLayout.addComponent(secondRowFilterLayout);
		
		// The buttons post their clicks on the presenter bus, where the search presenter handles
		// search and clear.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public BerthReviewTablePresenter addBerthReviewTable(ProxyData proxyData, VPreglediPrivez preglediPrivezFilterData) {
		// The table gets its own event bus, so its events do not reach this search presenter's
		// subscribers.
		EventBus localEventBus = new EventBus();
		berthReviewTableViewImpl = new BerthReviewTableViewImpl(localEventBus, getProxy());
		// The table presenter gets both buses: the shared presenter bus and the table's own local
		// bus.
		BerthReviewTablePresenter berthReviewTablePresenter = new BerthReviewTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, berthReviewTableViewImpl, preglediPrivezFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Added to the layout after the filter box and the buttons, which is why this has to be
		// called after init.
		getLayout().addComponent(berthReviewTableViewImpl.getLazyCustomTable());
		return berthReviewTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Six of the eight filter fields are reset here; nnlocationId and includeOkStatuses keep
		// their current values.
		preglediPrivezForm.getField("nstanjePrivez").setValue(null);
		preglediPrivezForm.getField("dateFrom").setValue(null);
		preglediPrivezForm.getField("dateTo").setValue(null);
		preglediPrivezForm.getField("kategorija").setValue(null);
		preglediPrivezForm.getField("objekt").setValue(null);
		preglediPrivezForm.getField("nPriveza").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		
	}
	
	public BerthReviewTableViewImpl getBerthReviewTableView() {
		return berthReviewTableViewImpl;
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// This only switches editing on or off; setNnlocationIdFieldVisible decides separately
		// whether the field is shown.
		preglediPrivezForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		preglediPrivezForm.getField("nnlocationId").setVisible(visible);
	}

	/**
	 * The presenter passes null here to drop the current dock selection before it reloads the dock
	 * list.
	 */
	@Override
	public void setKategorijaFieldValue(String value) {
		((BasicComboBox) preglediPrivezForm.getField("kategorija")).selectValueById(value);
	}

	@Override
	public void setObjektFieldValue(String value) {
		((BasicComboBox) preglediPrivezForm.getField("objekt")).selectValueById(value);
	}

	@Override
	public void setNPrivezaFieldValue(String value) {
		((BasicComboBox) preglediPrivezForm.getField("nPriveza")).selectValueById(value);
	}

	/**
	 * Replaces the dock combo box options with the new list, with item IDs typed as String.
	 */
	@Override
	public void updateKategorijaList(List<Nnpomol> nnpomolList) {
		((BasicComboBox) preglediPrivezForm.getField("kategorija")).updateBeanContainer(nnpomolList, Nnpomol.class, String.class);
	}
	
}
