/*
 * Window that lays out an offer-status filter form with description and active fields, search and
 * clear buttons below it, and a lazily loaded results table. init builds a field group over the
 * filter bean and a FieldCreator that makes fields from property names, then adds the filter row
 * and buttons. addOfferStatusTable then appends the table, so calling these in that order gives
 * that top-to-bottom layout. The table gets its own event bus, apart from the window's bus.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class OfferStatusSearchViewImpl extends BaseViewWindowImpl implements OfferStatusSearchView {

	private BeanFieldGroup<Nnstatpon> nnstatponFilterForm;
	private FieldCreator<Nnstatpon> nnstatponFilterFieldCreator;
	
	private OfferStatusTableViewImpl offerStatusTableViewImpl;
	
	public OfferStatusSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nnstatpon nnstatponFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnstatponFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnstatpon nnstatponFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nnstatponFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnstatpon.class, nnstatponFilterData);
		nnstatponFilterFieldCreator = new FieldCreator<>(Nnstatpon.class, nnstatponFilterForm, dataSourceMap,
				getPresenterEventBus(), nnstatponFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid is four columns by one row, but only the first two cells are filled and the
		// rest stay empty.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);
		
		// These strings must match Nnstatpon property IDs, because nothing links them at compile
		// time.
		Component opisField = nnstatponFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = nnstatponFilterFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
        contentGrid.addComponent(opisField, 0, row);
        contentGrid.addComponent(activeField, 1, row);
        contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		
		// The search presenter's handlers for search and clear clicks depend on these buttons
		// using the window's presenter bus.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public OfferStatusTablePresenter addOfferStatusTable(ProxyData proxyData, Nnstatpon nnstatponFilterData) {
		// A fresh bus is made for each table. The table presenter receives the window's bus as its
		// global bus and this bus as its own presenter bus.
		EventBus localEventBus = new EventBus();
		offerStatusTableViewImpl = new OfferStatusTableViewImpl(localEventBus, getProxy());
		OfferStatusTablePresenter tablePresenter = new OfferStatusTablePresenter(getPresenterEventBus(), localEventBus, proxyData, offerStatusTableViewImpl, nnstatponFilterData);
		// The table is added after the filters and buttons, so it lands at the bottom. Calling
		// this method before init would place the table above them.
		getLayout().addComponent(offerStatusTableViewImpl.getLazyCustomTable());
		
		return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the description filter is reset, and the active flag keeps its value. The field
		// group exists only after init.
		nnstatponFilterForm.getField("description").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	/**
	 * Returns null until addOfferStatusTable has run.
	 */
	public OfferStatusTableViewImpl getOfferStatusTableView() {
		return offerStatusTableViewImpl;
	}

}
