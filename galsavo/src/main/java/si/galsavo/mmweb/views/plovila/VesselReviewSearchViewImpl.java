/*
 * Builds the vessel review search window that the presenter drives through the view interface. The
 * presenter calls init with its filter bean and combo data sources, which binds a form to that
 * bean and lays out the filter rows and search buttons. It then calls addReviewTable, which builds
 * a table view and presenter sharing the same bean. The remaining methods set the state, value or
 * item list of single form fields by property ID, so they work only after init has created the
 * form.
 */
package si.galsavo.mmweb.views.plovila;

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
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window holding the review filter form, search buttons and the lazy result table.
 */
public class VesselReviewSearchViewImpl extends BaseViewWindowImpl implements VesselReviewSearchView{
	
	/**
	 * Stays null until init runs, so every field setter below throws a NullPointerException if it
	 * is called before init.
	 */
	private BeanFieldGroup<VPregledi> preglediForm;
	private FieldCreator<VPregledi> preglediFieldCreator;
	private VesselReviewTableViewImpl vesselReviewTableViewImpl;

	public VesselReviewSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VPregledi preglediFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator wraps the form, and the layout asks the field creator for components,
		// so these two steps must stay in this order.
		initFormsAndFieldCreators(preglediFilterData, dataSourceMap);
		initLayout();
	}

	/**
	 * The form binds directly to the presenter's filter bean; the field creator posts value
	 * changes to the presenter event bus.
	 */
	private void initFormsAndFieldCreators(VPregledi preglediFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		preglediForm = getProxy().getWebUtilityManager().createFormForBean(VPregledi.class, preglediFilterData);
		preglediFieldCreator = new FieldCreator<>(VPregledi.class, preglediForm, dataSourceMap,
				getPresenterEventBus(), preglediFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterLayout);
		
		// Property IDs here must match the bean fields and the data source map keys.
		Component nnlocationIdField = preglediFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nastanjeField = preglediFieldCreator.createComponentByPropertyID("nstanje");
		Component dateFromField = preglediFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = preglediFieldCreator.createComponentByPropertyID("dateTo");
		Component includeOkStatusesField = preglediFieldCreator.createComponentByPropertyID("includeOkStatuses");

		Component kategorijaField = preglediFieldCreator.createComponentByPropertyID("kategorija");
		Component objektField = preglediFieldCreator.createComponentByPropertyID("objekt");
		Component nPrivezaField = preglediFieldCreator.createComponentByPropertyID("NPriveza");
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		// Location, area, dock and berth sit in one row as they narrow each other.
		firstRowFilterLayout.addComponents(nnlocationIdField, objektField, kategorijaField, nPrivezaField);
		filterLayout.addComponent(firstRowFilterLayout);
		HorizontalLayout secondRowFilterLayout = new HorizontalLayout();
		secondRowFilterLayout.setSpacing(true);
		secondRowFilterLayout.addComponents(nastanjeField, dateFromField, dateToField, includeOkStatusesField);
		// The include-OK field is aligned to the bottom edge of the row so it lines up with the
		// other fields in the row.
		secondRowFilterLayout.setComponentAlignment(includeOkStatusesField, Alignment.BOTTOM_LEFT);
		filterLayout.addComponent(secondRowFilterLayout);
		// Search and clear clicks travel over the presenter bus to the presenter's handlers.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public VesselReviewTablePresenter addReviewTable(ProxyData proxyData, VPregledi preglediFilterData) {
		// The table gets its own bus so its events stay apart from the filter form's.
		EventBus localEventBus = new EventBus();
		// The table view posts to the local bus, while its presenter also gets the presenter bus,
		// so it can still reach this window's listeners.
		vesselReviewTableViewImpl = new VesselReviewTableViewImpl(localEventBus, getProxy());
		// Shows 15 rows per page.
		VesselReviewTablePresenter vesselReviewTablePresenter = new VesselReviewTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, vesselReviewTableViewImpl, preglediFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Components are added in call order, so the table sits below the search buttons because
		// the presenter calls init before addReviewTable.
		getLayout().addComponent(vesselReviewTableViewImpl.getLazyCustomTable());
		return vesselReviewTablePresenter;
	}

	@Override
	public void clearAllFormFields(){
		preglediForm.getField("nstanje").setValue(null);
		preglediForm.getField("dateFrom").setValue(null);
		preglediForm.getField("dateTo").setValue(null);
		preglediForm.getField("kategorija").setValue(null);
		preglediForm.getField("objekt").setValue(null);
		preglediForm.getField("NPriveza").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}

	public VesselReviewTableViewImpl getVesselReviewTableView(){
		return vesselReviewTableViewImpl;
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// The presenter passes the switch-location right here, so users without that right see the
		// field but cannot change it.
		preglediForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		preglediForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setKategorijaFieldValue(String value) {
		((BasicComboBox<String>) preglediForm.getField("kategorija")).selectValueById(value);
	}
	
	@Override
	public void setObjektFieldValue(String value) {
		((BasicComboBox<String>) preglediForm.getField("objekt")).selectValueById(value);
	}

	@Override
	public void setNPrivezaFieldValue(String value) {
		((BasicComboBox<String>) preglediForm.getField("NPriveza")).selectValueById(value);
	}
	
	@Override
	public void updateKategorijaList(List<Nnpomol> nnpomolList) {
		((BasicComboBox<String>) preglediForm.getField("kategorija")).updateBeanContainer(nnpomolList, Nnpomol.class, String.class);
	}
	
}
