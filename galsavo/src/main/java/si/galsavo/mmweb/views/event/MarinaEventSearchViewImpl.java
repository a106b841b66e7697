/*
 * Vaadin window holding the event filter form and, below it, the results table. init first creates
 * the bean form and its field creator, then lays out a two-column row with the title and active
 * fields and the search buttons. The search buttons are given the presenter event bus.
 * addMarinaEventTable then appends a lazy table that has its own presenter and local bus.
 */
package si.galsavo.mmweb.views.event;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class MarinaEventSearchViewImpl extends BaseViewWindowImpl implements MarinaEventSearchView {
	
	private BeanFieldGroup<MarinaEvent> marinaEventFilterForm;
	private FieldCreator<MarinaEvent> marinaEventFilterFieldCreator;
	private MarinaEventTableViewImpl marinaEventTableViewImpl;
	
	
	public MarinaEventSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(MarinaEvent marinaEventFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(marinaEventFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(MarinaEvent marinaEventFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator gets the form so that the fields it builds belong to that bean form.
		// dataSourceMap may be null, and the search presenter passes null.
		marinaEventFilterForm = getProxy().getWebUtilityManager().createFormForBean(MarinaEvent.class, marinaEventFilterData);
		marinaEventFilterFieldCreator = new FieldCreator<>(MarinaEvent.class, marinaEventFilterForm, dataSourceMap,
				getPresenterEventBus(), marinaEventFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);
		
		// Both fields are looked up by MarinaEvent property id, so these strings must match the
		// entity's property names.
		Component titleField = marinaEventFilterFieldCreator.createComponentByPropertyID("title", true);
		Component activeField = marinaEventFilterFieldCreator.createComponentByPropertyID("active", true);
		
		int row = 0;
		contentGrid.addComponent(titleField, 0, row);
		contentGrid.addComponent(activeField, 1, row);
		// Bottom alignment keeps the active field level with the bottom of the title cell in the
		// same row.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(
				contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public MarinaEventTablePresenter addMarinaEventTable(ProxyData proxyData, MarinaEvent marinaEventFilterData) {
		// A fresh bus per table keeps table-internal events separate. The window's presenter bus
		// is still passed to the table presenter, in its global bus slot.
		EventBus localEventBus = new EventBus();
		marinaEventTableViewImpl = new MarinaEventTableViewImpl(localEventBus, getProxy());
		MarinaEventTablePresenter marinaEventTablePresenter = new MarinaEventTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, marinaEventTableViewImpl, marinaEventFilterData);
		
		getLayout().addComponent(marinaEventTableViewImpl.getLazyCustomTable());
		return marinaEventTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the title is reset; the active filter keeps its current value.
		marinaEventFilterForm.getField("title").setValue(null);
	}
	
	/**
	 * Does nothing; the table already sits in this window.
	 */
	@Override
	public void showResultsOnSearch() {
	}

	/**
	 * Null until addMarinaEventTable has run.
	 */
	public MarinaEventTableViewImpl getMarinaEventTableView() {
		return marinaEventTableViewImpl;
	}
}
