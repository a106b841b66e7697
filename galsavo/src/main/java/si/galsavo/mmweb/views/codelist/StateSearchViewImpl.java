/*
 * Vaadin window with a filter form for one VNnstate, search buttons, and a lazy results table
 * below them. init builds the BeanFieldGroup and FieldCreator before the layout, since every
 * filter field comes from the FieldCreator. The table is appended later by addStateTable, which
 * the presenter calls after init, so it lands under the buttons. The table gets its own event bus,
 * separate from this window's.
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
import si.galsavo.mm.entities.VNnstate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class StateSearchViewImpl extends BaseViewWindowImpl implements StateSearchView {
	
	private BeanFieldGroup<VNnstate> nnstateFilterForm;
	private FieldCreator<VNnstate> nnstateFilterFieldCreator;
	
	private StateTableViewImpl stateTableViewImpl;
	
	public StateSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(VNnstate nnstateFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnstateFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VNnstate nnstateFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nnstateFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNnstate.class, nnstateFilterData);		
		nnstateFilterFieldCreator = new FieldCreator<>(VNnstate.class, nnstateFilterForm, dataSourceMap, getPresenterEventBus(), nnstateFilterData,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// Added to the window layout before the search buttons, so the filter fields sit above
		// them.
		getLayout().addComponent(content);
		
		//add fields
		Component countryCodeField = nnstateFilterFieldCreator.createComponentByPropertyID("countryCode");
		Component codeField = nnstateFilterFieldCreator.createComponentByPropertyID("code");
		Component activeField = nnstateFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(new Component[]{countryCodeField, codeField, activeField});
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		//add buttons
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public StateTablePresenter addStateTable(ProxyData proxyData, VNnstate nnstateFilterData) {
		// A fresh bus carries traffic between the table view and its presenter, while this
		// window's presenter bus is passed in as the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		stateTableViewImpl = new StateTableViewImpl(localEventBus, getProxy());
		StateTablePresenter nnstateTablePresenter = new StateTablePresenter(getPresenterEventBus(), localEventBus, proxyData, stateTableViewImpl, nnstateFilterData);
		getLayout().addComponent(stateTableViewImpl.getLazyCustomTable());
		return nnstateTablePresenter;
	}

	/**
	 * Null until addStateTable has run; StateManagerViewImpl reads it only after that.
	 */
	public StateTableViewImpl getStateTableView() {
		return stateTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
		//not used
	}

	@Override
	public void clearFieldValueById(String id) {
		// Only ids of fields created in initLayout, namely countryCode, code or active, are found
		// in the form.
		nnstateFilterForm.getField(id).setValue(null);
	}
}
