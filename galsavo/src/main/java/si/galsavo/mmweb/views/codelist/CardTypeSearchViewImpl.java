/*
 * Builds the card type search window. A filter form with the single opis field is bound to the
 * filter bean and sits above the search buttons, and the lazy result table is added below them.
 * addCardTypeTable wires the table to a new local event bus. It also keeps the table view so that
 * the manager subclass can add buttons to the table's navigation.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class CardTypeSearchViewImpl extends BaseViewWindowImpl implements CardTypeSearchView {

	private BeanFieldGroup<NcardType> cardTypeFilterForm;
	private FieldCreator<NcardType> cardTypeFilterFieldCreator;
	
	private CardTypeTableViewImpl cardTypeTableViewImpl;
	
	public CardTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(NcardType cardTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(cardTypeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NcardType cardTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		cardTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(NcardType.class, cardTypeFilterData);
		// The data source map may be null here, since the search presenter passes none and the
		// only field created is opis.
		cardTypeFilterFieldCreator = new FieldCreator<>(NcardType.class, cardTypeFilterForm, dataSourceMap, getPresenterEventBus(), 
				cardTypeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// A one-cell grid holding the opis filter, wrapped full-size and aligned middle-left.
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.setSpacing(true);
		
		Component opisField = cardTypeFilterFieldCreator.createComponentByPropertyID("opis");
		
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);

		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT,
				true, getProxy().getStyleGenerator());
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public CardTypeTablePresenter addCardTypeTable(ProxyData proxyData, NcardType cardTypeFilterData) {
		// The table view gets its own event bus as the table presenter's presenter bus. This
		// window's presenter bus serves as the table presenter's global bus, which is the bus the
		// search and manager presenters use.
		EventBus localEventBus = new EventBus();
		cardTypeTableViewImpl = new CardTypeTableViewImpl(localEventBus, getProxy());
		CardTypeTablePresenter tablePresenter = new CardTypeTablePresenter(getPresenterEventBus(), localEventBus, proxyData, cardTypeTableViewImpl, 
				cardTypeFilterData);
		// Added after the filters and the search buttons, because init runs before this method in
		// the presenter's constructor.
		getLayout().addComponent(cardTypeTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Setting the bound field to null clears the opis filter held by the filter bean.
		cardTypeFilterForm.getField("opis").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	/**
	 * Null until addCardTypeTable has run.
	 */
	public CardTypeTableViewImpl getCardTypeTableView() {
		return cardTypeTableViewImpl;
	}
}
