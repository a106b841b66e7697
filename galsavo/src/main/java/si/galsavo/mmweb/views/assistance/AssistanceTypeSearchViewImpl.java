/*
 * Builds the search window. init binds a field group to the filter bean and places only the akt
 * field in a one-cell grid, wrapped and aligned, above the search buttons. addAssistanceTypeTable
 * then creates the table view with its own event bus, hands it to a new table presenter and
 * appends the table to the window. The table view field stays null until that call, and subclasses
 * reach the table through its getter.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class AssistanceTypeSearchViewImpl extends BaseViewWindowImpl implements AssistanceTypeSearchView {

	private BeanFieldGroup<Nnassistance> assistanceFilterForm;
	private FieldCreator<Nnassistance> assistanceFilterFieldCreator;
	private AssistanceTypeTableViewImpl assistanceTypeTableView;
	
	public AssistanceTypeSearchViewImpl(EventBus presenterBus, ProxyViewData proxy) {
		super(presenterBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnassistance nnassistance, Map<String, ListDataSource<?>> listDataSourcesMap) {
		initFormsAndFieldCreators(nnassistance, listDataSourcesMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnassistance nnassistance, 
			Map<String, ListDataSource<?>> listDataSourcesMap) {
		assistanceFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnassistance.class, nnassistance);
		assistanceFilterFieldCreator = new FieldCreator<>(Nnassistance.class, assistanceFilterForm,
				listDataSourcesMap, getPresenterEventBus(), nnassistance, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid has a single cell because akt is the only filter field placed in it.
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.setSpacing(true);
		
		Component aktField = assistanceFilterFieldCreator.createComponentByPropertyID("akt");
		
		int row = 0;
		contentGrid.addComponent(aktField, 0, row);
		contentGrid.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT,
				true, getProxy().getStyleGenerator());
		
		// The search buttons are given the presenter bus, on which the search presenter subscribes
		// to search and clear click events.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public AssistanceTypeTablePresenter addAssistanceTypeTable(ProxyData proxyData, Nnassistance nnassistance) {
		// A separate bus per table keeps the table view's events apart from this window's
		// presenter bus; the table presenter receives both buses.
		EventBus eventBus = new EventBus();
		assistanceTypeTableView = new AssistanceTypeTableViewImpl(eventBus, getProxy());
		AssistanceTypeTablePresenter assistanceTypeTablePresenter = new AssistanceTypeTablePresenter(getPresenterEventBus(),
				eventBus, proxyData, assistanceTypeTableView, nnassistance);
		// The presenter constructor calls init before this method, so the table is added after the
		// filters and search buttons and appears below them.
		getLayout().addComponent(assistanceTypeTableView.getLazyCustomTable());
		return assistanceTypeTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
	}

	@Override
	public void showResultsOnSearch() {
	}

	public AssistanceTypeTableViewImpl getAssistanceTypeTableView() {
		return assistanceTypeTableView;
	}
}
