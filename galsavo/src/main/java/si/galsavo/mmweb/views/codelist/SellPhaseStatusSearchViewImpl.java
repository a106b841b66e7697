/*
 * Builds the sell phase status search window from top to bottom. First comes a bordered box with
 * description, internal description and active filters in one row, followed by the search buttons.
 * Later, addSellPhaseStatusTable appends the lazy results table. The filter form is bound to the
 * filter object the presenter passes to init. The table's view and presenter get their own new
 * event bus, and the presenter also gets this window's presenter bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class SellPhaseStatusSearchViewImpl extends BaseViewWindowImpl implements SellPhaseStatusSearchView {
	private BeanFieldGroup<NnsellPhaseStatus> sellPhaseStatusFilterForm;
	private FieldCreator<NnsellPhaseStatus> sellPhaseStatusFieldCreator;
	private SellPhaseStatusTableViewImpl sellPhaseStatusTableViewImpl;
	
	public SellPhaseStatusSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}
	
	@Override
	public void init(NnsellPhaseStatus nnsellPhaseStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout asks it for components.
		initFormsAndFieldCreators(nnsellPhaseStatusFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NnsellPhaseStatus nnsellPhaseStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		sellPhaseStatusFilterForm = getProxy().getWebUtilityManager().createFormForBean(NnsellPhaseStatus.class, nnsellPhaseStatusFilterData);
		sellPhaseStatusFieldCreator = new FieldCreator<NnsellPhaseStatus>(NnsellPhaseStatus.class, sellPhaseStatusFilterForm, dataSourceMap, 
				getPresenterEventBus(), nnsellPhaseStatusFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The box is added to the window first and filled afterwards; the final window order is
		// filter box, search buttons, then the table.
		getLayout().addComponent(content);
		
		Component descriptionField = sellPhaseStatusFieldCreator.createComponentByPropertyID("description");
		Component internalDescriptionfield = sellPhaseStatusFieldCreator.createComponentByPropertyID("internalDescription");
		Component activeField = sellPhaseStatusFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField, internalDescriptionfield, activeField);
		// The active field sits at the bottom-left of its slot in the row.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The search buttons go straight into the window layout, below the bordered filter box.
		getLayout().addComponent(searchButtonsLayout);
		
	}

	@Override
	public void closeView() {
		close();		
	}
	
	@Override
	public SellPhaseStatusTablePresenter addSellPhaseStatusTable(ProxyData proxyData, NnsellPhaseStatus nnsellPhaseStatusFilterData) {
		// A fresh bus per call: the table view and table presenter talk over it, while this
		// window's presenter bus goes in as the presenter's first bus argument.
		EventBus localEventBus = new EventBus();
		sellPhaseStatusTableViewImpl = new SellPhaseStatusTableViewImpl(localEventBus, getProxy());
		SellPhaseStatusTablePresenter tablePresenter = new SellPhaseStatusTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, sellPhaseStatusTableViewImpl, nnsellPhaseStatusFilterData);
		// Calling this twice would add a second table and overwrite the stored table view.
		getLayout().addComponent(sellPhaseStatusTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	/**
	 * Returns the sell phase status table; it is null before
	 * addSellPhaseStatusTable runs.
	 */
	public SellPhaseStatusTableViewImpl getSellPhaseStatusTableView() {
		return sellPhaseStatusTableViewImpl;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the two text filters are cleared; the active filter keeps its value.
		sellPhaseStatusFilterForm.getField("description").setValue(null);
		sellPhaseStatusFilterForm.getField("internalDescription").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		//no action needed
	}

}
