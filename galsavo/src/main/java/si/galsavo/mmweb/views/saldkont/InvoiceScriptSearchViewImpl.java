/*
 * Builds the search window: a filter form bound to the VRacunSkripte filter bean with skripta and
 * act fields, the shared search buttons, and a lazy results table. The table view and its
 * presenter share a new local event bus, while the table presenter also gets this window's
 * presenter bus. Components are added to getLayout in call order, so the table sits below the
 * filters only when init runs before addInvoiceScriptTable, as the search presenter does.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VRacunSkripte;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class InvoiceScriptSearchViewImpl extends BaseViewWindowImpl implements InvoiceScriptSearchView {

	private BeanFieldGroup<VRacunSkripte> racunSkripteFilterForm; 
	private FieldCreator<VRacunSkripte> racunSkripteFilterFieldCreator;
	
	private InvoiceScriptTableViewImpl invoiceScriptTableView;
	
	public InvoiceScriptSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(VRacunSkripte racunSkripteFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(racunSkripteFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VRacunSkripte racunSkripteFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		racunSkripteFilterForm = getProxy().getWebUtilityManager().createFormForBean(VRacunSkripte.class, racunSkripteFilterData);		
		racunSkripteFilterFieldCreator = new FieldCreator<>(VRacunSkripte.class, racunSkripteFilterForm, dataSourceMap,
				getPresenterEventBus(), racunSkripteFilterData, getProxy().getFieldCreatorProxyData());		
	}
	
	private void initLayout() {
		// Four columns and one row; the two filter fields fill the first two cells.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);
		
		Component skriptaField = racunSkripteFilterFieldCreator.createComponentByPropertyID("skripta", true);
		Component actField = racunSkripteFilterFieldCreator.createComponentByPropertyID("act", true);
		
		contentGrid.addComponents(skriptaField, actField);
		// Aligns act with the bottom of its cell so that it lines up beside the skripta field.
		contentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		
		// The grid goes inside a full-sized wrapper, aligned middle-left, before the search
		// buttons are added.
		getLayout().addComponent(
				getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(
						contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public InvoiceScriptTablePresenter addInvoiceScriptTable(ProxyData proxyData,
			VRacunSkripte racunSkripteFilterData) {
		// A new bus for each table keeps the events between the table view and its presenter apart
		// from the window's bus.
		EventBus localEventBus = new EventBus();
		invoiceScriptTableView = new InvoiceScriptTableViewImpl(localEventBus, getProxy());
		InvoiceScriptTablePresenter invoiceScriptTablePresenter = 
				new InvoiceScriptTablePresenter(getPresenterEventBus(), localEventBus, proxyData, invoiceScriptTableView, racunSkripteFilterData);
		// Added after the search buttons, so the table appears below them.
		getLayout().addComponent(invoiceScriptTableView.getLazyCustomTable());
		return invoiceScriptTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// This clears only these two fields; the table keeps its current rows until the next
		// search.
		racunSkripteFilterForm.getField("skripta").setValue(null);
		racunSkripteFilterForm.getField("act").setValue(null);
	}


	@Override
	public void showResultsOnSearch() {
		
	}
	
	/**
	 * Used by the manager view to place its buttons on this table's navigation bar; it returns
	 * null before addInvoiceScriptTable.
	 */
	public InvoiceScriptTableViewImpl getInvoiceScriptTableView(){
		return invoiceScriptTableView;
	}

}
