/*
 * Vaadin window with description and active filter fields above the search buttons, and the
 * results table appended once it is added. init binds a BeanFieldGroup to the filter entity.
 * addSaldkontSubtypeTable creates a table view on a new event bus and a table presenter that gets
 * both the presenter bus and that bus, then adds the table to the window.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class SaldkontSubtypeSearchViewImpl extends BaseViewWindowImpl implements SaldkontSubtypeSearchView {

	private BeanFieldGroup<NsaldkontSubtype> nsaldkontSubtypeFilterForm;
	private FieldCreator<NsaldkontSubtype> nsaldkontSubtypeFilterFieldCreator;
	private SaldkontSubtypeTableViewImpl saldkontSubtypeTableViewImpl;
	
	public SaldkontSubtypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(NsaldkontSubtype nsaldkontSubtypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nsaldkontSubtypeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NsaldkontSubtype nsaldkontSubtypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The search presenter passes a null map, and only the description and active fields are
		// built from this creator.
		nsaldkontSubtypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(NsaldkontSubtype.class, nsaldkontSubtypeFilterData);
		nsaldkontSubtypeFilterFieldCreator = new FieldCreator<>(NsaldkontSubtype.class, nsaldkontSubtypeFilterForm,
				dataSourceMap, getPresenterEventBus(), nsaldkontSubtypeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		Component descriptionField = nsaldkontSubtypeFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = nsaldkontSubtypeFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField, activeField);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}


	@Override
	public SaldkontSubtypeTablePresenter addSaldkontSubtypeTable(ProxyData proxyData, NsaldkontSubtype nsaldkontSubtypeFilterData) {
		// A new bus per call. The table view gets only this bus, while the table presenter also
		// gets the window's presenter bus.
		EventBus localEventBus = new EventBus();
		this.saldkontSubtypeTableViewImpl = new SaldkontSubtypeTableViewImpl(localEventBus, getProxy());
		SaldkontSubtypeTablePresenter tablePresenter = new SaldkontSubtypeTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, saldkontSubtypeTableViewImpl, nsaldkontSubtypeFilterData);
		// Added after the filters and search buttons, so the table appears last in the window.
		getLayout().addComponent(saldkontSubtypeTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	/**
	 * Null before addSaldkontSubtypeTable. The manager view uses it to reach the table's page
	 * navigation.
	 */
	public SaldkontSubtypeTableViewImpl getSaldkontSubtypeTableView() {
		return saldkontSubtypeTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// Only the description is cleared, so active keeps its value, such as the yes default.
		nsaldkontSubtypeFilterForm.getField("description").setValue(null);
	}
	
	/**
	 * Left empty; the search presenter calls it after every search click, right after the table
	 * reloads.
	 */
	@Override
	public void showResultsOnSearch() {
		//do nothing
	}
}
