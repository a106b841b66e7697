/*
 * Vaadin window for the invoice search: a one-row filter form bound to a VSaldkont bean, search
 * and clear buttons, and an invoice table. init must run before the other methods, because it
 * creates the form and the button layout that clearAllFormFields, setOwnerFilterFieldVisible and
 * the shortcut methods use. Components are appended to the window layout in call order, so with
 * the presenter's sequence the table ends up below the buttons.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class InvoiceSearchViewImpl extends BaseViewWindowImpl implements InvoiceSearchView {

	/**
	 * Form bound to the filter bean. clearAllFormFields and setOwnerFilterFieldVisible look its
	 * fields up by property id, so those ids must match the ones created in initLayout.
	 */
	private BeanFieldGroup<VSaldkont> invoicesFilterForm;
	private FieldCreator<VSaldkont> invoicesFilterFieldCreator;
	
	private SearchButtonsLayout searchButtonsLayout;
	
	public InvoiceSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(saldkontFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		invoicesFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSaldkont.class, saldkontFilterData);
		// dataSourceMap may be null; InvoiceSearchPresenter passes null.
		invoicesFilterFieldCreator = new FieldCreator<VSaldkont>(VSaldkont.class, invoicesFilterForm, dataSourceMap, getPresenterEventBus(), saldkontFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Seven columns and one row, matching the seven fields added below, so they fill a single
		// line left to right in the order given.
		GridLayout contentGrid = new GridLayout(7, 1);
		contentGrid.setSpacing(true);
		
		Component dateFromField = invoicesFilterFieldCreator.createComponentByPropertyID("saldkontDatumOd");
		dateFromField.setWidth(80f, Sizeable.Unit.POINTS);
		Component dateToField = invoicesFilterFieldCreator.createComponentByPropertyID("saldkontDatumDo");
		dateToField.setWidth(80f, Sizeable.Unit.POINTS);
		Component saldkontNRacunaField = invoicesFilterFieldCreator.createComponentByPropertyID("saldkontNRacuna");
		saldkontNRacunaField.setWidth(120f, Sizeable.Unit.POINTS);
		Component ownerField = invoicesFilterFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(120f, Sizeable.Unit.POINTS);
		Component showPostInvoicesField = invoicesFilterFieldCreator.createComponentByPropertyID("showPostInvoices");
		showPostInvoicesField.setWidth(100f, Sizeable.Unit.POINTS);
		Component showRegisterInvoicesField = invoicesFilterFieldCreator.createComponentByPropertyID("showRegisterInvoices");
		showRegisterInvoicesField.setWidth(100f, Sizeable.Unit.POINTS);
		Component showOpenDocumentsField = invoicesFilterFieldCreator.createComponentByPropertyID("showOpenDocuments");
		showOpenDocumentsField.setWidth(110f, Sizeable.Unit.POINTS);
		
		contentGrid.addComponents(dateFromField, dateToField, saldkontNRacunaField, ownerField, 
				showPostInvoicesField, showRegisterInvoicesField, showOpenDocumentsField);
		// The three option fields are pinned to the bottom-left of their cells instead of the
		// GridLayout default of top-left, so they line up along the bottom edge of the row.
		contentGrid.setComponentAlignment(showPostInvoicesField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(showRegisterInvoicesField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(showOpenDocumentsField, Alignment.BOTTOM_LEFT);
		
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		
		// Gets this view's presenter event bus and locale. Its search button is the one the Enter
		// shortcut methods act on.
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public InvoiceTablePresenter addInvoicesTable(ProxyData proxy, Class<?> callerClass, VSaldkont saldkontFilterData) {
		// Each table gets a new event bus shared only by its view and presenter. This window's
		// presenter bus is passed in as the table presenter's global bus, so table events stay
		// local while the outer bus stays reachable from the table.
		EventBus localEventBus = new EventBus();
		InvoiceTableViewImpl invoicesTableViewImpl = new InvoiceTableViewImpl(localEventBus, getProxy());
		InvoiceTablePresenter invoicesTablePresenter = new InvoiceTablePresenter(getPresenterEventBus(), localEventBus, 
				proxy, invoicesTableViewImpl, callerClass, saldkontFilterData, null, null, false);
		// The table component is appended after whatever the layout already holds, which after
		// init means after the filter grid and buttons.
		getLayout().addComponent(invoicesTableViewImpl.getLazyCustomTable());
		return invoicesTablePresenter;
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void clearAllFormFields() {
		// Only the two dates, the invoice number and the owner are reset; the three option fields
		// keep their values.
		invoicesFilterForm.getField("saldkontDatumOd").setValue(null);
		invoicesFilterForm.getField("saldkontDatumDo").setValue(null);
		invoicesFilterForm.getField("saldkontNRacuna").setValue(null);
		invoicesFilterForm.getField("owner").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}
	
	@Override
	public void setOwnerFilterFieldVisible(boolean visible) {
		invoicesFilterForm.getField("owner").setVisible(visible);
	}
}
