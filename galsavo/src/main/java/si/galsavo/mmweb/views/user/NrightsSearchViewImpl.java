/*
 * A window that lets the user filter rights entries and browse the results. init binds the filter
 * bean to a form and lays out pravica and komentar side by side in one grid row, with the search
 * buttons below. addNrightsTable then appends a lazy table, whose presenter gets a new local bus
 * for the table view plus this window's presenter bus. Clearing sets both filter fields to null,
 * and showResultsOnSearch has an empty body.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class NrightsSearchViewImpl extends BaseViewWindowImpl implements NrightsSearchView {
	
	private BeanFieldGroup<Nrights> rightsFilterForm;
	private FieldCreator<Nrights> rightsFilterFieldCreator;
	private NrightsTableViewImpl rightsTableViewImpl;

	public NrightsSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nrights rightsFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(rightsFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nrights rightsFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		rightsFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nrights.class, rightsFilterData);	
		rightsFilterFieldCreator = new FieldCreator<>(Nrights.class, rightsFilterForm, dataSourceMap, getPresenterEventBus(),
				rightsFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns and one row, exactly enough for the two filter fields.
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);
		
		Component pravicaField = rightsFilterFieldCreator.createComponentByPropertyID("pravica");
		Component komentarField = rightsFilterFieldCreator.createComponentByPropertyID("komentar");
		
		int row = 0;
		contentGrid.addComponent(pravicaField, 0, row);
		contentGrid.addComponent(komentarField, 1, row);
				
		// The grid is wrapped in a full-sized layout, aligned middle-left, and styled through the
		// proxy's style generator.
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(
				contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public NrightsTablePresenter addNrightsTable(ProxyData proxyData, Nrights nrightsFilterData) {
		// A new bus is made for each table. The table view talks on it, while the table presenter
		// also gets this window's presenter bus as its global bus.
		EventBus localEventBus = new EventBus();
		rightsTableViewImpl = new NrightsTableViewImpl(localEventBus, getProxy());
		NrightsTablePresenter nrightsTablePresenter = new NrightsTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				rightsTableViewImpl, nrightsFilterData);
		// Components are appended in order, so the table sits below the filters only if init has
		// run before this call.
		getLayout().addComponent(rightsTableViewImpl.getLazyCustomTable());
		return nrightsTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the two fields laid out by initLayout are cleared. getField needs init to have
		// built the form.
		rightsFilterForm.getField("pravica").setValue(null);
		rightsFilterForm.getField("komentar").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {}

	/**
	 * Returns null until addNrightsTable has run.
	 */
	public NrightsTableViewImpl getNrightsTableView() {
		return rightsTableViewImpl;
	}
}
